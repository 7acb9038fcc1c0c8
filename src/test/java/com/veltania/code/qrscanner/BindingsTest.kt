/*
 * Inflates every generated view binding found on the test classpath under the listed packages,
 * gathering each failure instead of stopping at the first. Binding classes are found by listing
 * the directories returned for each package path, so this expects compiled classes in directories.
 * The test fails with all collected messages, and also if nothing was bound.
 */
package com.veltania.code.qrscanner

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(AppTestRunner::class)
class BindingsTest {
    // The packages whose binding classes are walked.
    private val packages = listOf("databinding", "binding", "bindings", "com/bribeza/chat/databinding")

    @Test
    fun everyLayoutInflatesAndBindsThroughItsBinding() {
        // A Material theme (an AppCompat one) so that every widget a layout names can be built.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var bound = 0
        for (pkg in packages) {
            // A package path may match more than one classpath directory, so every match is
            // listed.
            val dirs = javaClass.classLoader!!.getResources(pkg).toList().map { File(it.toURI()) }
            val classes = dirs.flatMap { it.listFiles()!!.toList() }
                .filter { it.name.endsWith("Binding.class") }
                .map { Class.forName("${pkg.replace('/', '.')}.${it.name.removeSuffix(".class")}") }
            for (cls in classes) {
                try {
                    // A <merge> layout has only inflate(inflater, parent); the others inflate alone.
                    val binding = cls.methods.firstOrNull {
                        it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                    }?.invoke(null, inflater)
                        ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                            .invoke(null, inflater, FrameLayout(context))
                    (binding as ViewBinding).root
                    bound++
                } catch (e: Throwable) {
                    // Reports the innermost cause, since the reflective invoke wraps the inflate
                    // error in an InvocationTargetException.
                    failures += "${cls.name}: ${generateSequence(e) { it.cause }.last()}"
                }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Guards against a pass in which no package matched and nothing was checked.
        assertTrue("no binding class found", bound > 0)
    }
}
