/*
 * Pairs an IngredientsAnalysisType with a name; neither has a default, so both must be supplied.
 */
package com.veltania.code.qrscanner.scanResult.bean

data class IngredientsAnalysisBean(
    val type: IngredientsAnalysisType,
    val name: String,
)
