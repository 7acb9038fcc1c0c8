package com.syderix.skin.compat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.JvmOverloads

/**可切換主題的EditText*/
class SkinCompatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs), SkinCompatible
