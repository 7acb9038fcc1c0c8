package com.veltania.code.qrscanner

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, starting the manifest's content providers before the Application as Android does
 * (androidx.startup's initializers run from one); Robolectric 4.18 leaves them out by default.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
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
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
