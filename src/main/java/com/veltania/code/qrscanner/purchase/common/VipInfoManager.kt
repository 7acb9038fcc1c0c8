/*
 * Keeps the user's VIP flag in step across the cache, an observable LiveData and the ad switch.
 * Updates go through updateVipStatus, which stores the flag and turns ads the opposite way. The
 * server is queried only for a stored user, at most once an hour after a successful reply. Without
 * a user, the query retries every five seconds.
 */
package com.veltania.code.qrscanner.purchase.common

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import GalmeNia.FarsiMetricsPresentation_2
import com.telsavio.telsavio.AdsInitializer
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.server.PaymentUrls
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class VipInfoManager {
	
	private var isLoading = false
	/**
	 * The LiveData starts from the cached flag, so observers see the last known state before the
	 * server answers.
	 */
	private val vipStateLiveData: MutableLiveData<Boolean> by lazy {
		MutableLiveData(CacheManager.getBoolean("sp_key_iap_is_vip", false))
	}
	private var mLstReportHiTime = 0L
	
	companion object {
		
		private const val TAG = "VipInfoManager"
		
		@JvmStatic
		fun getInstance() = SingletonHolder.INSTANCE
	}
	
	fun getVipState(): LiveData<Boolean> = vipStateLiveData
	
	/**
	 * Writes and posts only on a real change; postValue allows calls from the network callback
	 * thread.
	 */
	@Synchronized
    private fun setVip(isVip: Boolean) {
		if (CacheManager.getBoolean("sp_key_iap_is_vip", false) != isVip) {
			CacheManager.put("sp_key_iap_is_vip", isVip)
			vipStateLiveData.postValue(isVip)
		}
	}
	
	// At start the stored state is checked again with the server.
	fun init(application: Application) {
		updateVipStatusFromServer()
	}
	
	fun initAdStateByVipState() {
		AdsInitializer.setAdsEnabled(!obtainVipStatus())
	}
	
	fun obtainVipStatus(): Boolean {
		// The LiveData value can lag a pending postValue, so the cache is the fallback.
		return getVipState().value ?: CacheManager.getBoolean("sp_key_iap_is_vip", false)
	}
	
	fun updateVipStatus(isVip: Boolean) {
		if (isVip) {
			setVip(true)
			AdsInitializer.setAdsEnabled(false)
		} else {
			setVip(false)
			AdsInitializer.setAdsEnabled(true)
		}
	}
	
	fun updateVipStatusFromServer() {
		if (isLoading) return
		if (BaseAuthManager.storedUser() != null) {
			val nowTime = System.currentTimeMillis()
			// Example: after a success at 10:00, a call at 10:30 returns here, and one at 11:01
			// proceeds; a failed reply leaves the time unchanged.
			if (nowTime - mLstReportHiTime < 60 * 60 * 1000) return
			isLoading = true
			RequestDispatcher.getInstance().postEncryptedWithHeaders(
                PaymentUrls.withHostUrl(PaymentUrls.VIP_STATUS_PATH), BaseRequest(), FarsiMetricsPresentation_2::class.java
			) { baseResponse ->
				isLoading = false
				// 0 is the success code
				if (baseResponse.code == 0) {
					mLstReportHiTime = System.currentTimeMillis()
					baseResponse.result.also { response ->
						updateVipStatus(response.isVip)
					}
				}
			}
		} else {
			// No signed-in user yet: retry after a delay
			CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
				delay(5000)
				updateVipStatusFromServer()
			}
		}
	}
	
	/**
	 * The JVM creates INSTANCE when the holder class is first used by getInstance.
	 */
	private object SingletonHolder {
		val INSTANCE = VipInfoManager()
	}
}
