/*
 * Holds the app-wide skin state. init stores the flags, reloads the skin whose path SkinConfig
 * kept and registers SkinActivityLifecycle so that new activities get a skin factory. setSkin
 * copies a packaged skin from assets into the cache dir, builds a Resources object over it for
 * SkinResources and saves that path as the tag, so the next init reloads the same package. After
 * any setSkin call each registered factory re-applies the skin and updateSignal fires.
 */
package com.syderix.skin

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import com.syderix.skin.utils.SkinConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Observable

class SkinManager private constructor(val application: Application) : Observable() {

    private var activityLifecycle: SkinActivityLifecycle =
        SkinActivityLifecycle()

    /**
     * setSkin assigns value directly, which LiveData allows only on the main thread, so setSkin
     * must be called there.
     */
    var updateSignal: MutableLiveData<Unit> = MutableLiveData()

    /**
     * An empty path, as saved after a reset, loads nothing and keeps the default resources. The
     * package name is null when the archive can't be parsed.
     */
    private fun loadSkinPackage(packagePath: String) {
        if (packagePath.isNotEmpty()) {
            val appResources = application.resources
            // Build a Resources object backed by the skin package's assets
            val assetManager = AssetManager::class.java.newInstance()
            val addAssetPath = assetManager.javaClass.getMethod("addAssetPath", String::class.java)
            addAssetPath.invoke(assetManager, packagePath)
            val resources = Resources(assetManager, appResources.displayMetrics, appResources.configuration)
            val packageManager = application.packageManager
            val packageInfo = packageManager.getPackageArchiveInfo(packagePath, 1)
            SkinResources.instance.setSkin(resources, packageInfo?.packageName)
        }
    }

    companion object {
        private const val SKINS_DIR = "skins"
        const val DEBUG_NAME = "skin_debug"

        /**
         * Reading instance before init has run throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        @Volatile
        lateinit var instance: SkinManager

        var isDebug: Boolean = false

        var isCacheEnabled: Boolean = false

        /**
         * The saved skin is loaded before the callbacks are registered, so the first activity
         * created afterwards already sees it.
         */
        fun init(application: Application, cacheEnabled: Boolean = false, debug: Boolean = false) {
            isDebug = debug
            isCacheEnabled = cacheEnabled
            instance = SkinManager(application)
            instance.loadSkinPackage(SkinConfig.tag())
            instance.application.registerActivityLifecycleCallbacks(instance.activityLifecycle)
        }

        /**
         * Names are appended to SkinAttribute's list, and the callback replaces any callback set
         * earlier.
         */
        fun addSkinPaths(list: List<String>, otherReplaced: (String, View, Int, String?) -> Unit) {
            SkinAttribute.apply {
                attributeNames.addAll(list)
                otherAttributeApply = otherReplaced
            }
        }
    }


    // Copies the named skin from the assets' skins folder into the cache dir and returns its path
    private fun copySkinToCache(skinName: String): String {
        // A cache file with the same name is overwritten. On IOException the partial file is
        // deleted and the error is rethrown, where setSkin's catch receives it.
        val skinFile = File(application.cacheDir, skinName)
        try {
            application.assets.open(SKINS_DIR + File.separator + skinName).use { input ->
                FileOutputStream(skinFile).use { output ->
                    val buffer = ByteArray(1024)
                    var byteCount: Int
                    while (input.read(buffer).also { byteCount = it } > 0) {
                        output.write(buffer, 0, byteCount)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            skinFile.delete()
            throw e
        }
        // The path is returned only after the copy completed.
        return skinFile.absolutePath
    }

    /**
     * 加载皮肤包
     *
     * @param skinName 皮肤名称，比如：app.skin
     */
    fun setSkin(skinName: String?) {
        // isEmpty is true for both null and an empty name. The empty tag makes the next init skip
        // loading.
        if (TextUtils.isEmpty(skinName)) {
            SkinConfig.setTag("")
            // 恢复默认皮肤
            SkinResources.instance.resetSkin()
        } else {
            try {
                val skinPackagePath = copySkinToCache(skinName!!)
                val appResources = application.resources
                val assetManager = AssetManager::class.java.newInstance()
                val addAssetPath = assetManager.javaClass.getMethod("addAssetPath", String::class.java)
                addAssetPath.invoke(assetManager, skinPackagePath)

                SkinResources.instance.setSkin(Resources(assetManager, appResources.displayMetrics, appResources.configuration),
                    application.packageManager.getPackageArchiveInfo(skinPackagePath, 1)?.packageName)

                // The tag is saved only after SkinResources took the skin, so a failed copy or
                // load keeps the previous tag.
                SkinConfig.setTag(skinPackagePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs for both branches. updateSignal fires once, whether or not any factory is
        // registered.
        for (factory in activityLifecycle.inflaterFactories.values) {
            factory.applySkin()
        }
        updateSignal.value = Unit
    }


}
