/*
 * Shows the screen after a successful VIP subscription, with a top bar offset below the status bar
 * and two buttons that hand off to HomeNavigator to open the scanner or home. The binding is
 * inflated in onCreateView and read through requireBinding, which throws before that, so initUI
 * and setupListeners run from onViewCreated.
 */
package com.veltania.code.qrscanner.purchase.fragment

import databinding.FragmentPurchaseSubVipSuccessBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltania.code.qrscanner.home.HomeNavigator
import com.blankj.utilcode.util.BarUtils
import com.bribeza.base.base.BaseFragment

class PurchaseSubVipSuccessFragment : BaseFragment() {
	
	private var binding: FragmentPurchaseSubVipSuccessBinding? = null
	
	private fun requireBinding(): FragmentPurchaseSubVipSuccessBinding =
		binding!!
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		this.binding = FragmentPurchaseSubVipSuccessBinding.inflate(inflater, container, false)
		return requireBinding().root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initUI()
		setupListeners()
	}
	
	private fun initUI() {
		// 沉浸式状态栏，为顶部栏设置适合的顶部边距
		BarUtils.addMarginTopEqualStatusBarHeight(requireBinding().topBar)
	}
	
	private fun setupListeners() {
		// context is nullable here and is passed as-is to HomeNavigator.
		requireBinding().scannerButton.setOnClickListener {
			HomeNavigator.openScanner(context)
		}
		
		requireBinding().homeButton.setOnClickListener {
			HomeNavigator.openHome(context)
		}
	}
	
	
	companion object {
		fun newInstance() = PurchaseSubVipSuccessFragment().apply {
			arguments = Bundle()
		}
	}
	
}
