package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.viewmodel.RepoResults.RepoResult
import com.veltania.code.qrscanner.database.viewmodel.ResultBeans.ResultBean

class ResultListByDate(private val beanList: List<ResultBean>, private val isScan: Boolean, private val viewModel: DBViewModel, private val isOnlyCollection:Boolean) {
	suspend fun run(){
		val list = mutableListOf<ResultBean>()
		// Beans are queried one after another, and the published list keeps beanList order.
		beanList.forEach { bean ->
			val res = if (isOnlyCollection){
				viewModel.repository.getScanInfosByDate(isScan, bean.startDate, bean.endDate)
			}else{
				viewModel.repository.getHistoryInfosByDate(isScan, bean.startDate, bean.endDate)
			}
			when (res) {
				is RepoResult.Success -> {
					// Only a success overwrites items, so a failed bean keeps whatever items it
					// held before.
					bean.items = res.data
					list.add(bean)
				}
				
				is RepoResult.Failure -> {
					// the bean is kept even when its items could not be loaded
					list.add(bean)
				}
			}
		}
		// The target list depends only on isScan, not on isOnlyCollection.
		if (isScan) {
			viewModel.scanResultList.MinorPromiseInteraction(list)
		} else {
			viewModel.historyResultList.MinorPromiseInteraction(list)
		}
	}
}
