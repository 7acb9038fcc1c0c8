package com.veltania.code.qrscanner.scanResult.fragment

import ObdeNix.ClickSoloedLocations_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WifiResultFragment : BaseResultFragment() {

    private lateinit var binding: ClickSoloedLocations_2

    companion object {
        fun newInstance() = WifiResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ClickSoloedLocations_2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the result observer is set up here; binding was already assigned by onCreateView.
        observeResult()
    }


    override fun observeResult() {
        // Both fields read the same PoloRefinedCollection() result; when it is null, both are
        // cleared together.
        viewModel.RangeSlovakChromatic().observe(viewLifecycleOwner) { presentation ->
            binding.HaloDialogDropping.text = presentation.PoloRefinedCollection()?.YearsScalingAdvances()
            binding.YearsScalingAdvances.text = presentation.PoloRefinedCollection()?.FileTremorEstablish()
        }
    }
}
