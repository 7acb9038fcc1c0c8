/*
 * Resolves app resource IDs against a loaded skin's Resources, so colours, drawables, colour state
 * lists and assets come from the skin when it has a matching entry and from the app otherwise.
 * setSkin stores the skin Resources and package name and sets the useAppResources flag; resetSkin
 * clears them. Every getter checks that flag first, then maps the ID through getSkinResId and
 * falls back to the app resource when the mapping gives 0. One lazy instance is built from
 * SkinManager's application.
 */
package com.syderix.skin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorInt
import java.io.InputStream

class SkinResources private constructor(context: Context) {
    private val appResources: Resources = context.resources
    private var skinResources: Resources? = null
    private var skinPackageName: String? = null
    /**
     * True whenever no usable skin is set; the `!!` on skinResources below is only reached while
     * this is false.
     */
    private var useAppResources: Boolean = true

    companion object{
        val instance:SkinResources by lazy {
            SkinResources(SkinManager.instance.application)
        }
    }

    /**
     * Matches by entry name and type: an app ID for color/bg_main becomes the skin's color/bg_main
     * in skinPackageName, or 0 if the skin has none.
     */
    fun getSkinResId(id: Int): Int {
        if (useAppResources) return id
        val name = appResources.getResourceEntryName(id)
        val type = appResources.getResourceTypeName(id)
        return skinResources!!.getIdentifier(name, type, skinPackageName)
    }

    fun setSkin(skinResources: Resources?, skinPackageName: String?) {
        this.skinResources = skinResources
        this.skinPackageName = skinPackageName
        // An empty or null package name, or null Resources, keeps the app resources in use.
        useAppResources = TextUtils.isEmpty(skinPackageName) || skinResources == null
    }

    fun getResourceName(id: Int): String = appResources.getResourceEntryName(id)

    @ColorInt
    fun getColor(id: Int): Int {
        if (useAppResources) return appResources.getColor(id)
        val realId = getSkinResId(id)
        return if (realId == 0) appResources.getColor(id) else skinResources!!.getColor(realId)
    }

    /**
     * The type is read from the app's resources: a color ID yields an Int, any other ID a
     * Drawable, and callers branch on which they got.
     */
    fun getBackgroundOrColor(id: Int): Any {
        return if (appResources.getResourceTypeName(id) == "color") {
            getColor(id)
        } else {
            getDrawable(id)
        }
    }

    fun getDrawable(id: Int): Drawable {
        if (useAppResources) return appResources.getDrawable(id, null)
        val realId = getSkinResId(id)
        return if (realId == 0) {
            appResources.getDrawable(id, null)
        } else {
            skinResources!!.getDrawable(realId)
        }
    }

    fun getColorStateList(id: Int): ColorStateList {
        if (useAppResources) return appResources.getColorStateList(id)
        val realId = getSkinResId(id)
        return if (realId == 0) {
            appResources.getColorStateList(id)
        } else {
            skinResources!!.getColorStateList(realId)
        }
    }

    fun resetSkin() {
        skinResources = null
        // The package name becomes "" rather than null; lookups depend only on the flag.
        skinPackageName = ""
        useAppResources = true
    }

    fun currentResources(): Resources =
        if (useAppResources)
            appResources
        else
            skinResources ?: appResources

    /**
     * Returns null when there is no skin, when fileName is not among the skin's assets, or when
     * opening throws.
     */
    fun openAsset(fileName: String): InputStream? {
        if (useAppResources) return null
        var inputStream:InputStream? = null
        try {
            // Lists the parent folder and checks for the file name. For "fonts/a.ttf" it lists
            // "fonts" and looks for "a.ttf"; a name without '/' lists the asset root.
            skinResources?.assets?.list(fileName.substringBeforeLast('/', ""))?.let {
                if(it.contains(fileName.substringAfterLast('/'))){
                    inputStream = skinResources?.assets?.open(fileName)
                }
            }

        }catch (e: Exception){

        }
        return inputStream
    }
}
