package com.veltania.code.qrscanner

import backend.BackendServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.nio.file.Paths

/**
 * Robolectric, starting the manifest's content providers before the Application as Android does
 * (androidx.startup's initializers run from one); Robolectric 4.18 leaves them out by default.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        /**
         * On the config asset's port, up before the first Application starts, as a real server would be; on
         * another port when a second test JVM on this machine holds that one (TestBackend points the hosts there).
         */
        private val backend by lazy {
            try {
                BackendServer.start(8087, Paths.get(""))
            } catch (e: java.net.BindException) {
                BackendServer.start(0, Paths.get(""))
            }
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // ML Kit's init provider may initialize MlKitContext once a process; every test starts the app anew.
        val mlKit = sandbox.robolectricClassLoader.loadClass("com.google.mlkit.common.sdkinternal.MlKitContext")
        mlKit.declaredFields.filter { it.type == mlKit && java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // Android always has a default handler (it logs and ends the process); Crashlytics chains to it and
        // ends the JVM when there is none, which would end the whole test run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        }
        // BasePopup keeps the first test's Application and follows only its activities, so popups built from the
        // application context (update prompt, offline warning) would look for their screen there.
        sandbox.robolectricClassLoader.loadClass("razerdp.basepopup.BasePopupSDK").getDeclaredField("mApplicationContext")
            .apply { isAccessible = true }.set(null, null)
        // One backend stand-in for the whole JVM (sandboxes differ by graphics mode); tests reach it by backend.TestBackend.
        sandbox.robolectricClassLoader.loadClass("backend.TestBackend").getMethod("beforeEachTest", Any::class.java)
            .invoke(null, backend)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
