package com.syderix.skin

/**
 * A view that reskins itself; SkinAttribute collects it even without skinnable attributes and
 * calls applySkin on every skin change.
 */
interface SkinnableView {
    fun applySkin()
}
