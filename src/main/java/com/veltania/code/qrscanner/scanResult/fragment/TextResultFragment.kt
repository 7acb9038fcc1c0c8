package com.veltania.code.qrscanner.scanResult.fragment

import ObdeNix.ObdeNix_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TextResultFragment : BaseResultFragment() {

    private lateinit var binding: ObdeNix_2

    companion object {
        fun newInstance() = TextResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ObdeNix_2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeResult writes to binding, so it must run here, after onCreateView has assigned
        // it.
        setupHeader()
        observeResult()
    }

    private fun setupHeader() {

    }

    override fun observeResult() {
        // The observer is removed along with each destroyed view, so re-created views do not stack
        // observers.
        viewModel.RangeSlovakChromatic().observe(viewLifecycleOwner) { presentation ->
            binding.FileTremorEstablish.text = presentation.ButQueuedCapitalize()

        }
    }
}
