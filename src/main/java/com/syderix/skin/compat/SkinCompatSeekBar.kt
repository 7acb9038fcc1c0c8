package com.syderix.skin.compat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.jvm.JvmOverloads
import LanriTor.SkinCompatible

/**可切換主題的SeekBar*/
class SkinCompatSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs), SkinCompatible
