/*
 * Shows the VIP subscription purchase screen. It has a vertical list backed by
 * PurchaseSubVipAdapter, a horizontal looping strip backed by PurchaseSubVipLoopAdapter, and
 * privacy-policy and back buttons. The binding is inflated in onCreateView and read through
 * requireBinding, so initUI and setupListeners must run only after that, which onViewCreated
 * ensures. Both adapters are lazy and are built from the fragment's context on first use in
 * initUI.
 */
package com.veltania.code.qrscanner.purchase.fragment

import databinding.FragmentPurchaseSubVipBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.purchase.adapter.PurchaseSubVipAdapter
import com.veltania.code.qrscanner.purchase.adapter.PurchaseSubVipLoopAdapter
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.BarUtils
import com.bribeza.base.base.BaseFragment

class PurchaseSubVipFragment : BaseFragment() {
	
	/**
	 * Set in onCreateView; requireBinding throws if this is read before that.
	 */
	private var binding: FragmentPurchaseSubVipBinding? = null
	/**
	 * Lazy, so the adapter is built on first access in initUI, when the fragment is attached and
	 * context is available, not at construction.
	 */
	private val adapter by lazy {
		PurchaseSubVipAdapter(context)
	}
	private val loopAdapter by lazy {
		PurchaseSubVipLoopAdapter(context)
	}
	
	private fun placeholder() {
	}
	
	private fun requireBinding(): FragmentPurchaseSubVipBinding =
		binding!!
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		this.binding = FragmentPurchaseSubVipBinding.inflate(inflater, container, false)
		return requireBinding().root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initUI()
		setupListeners()
		placeholder()
	}
	
	private fun initUI() {
		// 沉浸式状态栏，为顶部栏设置适合的顶部边距
		BarUtils.addMarginTopEqualStatusBarHeight(requireBinding().topBar)
		requireBinding().vipRecycler.layoutManager = LinearLayoutManager(context)
		requireBinding().vipRecycler.adapter = adapter
		
		// 为循环滚动列表设置水平布局和适配器，并初始化数据
		requireBinding().loopRecycler.layoutManager =
			LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		requireBinding().loopRecycler.adapter = loopAdapter
		// The loop adapter gets its data before startLoop runs on the recycler.
		loopAdapter.setupData()
		requireBinding().loopRecycler.startLoop()
	}
	
	private fun setupListeners() {
		adapter.setOnItemClickListener {
		}
		
		requireBinding().privacyPolicyButton.setOnClickListener {
			// activity is null once the fragment is detached, and the click is then ignored.
			val activity = activity ?: return@setOnClickListener
			BrowserToolbarActivity.openUrl(
				activity,
				getString(R.string.privacy_policy_activity_title),
				"https://app.example/static/privacy-policy.html"
			)
		}
		
		// 返回按钮点击事件，关闭当前碎片
		requireBinding().backButton.setOnClickListener { activity?.onBackPressed() }
	}
	
	
	companion object {
		/**
		 * Creates the fragment with an empty arguments bundle, so no parameters are passed in.
		 */
		fun newInstance() = PurchaseSubVipFragment().apply {
			arguments = Bundle()
		}
	}
	
}
