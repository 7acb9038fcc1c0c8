/*
 * Records which skinnable XML attributes each inflated view uses, then looks those resources up
 * again through SkinResources and writes them back onto the view. collectSkinAttributes reads a
 * view's AttributeSet and keeps an AttributeEntry for each listed attribute whose value is an
 * "@id" reference, or a plain value with id 0. It stores one ViewSkin per view that has entries or
 * implements SkinnableView, in the shared viewSkins list. applySkins later walks that list in
 * order, so a view only changes if it was collected first. Each ViewSkin maps attribute names to
 * setters, and any name it does not know goes to the otherAttributeApply callback.
 */
package com.syderix.skin

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.syderix.skin.utils.ResourceIds
import com.syderix.skin.utils.SkinConfig
import com.google.android.material.tabs.TabLayout

// Skin values come from the active skin package, or from the app when none is loaded.
private fun skinResources() = SkinResources.instance

/**
 * One instance keeps its own list of collected views, so applySkins only reaches views that were
 * collected through this same instance.
 */
class SkinAttribute {

    /**
     * 属性实体类
     */
    class AttributeEntry(var name: String, var resId: Int, var value: String? = null)

    /**
     * View实体
     */
    class ViewSkin(var view: View, var skinPairs: List<AttributeEntry>) {

        /**
         * 应用皮肤资源，获取对应资源并替换掉View中原属性的值
         *
         */
        fun applySkin() {
            // The custom view's own handling runs first, so any attribute setters below that apply
            // to it are written after it and win.
            applyCustomSkin()
            // The four compound drawables are gathered here rather than set one by one, because
            // setCompoundDrawablesWithIntrinsicBounds sets all sides at once; a side with no entry
            // stays null and is cleared from the TextView.
            var left: Drawable? = null
            var top: Drawable? = null
            var right: Drawable? = null
            var bottom: Drawable? = null
            // Stays null unless the view is a TextView, since the tint is only used together with
            // compound drawables.
            var drawableTint: Int? = null
            for (skinPair in skinPairs) {
                // Each entry has its own try, so a bad cast (for example "src" on a view that is
                // not an ImageView) or a failed lookup only skips that one attribute.
                try {
                    when (skinPair.name) {
                        "drawableStart", "drawableLeft" -> left =
                                skinResources().getDrawable(skinPair.resId)
                        "drawableTop" -> top = skinResources().getDrawable(skinPair.resId)
                        "drawableEnd", "drawableRight" -> right =
                                skinResources().getDrawable(skinPair.resId)
                        "drawableBottom" -> bottom = skinResources().getDrawable(skinPair.resId)
                        "drawableTint" -> {
                            if (view is TextView) {
                                drawableTint = (skinResources().getColor(skinPair.resId))
                            }
                        }
                        "background" -> {
                            // getBackgroundOrColor gives a colour int or a Drawable. A colour is wrapped
                            // in a ColorDrawable so both can be used as a background.
                            val background = skinResources().getBackgroundOrColor(skinPair.resId)
                            if (background is Int) {
                                view.background = ColorDrawable(background)
                            } else {
                                view.background = background as Drawable
                            }
                        }
                        "backgroundTint" -> {
                            // valueOf builds a single-colour list, so every state (pressed,
                            // disabled and so on) gets the same tint.
                            val colorStateList =
                                    ColorStateList.valueOf(skinResources().getColor(skinPair.resId))
                            (view as View).backgroundTintList = colorStateList
                        }
                        "src" -> {
                            // Like background, this takes either a colour int or a Drawable; a
                            // colour becomes a ColorDrawable so setImageDrawable can take both.
                            val src = skinResources().getBackgroundOrColor(skinPair.resId)
                            if (src is Int) {
                                (view as ImageView).setImageDrawable(ColorDrawable(src))
                            } else {
                                (view as ImageView).setImageDrawable(src as Drawable)
                            }
                        }
                        "textColor" -> (view as TextView).setTextColor((skinResources().getColorStateList(skinPair.resId)))

                        "tint" -> {
                            if (view is ImageView) {
                                // setColorFilter(int) tints with SRC_ATOP, so every opaque pixel
                                // of the image takes this one colour.
                                val color = skinResources().getColor(skinPair.resId)
                                //图片固定颜色
                                (view as ImageView).setColorFilter(color)
                            }
                        }
                        "tabSelectedTextColor" -> if (view is TabLayout) {
                            // Only the selected colour is replaced; the current default colour is
                            // passed back unchanged, and if tabTextColors is null nothing is set.
                            val tabTextColors = (view as TabLayout).tabTextColors
                            tabTextColors?.apply {
                                (view as TabLayout).setTabTextColors(
                                    defaultColor,
                                    skinResources().getColor(skinPair.resId)
                                )
                            }
                        }
                        "tabIndicatorColor" -> if (view is TabLayout) {
                            val color = skinResources().getColor(skinPair.resId)
                            (view as TabLayout).setSelectedTabIndicatorColor(color)
                        }
                        "thumb" ->
                            if (view is SeekBar) {
                                // thumb and progressDrawable are only applied to SeekBar views,
                                // and entries on other views are ignored.
                                val thumb = skinResources().getDrawable(skinPair.resId)
                                (view as SeekBar).thumb = thumb
                            }
                        "progressDrawable" -> if (view is SeekBar) {
                            val progressDrawable = skinResources().getDrawable(skinPair.resId)
                            (view as SeekBar).progressDrawable = progressDrawable
                        }
                        "foreground" -> {
                            val foreground = skinResources().getBackgroundOrColor(skinPair.resId)
                            // View.foreground needs API 23; on older versions the resource is
                            // still fetched but not used.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (foreground is Int) {
                                    (view as View).foreground = ColorDrawable(foreground)
                                } else {
                                    (view as View).foreground = foreground as Drawable
                                }
                            }
                        }
                        "textCursorDrawable" -> if (view is EditText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ) {
                            (view as EditText).textCursorDrawable = skinResources().getDrawable(skinPair.resId)
                        }
                        else -> {
                            // Names outside the built-in cases, such as ones callers add to
                            // attributeNames, are forwarded with resId and the raw value; entries
                            // stored from plain values arrive here with resId 0.
                            otherAttributeApply(skinPair.name, (view as View), skinPair.resId,skinPair.value)
                        }
                    }
                } catch (e: Exception) {
                    // The failure is only printed, and the loop goes on with the next entry.
                    e.printStackTrace()
                }
            }

