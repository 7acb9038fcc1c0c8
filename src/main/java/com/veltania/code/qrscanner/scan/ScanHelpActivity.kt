/*
 * Shows the scanning help screen: seven tips, each with a title string, an image and a boolean
 * flag for ScanHelp.Adapter.Item, in a two-column grid with 10dp spacing. onCreate sets the
 * binding as content and then setupHelpList builds the list and attaches the adapter.
 */
package com.veltania.code.qrscanner.scan

import databinding.ActivityScanHelpBinding
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.veltania.code.qrscanner.generate.adapter.GridSpacingItemDecoration
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils

class ScanHelpActivity : ToolbarCommonActivity() {
	
	private lateinit var binding: ActivityScanHelpBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityScanHelpBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupHelpList()
	}
	
	/**
	 * Calling this again would stack a second spacing decoration, because addItemDecoration adds
	 * to the existing ones rather than replacing them.
	 */
	fun setupHelpList() {
		title = getString(R.string.scan_help_bar_title)
		// Insertion order is display order. The grid fills rows left to right, so tips 1 and 2
		// share the first row and tip 7 sits alone in the fourth.
		val list = mutableListOf<ScanHelp.Adapter.Item>()
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_1),
				R.mipmap.qr_img_scan_help_orientation90,
				true
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_2),
				R.mipmap.qr_img_scan_help_orientation0,
				true
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_3),
				R.mipmap.qr_img_scan_help_other_orientation,
				false
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_4),
				R.mipmap.qr_img_scan_help_light,
				false
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_5),
				R.mipmap.qr_img_scan_help_blurry,
				false
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_6),
				R.mipmap.qr_img_scan_help_led,
				true
			)
		)
		list.add(
			ScanHelp.Adapter.Item(
				getString(R.string.scan_help_title_7),
				R.mipmap.qr_img_scan_help_low_contrast,
				false
			)
		)
		
		// Two columns; the decoration below also receives 2.
		binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
		binding.recyclerView.adapter = ScanHelp.Adapter(this@ScanHelpActivity, list)
		
		binding.recyclerView.addItemDecoration(
			GridSpacingItemDecoration(
				2,
				SizeUtils.dp2px(10F),
				SizeUtils.dp2px(10F)
			)
		)
	}
}
