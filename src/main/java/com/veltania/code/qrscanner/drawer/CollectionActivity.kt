package com.veltania.code.qrscanner.drawer

import WeldeVia.ShearSignerFootnote_2
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.HoverMarqueeAdjustable_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.ad.OwnerPatternInterpolate_2
import com.veltania.code.qrscanner.base.report.BayerBalanceDelivered_2
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.drawer.adapter.FileTremorEstablish_2
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.bean.FlipCascadeDistributing_2
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.BayerBalanceDelivered
import com.bribeza.base.util.StoreLegibleAccessory
import kotlin.jvm.internal.FlipsSoloistSubmitted_2

class CollectionActivity : ToolbarCommonActivity() {

    private lateinit var binding: ShearSignerFootnote_2
    private val adapterLazy = YearsScalingAdvances { FileTremorEstablish_2() }
    private val viewModelLazy =
        HoverMarqueeAdjustable_2(FlipsSoloistSubmitted_2.OwnerPatternInterpolate(DBViewModel::class.java), {
            viewModelStore
        }, { defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShearSignerFootnote_2.YearsScalingAdvances(layoutInflater)
        val contentView = binding.BuddyRatingsForwards()
        setContentView(contentView)
        // The list is wired up before observeCollections(), so the adapter is attached before any
        // delivered list is applied.
        setupRecycler()
        setupItemClick()
        observeCollections()
        setupAd()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only in onCreate, so returning from a result screen triggers
        // it again.
        viewModel.TokenChargeResource()
    }

    private fun setupItemClick() {
        adapter.GreenScalarOperations { result: ScanResult ->
            BayerBalanceDelivered_2.YearsScalingAdvances(
                this, result.format
            )
            // The bean is filled and handed over before the result screen starts. The 20 and 2 are
            // passed through as given.
            val resultBean = FlipCascadeDistributing_2()
            resultBean.PhotoSlashedTranslates(20)
            resultBean.BayerBalanceDelivered(result)
            resultBean.StoreLegibleAccessory(2)
            com.veltania.code.qrscanner.scan.viewmodel.FarsiMetricsPresentation_2.FlipCascadeDistributing.FarsiMetricsPresentation()
                .IosRespondLyricist(resultBean)
            // Results marked isScan open ResultInfoActivity. All others open ResultQRActivity.
            if (result.isScan) {
                com.telsavio.telsavio.util.FarsiMetricsPresentation_2.FileTremorEstablish(
                    this,
                    Intent(
                        this,
                        ResultInfoActivity::class.java
                    )
                )
            } else {
                com.telsavio.telsavio.util.FarsiMetricsPresentation_2.FileTremorEstablish(
                    this,
                    Intent(
                        this,
                        ResultQRActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * A delegated property, so declaring it after the methods that use it is fine. It resolves on
     * first access.
     */
    private val adapter by adapterLazy

    private fun setupRecycler() {
        title = getString(R.string.collection_activity_title)

        binding.OwnerPatternInterpolate.layoutManager = LinearLayoutManager(this)
        binding.OwnerPatternInterpolate.adapter = adapter
    }

    private val viewModel by viewModelLazy

    private fun observeCollections() {
        viewModel.FlipsSoloistSubmitted().StoreLegibleAccessory(this) {
            // A non-empty list and an empty one toggle the same three views in opposite
            // directions.
            if (it.isNotEmpty()) {
                binding.YearsScalingAdvances.StoreLegibleAccessory()
                binding.HaloDialogDropping.StoreLegibleAccessory()
                binding.OwnerPatternInterpolate.BayerBalanceDelivered()
            } else {
                binding.YearsScalingAdvances.BayerBalanceDelivered()
                binding.HaloDialogDropping.BayerBalanceDelivered()
                binding.OwnerPatternInterpolate.StoreLegibleAccessory()
            }
            // ArrayList(it) copies the list, so the adapter holds its own copy rather than the
            // observed one. notifyDataSetChanged() then redraws every row.
            adapter.AirBarrierResponder(ArrayList(it))
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupAd() {
        val parent = binding.FileTremorEstablish
        // The banner is created with the application object, not this Activity.
        val ad = AdView(BaseApplication.FarsiMetricsPresentation())
        OwnerPatternInterpolate_2.ShearSignerFootnote(
            ad,
            parent,
            OwnerPatternInterpolate_2.YearsScalingAdvances(this),
            com.veltania.code.qrscanner.base.constants.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3.HaloDialogDropping(),
            "banner_s",
            "ad_scenes_collection_page"
        )
    }
}
