package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.FoodInfo

/**
 * Result is nullable, so callers must handle a code with no food info.
 */
suspend fun DBViewModel.queryFoodInfo(code: String): FoodInfo? = fetchFoodInfo(code)
