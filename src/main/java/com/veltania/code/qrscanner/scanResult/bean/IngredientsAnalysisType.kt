/*
 * Answer values for an ingredient-analysis check: YES, MAYBE, NO and a separate UNKNOWN.
 */
package com.veltania.code.qrscanner.scanResult.bean

enum class IngredientsAnalysisType {
    YES, MAYBE, NO, UNKNOWN
}
