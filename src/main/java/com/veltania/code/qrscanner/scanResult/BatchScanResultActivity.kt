package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.IntentUtils
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.databinding.ActivityBatchScanResultBinding
import com.veltania.code.qrscanner.scan.viewmodel.ScanViewModel
import com.veltania.code.qrscanner.scanResult.adapter.ScanResultAdapter
import com.veltania.code.qrscanner.scanResult.bean.ScanResultPayload
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity

class BatchScanResultActivity : ToolbarCommonActivity() {
    private var scanResults = arrayListOf<ScanResult>()

    private lateinit var binding: ActivityBatchScanResultBinding

    private var adapter: ScanResultAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        initData()
        // Must run after setupRecyclerView, since the adapter is null until then and the safe call
        // would skip attaching the listener.
        setupAdapterListener()

        observeScanResults()

        EventReporter.trackEvent(this, "click_scan_batch_page")
    }

    private fun initData() {

    }


    private fun setupAdapterListener() {
        // Indexes the activity's own copy, which the observer replaces with each list it passes to
        // the adapter, so a position matches the list last given to the adapter.
        adapter?.setOnItemClickListener { position ->
            openResultInfo(scanResults[position])
        }
    }

    private fun openResultInfo(result: ScanResult) {
        val payload = ScanResultPayload()
        payload.type = 2
        payload.scanResult = result
        payload.action = 14
        payload.id = result.id
        // The payload goes through the shared view model before the next activity starts.
        ScanViewModel.getInstance().sendPayload(payload)

        IntentUtils.startActivity(this, Intent(this, ResultInfoActivity::class.java))
    }


    private fun setupRecyclerView() {
        adapter = ScanResultAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun observeScanResults() {
        ScanViewModel.getInstance().scanResults.observe(this) {
            adapter?.setData(it)
            // For example, three results give "3 Code".
            title = "${it.size} Code"
            scanResults = it
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventReporter.trackEvent(this, "click_scan_batch_page_back")
    }
}
