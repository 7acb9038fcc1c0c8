package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.viewmodel.DbResult.QueryResult

/**
 * Ranges are queried one after another; one list with every entry, in input order, is posted at
 * the end.
 */
internal suspend fun DBViewModel.queryResultByGenerateBarcode(
    beanList: List<DateRangeGroup.Entry>,
    isOnlyCollection: Boolean
) {
    val list = mutableListOf<DateRangeGroup.Entry>()
    beanList.forEach {
        val result = if (isOnlyCollection) {
            repository.queryGenerateBarcodeCollection(it.startDate, it.endDate)
        } else {
            repository.queryGenerateBarcode(it.startDate, it.endDate)
        }
        addResult(it, result, list)
    }
    mGenerateResults.postValue(list)
}

private fun addResult(
    entry: DateRangeGroup.Entry,
    result: QueryResult,
    list: MutableList<DateRangeGroup.Entry>
) {
    when (result) {
        is QueryResult.Success -> {
            // Mutates the caller's entry in place; on Error its previous collection stays.
            entry.collection = result.items
            list.add(entry)
        }
        is QueryResult.Error -> {
            list.add(entry)
        }
    }
}
