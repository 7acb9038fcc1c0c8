package com.syderix.skin.compat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads

/**可切換主題的LinearLayout*/
class SkinCompatLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), SkinCompatible
