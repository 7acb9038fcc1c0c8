/*
 * Shows FAQ entries in a RecyclerView: initViews attaches a lazily created FaqAdapter and submits
 * the list that FaqLoader.loadFaqs returns for the current context. No other step changes that
 * list.
 */
package com.veltania.code.qrscanner.setting

import databinding.FragmentFaqBinding
import com.veltania.code.qrscanner.scanResult.faq.FaqLoader
import android.view.ViewGroup
import com.veltania.code.qrscanner.common.BaseViewBindingFragment
import com.veltania.code.qrscanner.setting.adapter.FaqAdapter

class FAQFragment : BaseViewBindingFragment<FragmentFaqBinding>() {
    private val adapter by lazy { FaqAdapter() }

    override fun tagName(): String = "FAQ"

    override fun createBinding(container: ViewGroup?): FragmentFaqBinding {
        return FragmentFaqBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // requireContext throws if the fragment is not attached when this runs.
        adapter.submitList(FaqLoader.loadFaqs(requireContext()))
    }

    override fun loadData() {
    }

    override fun initListeners() {
    }

    companion object {
        fun newInstance() = FAQFragment()
    }
}
