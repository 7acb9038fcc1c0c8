/*
 * Shows the batch of scanned codes held by ScanDataHolder as a vertical list, retitles the screen
 * with the count on each update, and opens a detail screen for a tapped entry. onCreate must build
 * the adapter before attaching the click listener, because setupAdapterListener does nothing while
 * adapter is null. Each observed list is also kept in scanResults, so tap positions index the same
 * data the adapter shows. Opening the page and pressing back are each reported as events.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.database.entity.ScanResult
import databinding.ActivityBatchScanResultBinding
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.adapter.ScanResultAdapter
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.blankj.utilcode.util.ActivityUtils

class BatchScanResultActivity : ToolbarCommonActivity() {
    /**
     * Replaced, not appended to, by each observed list; empty until the first one arrives.
     */
    private var scanResults = arrayListOf<ScanResult>()

    private lateinit var binding: ActivityBatchScanResultBinding

    private var adapter: ScanResultAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        initData()
        setupAdapterListener()

        observeScanResults()

        EventReporter.logEvent(this, "click_scan_batch_page", bundleOf())
    }

    private fun initData() {

    }


    private fun setupAdapterListener() {
        // The position is used directly as an index into scanResults, which holds the latest list
        // passed to the adapter.
        adapter?.onItemClickListener = { position ->
            openResultInfo(scanResults[position])
        }
    }

    private fun openResultInfo(result: ScanResult) {
        // The stored row and where it was opened from (14, the batch list) go with the intent.
        ActivityUtils.startActivity(this, Intent(this, ResultInfoActivity::class.java)
            .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, result).putExtra(ResultInfoView.EXTRA_SOURCE, 14))
    }


    private fun setupRecyclerView() {
        adapter = ScanResultAdapter(this)
        binding.rvBatchScanResult.layoutManager = LinearLayoutManager(this)
        binding.rvBatchScanResult.adapter = adapter
    }

    private fun observeScanResults() {
        ScanDataHolder.getInstance().getScanResultsList().observe(this) {
            adapter?.updateItems(it)
            // A list of three entries gives the title "3 Code".
            title = "${it.size} Code"
            scanResults = it
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventReporter.logEvent(this, "click_scan_batch_page_back", bundleOf())
    }
}
