package backend

import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel

/**
 * Tests' handle on the test JVM's one backend stand-in, which AppTestRunner keeps on the config
 * asset's port (8087) before the first Application starts. The server's classes are the runner's
 * class loader's, not this sandbox's, so it is called by name and its records are read back as JSON.
 */
object TestBackend {
    private var server: Any? = null

    /** The server's base URL: http://127.0.0.1:8087 unless another test JVM held that port. */
    val URL: String get() = server!!.javaClass.getMethod("baseUrl").invoke(server) as String

    /** What the server kept of one kind of call since this test began (visitor, first_open, heartbeat, feedback ...). */
    fun records(kind: String): List<JsonObject> {
        val kept = server!!.javaClass.getMethod("records", String::class.java).invoke(server, kind) as Collection<*>
        return kept.toTypedArray().map { JsonParser.parseString(it.toString()).asJsonObject }
    }

    /** Forgets what was recorded so far (the runner does it before each test). */
    fun reset() {
        server!!.javaClass.getMethod("reset").invoke(server)
    }

    /** Before each test's Application: nothing recorded, and the hosts go back to the config asset's. */
    @JvmStatic
    fun beforeEachTest(server: Any) {
        this.server = server
        reset()
        // Read again with the last test's app: androidx.startup's initializer that first read the asset runs once.
        val configs = HttpConfigManager.allConfigs()
        if (configs.isEmpty()) return
        HttpConfigManager.reload(HttpConfigManager.mContext)
        if (URL == configs[HttpConfigManager.BUSINESS_KEY]!!.hostUrl()) return
        ScanResultViewModel.googleBooksUrl = URL
        for (key in listOf(HttpConfigManager.BUSINESS_KEY, HttpConfigManager.COMMON_KEY)) {
            val config = configs[key]!!
            val json = Gson().toJsonTree(config).asJsonObject.apply { addProperty("hostUrl", URL) }
            configs[key] = Gson().fromJson(json, HttpConfigModel::class.java).apply { setRawXTokenByteArray(config.rawXTokenByteArray()) }
        }
    }
}
