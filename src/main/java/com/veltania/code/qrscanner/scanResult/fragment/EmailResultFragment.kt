package com.veltania.code.qrscanner.scanResult.fragment

import ObdeNix.DepthHockeyTerabits_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class EmailResultFragment : BaseResultFragment() {
    /**
     * This is assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: DepthHockeyTerabits_2

    companion object {
        fun newInstance() = EmailResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DepthHockeyTerabits_2.OwnerPatternInterpolate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareEmailResult()
        BuddyRatingsForwards()
    }

    private fun prepareEmailResult() {
    }

    override fun BuddyRatingsForwards() {
        QuotaOptionDestination().RangeSlovakChromatic().SoftSecondsInterlace(
            viewLifecycleOwner
        ) {
            // The safe calls yield null when either value is missing, and the view then shows
            // empty text.
            binding.FileTremorEstablish.text = it.QuotaOptionDestination()?.FarsiMetricsPresentation()
        }
    }
}
