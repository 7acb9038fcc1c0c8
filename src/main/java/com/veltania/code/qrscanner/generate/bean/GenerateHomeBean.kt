package com.veltania.code.qrscanner.generate.bean

/**
 * Mutable data holder with every field defaulted, so it can be built with no arguments; newTag
 * starts false.
 */
data class GenerateHomeBean(
    var title: Int = 0,
    var img: Int = 0,
    var desc: String ="",
    var newTag: Boolean = false,
    var format: String = ""
)
{
    override fun toString(): String {
        return "GenerateHomeBean(title=$title, img=$img, desc=$desc, newTag=$newTag, format=$format)"
    }
}
