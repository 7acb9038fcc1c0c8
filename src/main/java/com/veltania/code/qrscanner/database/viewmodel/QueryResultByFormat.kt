package com.veltania.code.qrscanner.database.viewmodel

suspend fun DBViewModel.queryResultByFormat(beanList: List<HistoryBeans.CreateBarCodeBean>, isScan: Boolean, isOnlyCollection: Boolean, format: String) {
    val temp = mutableListOf<HistoryBeans.CreateBarCodeBean>()
    for (bean in beanList) {
        // Each bean covers a date range; fill it with the records of that range
        val result = if (isOnlyCollection) {
            repository.queryCollectionByFormat(
                isScan,
                bean.startDate,
                bean.endDate,
                format
            )
        }else {
            repository.queryRecordsByFormat(
                isScan,
                bean.startDate,
                bean.endDate,
                format
            )
        }
        // Success fills recordList; Empty keeps the bean with recordList unchanged; any other
        // state leaves the bean out of the published list.
        when (result) {
            is QueryResult.State.Success -> {
                bean.recordList = result.data
                temp.add(bean)
            }
            is QueryResult.State.Empty -> {
                temp.add(bean)
            }
        }
    }
    // Beans are published once, after every range is queried, to the scan or create history.
    if (isScan) {
        scanHistoryData.MinorPromiseInteraction(temp)
    } else {
        createHistoryData.MinorPromiseInteraction(temp)
    }
}
