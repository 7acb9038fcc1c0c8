package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.viewmodel.DbResult.QueryResult

internal suspend fun DBViewModel.queryResultByNoteNotNull(
    beanList: List<DateRangeGroup.Entry>,
    isScan: Boolean,
    isOnlyCollection: Boolean
) {
    val list = mutableListOf<DateRangeGroup.Entry>()
    beanList.forEach {
        val result = if (isOnlyCollection) {
            repository.queryNoteNotNullCollection(isScan, it.startDate, it.endDate)
        } else {
            repository.queryNoteNotNull(isScan, it.startDate, it.endDate)
        }
        addResult(it, result, list)
    }

    // isScan picks both the query filter and the target LiveData; the list is posted once, after
    // every range is queried.
    if (isScan) {
        mScanResults.postValue(list)
    } else {
        mGenerateResults.postValue(list)
    }
}

private fun addResult(
    entry: DateRangeGroup.Entry,
    result: QueryResult,
    list: MutableList<DateRangeGroup.Entry>
) {
    when (result) {
        is QueryResult.Success -> {
            entry.collection = result.items
            list.add(entry)
        }
        is QueryResult.Error -> {
            list.add(entry)
        }
    }
}
