/*
 * Intercepts layout inflation for one activity so that views are built here and their attributes
 * recorded. Each tag first goes to a fixed table of skin-compatible replacements, then to
 * reflective construction by class name. Any view produced has its attributes passed to one
 * SkinAttribute collector, which applySkin later asks to apply skins. When neither path yields a
 * view, null is returned and LayoutInflater creates the view itself.
 */
package com.syderix.skin

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.syderix.skin.compat.SkinCompatConstraintLayout
import com.syderix.skin.compat.SkinCompatEditText
import com.syderix.skin.compat.SkinCompatFrameLayout
import com.syderix.skin.compat.SkinCompatImageView
import com.syderix.skin.compat.SkinCompatLinearLayout
import com.syderix.skin.compat.SkinCompatSeekBar
import com.syderix.skin.compat.SkinCompatTextView
import com.syderix.skin.compat.SkinCompatView
import com.syderix.skin.utils.SkinUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor

/**
 * The activity is held weakly, so this factory does not by itself keep it alive.
 */
class SkinLayoutInflaterFactory(
    private val activityRef: WeakReference<Activity>
) : LayoutInflater.Factory2 {

    /**
     * applySkin relies on this collector having seen every view created during inflation.
     */
    private val skinAttribute = SkinAttribute()

    companion object {
        private val constructorSignature = arrayOf<Class<*>>(
            Context::class.java,
            AttributeSet::class.java
        )
        // Shared by all instances and keyed by tag name; only successful lookups are stored, so a
        // failing name is retried on every inflation.
        private val constructorCache = HashMap<String, Constructor<out View>>()
    }

    /**
     * Matches the tag exactly as written, so "TextView" maps but "android.widget.TextView" falls
     * through to reflection.
     */
    private fun createCompatView(name: String, context: Context, attrs: AttributeSet): View? {
        return when (name) {
            "TextView" -> SkinCompatTextView(context, attrs)
            "ImageView" -> SkinCompatImageView(context, attrs)
            "LinearLayout" -> SkinCompatLinearLayout(context, attrs)
            "FrameLayout" -> SkinCompatFrameLayout(context, attrs)
            "View" -> SkinCompatView(context, attrs)
            "androidx.constraintlayout.widget.ConstraintLayout" -> SkinCompatConstraintLayout(
                context,
                attrs
            )

            "EditText" -> SkinCompatEditText(context, attrs)
            "SeekBar" -> SkinCompatSeekBar(context, attrs)
            else -> {
                null
            }
        }
    }

    private fun createViewFromConstructor(name: String, context: Context, attrs: AttributeSet): View? {
        val constructor = findConstructor(context, name)
        return try {
            // A null constructor throws NullPointerException here; the catch turns it, like any
            // constructor failure, into a null view.
            constructor!!.newInstance(context, attrs)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun findConstructor(context: Context, name: String): Constructor<out View>? {
        var constructor = constructorCache.get(name)
        if (constructor == null) {
            try {
                // A short framework name such as "Button" has no package, fails to load, and
                // yields null.
                constructor =
                    context.classLoader.loadClass(name).asSubclass(
                        View::class.java
                    ).getConstructor(*constructorSignature)
                constructorCache[name] = constructor
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        return constructor
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Factory2 is called through the four-argument overload, so this one only returns null.
        return null
    }

    fun applySkin() {
        // activityRef.get() is null once the activity is collected.
        SkinUtils.Refresher.applySkin(activityRef.get())
        skinAttribute.applySkins()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        if (SkinDebug.logger.isEnabled()) {
            // debug message is built but not emitted
            StringBuilder().append("准备创建的view信息{ name:").append(name).append(",所在界面").append(context).append(" }")
        }

        var view: View? = createCompatView(name, context, attrs)
        if (view == null) {
            view = createViewFromConstructor(name, context, attrs)
        }

        if (view != null) {
            // Views the inflater creates itself are never collected.
            skinAttribute.collectSkinAttributes(view, attrs)
        } else { if (SkinDebug.logger.isEnabled()) {
            StringBuilder().append("创建失败{ name:").append(name).append(",所在界面").append(context).append(" }")
            }
        }
        return view
    }
}