            // With no compound drawable recorded, the TextView's existing drawables are left alone
            // even if drawableTint was read.
            if (left != null || right != null || top != null || bottom != null) {
                //找到原属性值后，替换为皮肤中的值
                if (drawableTint != null) {
                    // Each non-null side gets the same tint colour; null sides are skipped by the
                    // safe calls.
                    drawableTint?.let {
                        left?.apply { left!!.setTint(it) }
                        right?.apply { right!!.setTint(it) }
                        top?.apply { top!!.setTint(it) }
                        bottom?.apply { bottom!!.setTint(it) }
                    }
                }

                // Compound drawables are only written to TextView subclasses; other views ignore
                // these entries.
                if (view is TextView)
                    (view as TextView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
            }

        }

        /**
         * 自定义View的皮肤换肤（自定义view实现了SkinnableView）
         * 如果自定义view需要自己换肤，则需要实现SkinnableView接口来自己处理
         */
        private fun applyCustomSkin() {
            // view is a var, so it is copied to a val to allow the smart cast to SkinnableView.
            val current = view
            if (current is SkinnableView) {
                current.applySkin()
            }
        }
    }

    //View皮肤集合，存放View中所有属性以及sourceId集合
    private val viewSkins = mutableListOf<ViewSkin>()

    /**
     * 收集包含皮肤属性的View
     *
     * @param view      要收集的View
     * @param attrs     View要替换的属性集合
     */
    fun collectSkinAttributes(view: View, attrs: AttributeSet) {
        // Entries for this one view; it becomes the skinPairs of its ViewSkin.
        val viewSkinPairs = mutableListOf<AttributeEntry>()
        for (i in 0 until attrs.attributeCount) {
            val attributeName = attrs.getAttributeName(i)

            SkinDebug.log {
                "view上包含的属性{ viewName:$view,attributeName:$attributeName }"
            }
            //判断属性是不是要换肤属性
            if (attributeNames.contains(attributeName)) {
                // In compiled layouts a resource reference shows up as "@" followed by the decimal
                // id, e.g. "@2131034112", which the branch below parses to 2131034112.
                val attributeValue= attrs.getAttributeValue(i)

                //以#开头的颜色值以及@0无法通过id获取资源，跳过
                if (attributeValue.startsWith("#")  || attributeValue== "@0")
                    // A literal colour such as "#FF0000" has no resource id to swap, and "@0" is
                    // the empty reference, so neither is recorded.
                    continue
                //注：?attr/selectableItemBackground的情况，只解析资源id，不收集
                else if (attributeValue.startsWith("?"))
                {
                    val attrId = Integer.valueOf(attributeValue.substring(1))
                    var resId = ResourceIds.resolveIds(
                        view.context,
                        *intArrayOf(attrId)
                    )[0]
                } else if (attributeValue.startsWith("@")) {
                    //注：@xxxxx的情况
                    val resId = Integer.valueOf(
                        attributeValue.substring(1)
                    )
                    //拿到了，放到集合中
                    val attrEntry = AttributeEntry(attributeName, resId)
                    // Referenced entries keep value null; only the resId is used when the skin is
                    // applied.
                    viewSkinPairs.add(attrEntry)

                    SkinDebug.log {
                        "将要替换的属性信息{ attributeName:$attributeName,attributeValue:$attributeValue,attributeR:${
                            skinResources().getResourceName(resId)
                        } }"
                    }
                }else{
                    //拿到了，放到集合中
                    val attrEntry = AttributeEntry(attributeName, 0,attributeValue)
                    // A plain value is stored with resId 0, and its raw text only reaches
                    // otherAttributeApply as the fourth argument.
                    viewSkinPairs.add(attrEntry)

                    SkinDebug.log {
                        "将要替换的属性信息{ attributeName:$attributeName,attributeValue:$attributeValue} "
                    }
                }


            }
        }

        //如果有属性需要换肤，都会在集合中，如果没有属性，就是空集合
        //将要换的View放到集合到中，等应用皮肤时会用到
        //注：没有属性的View，除自定义View外不收集；自定义View可以自己处理属性
        if (viewSkinPairs.isNotEmpty() || view is SkinnableView) {
            //注：将没有属性的skinpair也填入，主要是为自定义View的换肤提供一个hook机制
            val viewSkin = ViewSkin(view, viewSkinPairs)
            //配置了tag时，收集后立即应用皮肤
            if (SkinConfig.tag().isNotEmpty()) {
                // When SkinConfig.tag() is not empty, a newly inflated view gets the skin straight
                // away instead of waiting for the next applySkins call.
                viewSkin.applySkin()
            }
            // The view is kept even after being applied now, so later applySkins calls reapply it.
            viewSkins.add(viewSkin)
        }

    }

    /**
     * 应用皮肤
     *
     */
    fun applySkins() {
        // Views are reskinned in the order they were collected, each on its own, and a failing
        // entry does not stop later views.
        for (viewSkin in viewSkins) {
            viewSkin.applySkin()
        }
    }

    /**
     * Shared by all SkinAttribute instances: attributeNames is mutable, so adding a name makes
     * collection record it, and applying it falls to otherAttributeApply, which by default does
     * nothing.
     */
    companion object {
        //属性集合
        val attributeNames = mutableListOf(
            "background",
            "backgroundTint",
            "foreground",
            "src",
            "textColor",
            "tint",
            "drawableTint",
            "drawableLeft",
            "drawableStart",
            "drawableTop",
            "drawableRight",
            "drawableEnd",
            "drawableBottom",
            "textCursorDrawable",
            "progressDrawable",
            "thumb",
            "tabIndicatorColor",
            "tabSelectedTextColor"
        )
        //使用者可以处理此回调来为其他属性换肤
        var otherAttributeApply: (String,View, Int,String?) -> Unit = { _, _, _, _ ->

       }
    }
}
