/*
 * Shows saved scan results in a list above a banner ad, and switches to an empty-state image and
 * text when the list is empty. onCreate wires the binding, RecyclerView, click handler, observer
 * and ad in that order. Each time the screen resumes it calls getResultByCollection(true) on
 * DBViewModel, and the observer on scanResults pushes every emitted list into HistoryAdapter. A
 * tap logs the click, stores a ScanSourceHolder in ScanDataHolder and opens a result page chosen
 * by the row's isScan flag.
 */
package com.veltania.code.qrscanner.drawer

import databinding.ActivityCollectionBinding
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.drawer.adapter.HistoryAdapter
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.blankj.utilcode.util.ActivityUtils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

class CollectionActivity : ToolbarCommonActivity() {

    private lateinit var binding: ActivityCollectionBinding
    /**
     * adapterLazy and viewModelLazy must stay declared above the delegated adapter and viewModel
     * properties, because initializers run top to bottom and a delegate read before its lazy is
     * assigned would be null.
     */
    private val adapterLazy = lazy { HistoryAdapter() }
    /**
     * Scoped to this activity's own ViewModelStore, so the same DBViewModel survives configuration
     * changes but is not shared with other activities.
     */
    private val viewModelLazy =
        ViewModelLazy(DBViewModel::class, {
            viewModelStore
        }, { defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)
        setupRecycler()
        setupItemClick()
        observeCollections()
        setupAd()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume rather than once, so the list is current whenever the user comes
        // back, for example from a result page.
        viewModel.getResultByCollection(true)
    }

    private fun setupItemClick() {
        adapter.onItemClick = { result: ScanResult ->
            ClickReporter.logClickFormat(
                this, result.format
            )
            val resultBean = ScanSourceHolder()
            resultBean.source = 20
            resultBean.result = result
            resultBean.mode = 2
            ScanDataHolder.getInstance()
                .setSourceHolder(resultBean)
            if (result.isScan) {
                // The result page reads its row from the intent.
                ActivityUtils.startActivity(
                    this,
                    Intent(
                        this,
                        ResultInfoActivity::class.java
                    ).putExtra(ResultInfoView.EXTRA_SCAN_RESULT, result)
                )
            } else {
                // No extra is attached here, so for rows that were not scanned, the holder stored
                // above is the only place this method hands the row on.
                ActivityUtils.startActivity(
                    this,
                    Intent(
                        this,
                        ResultQRActivity::class.java
                    )
                )
            }
        }
    }

    private val adapter by adapterLazy

    private fun setupRecycler() {
        title = getString(R.string.collection_activity_title)

        binding.rvCollection.layoutManager = LinearLayoutManager(this)
        binding.rvCollection.adapter = adapter
    }

    private val viewModel by viewModelLazy

    private fun observeCollections() {
        viewModel.scanResults().observe(this) {
            // Only an empty list shows the image and text and hides the RecyclerView; a single row
            // is enough to reverse that.
            if (it.isNotEmpty()) {
                binding.ivCollectionEmpty.hide()
                binding.tvCollectionEmpty.hide()
                binding.rvCollection.show()
            } else {
                binding.ivCollectionEmpty.show()
                binding.tvCollectionEmpty.show()
                binding.rvCollection.hide()
            }
            // The adapter gets its own copy, and the whole list is redrawn because
            // notifyDataSetChanged carries no per-row changes; an empty emission still clears the
            // old rows.
            adapter.resultList = ArrayList(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupAd() {
        val parent = binding.adViewContainer
        val ad = AdView(AppBootstrap.appContext)
        BannerAdManager.loadBanner(
            ad,
            parent,
            BannerAdManager.getAdSize(this),
            AdConstants.Banner.getUnitId(),
            "banner_s",
            "ad_scenes_collection_page"
        )
    }
}
