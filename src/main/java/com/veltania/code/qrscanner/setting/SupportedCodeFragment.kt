/*
 * Shows a list of supported codes in a two-column grid. initViews sets the spacing and the
 * adapter. loadData starts collecting the activity-shared HelpViewModel's codeList into that
 * adapter, then asks the view model to fetch. Collection is tied to the view lifecycle: it
 * restarts each time the view reaches STARTED and is cancelled when it stops.
 */
package com.veltania.code.qrscanner.setting

import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltania.code.qrscanner.common.BaseViewBindingFragment
import com.veltania.code.qrscanner.generate.adapter.GridSpacingItemDecoration
import com.veltania.code.qrscanner.setting.adapter.SupportedCodeAdapter
import com.veltania.code.qrscanner.setting.viewmodel.HelpViewModel
import databinding.FragmentSupportedCodeBinding
import kotlinx.coroutines.launch

class SupportedCodeFragment : BaseViewBindingFragment<FragmentSupportedCodeBinding>() {

    /**
     * Scoped to the host activity, so every fragment in that activity shares one HelpViewModel and
     * its codeList.
     */
    private val helpViewModel: HelpViewModel by activityViewModels()
    private val adapter = SupportedCodeAdapter()

    companion object {
        fun newInstance(): SupportedCodeFragment {
            val fragment = SupportedCodeFragment()
            return fragment
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentSupportedCodeBinding {
        return FragmentSupportedCodeBinding.inflate(layoutInflater)
    }

    /**
     * Both spacing values are 10 times the system density plus 0.5, truncated to the nearest
     * pixel; density 2.75 gives 27.5 + 0.5 = 28.
     */
    override fun initViews() {
        // 10dp spacing converted to pixels
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                (Resources.getSystem().displayMetrics.density * 10f + 0.5f).toInt(),
                (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                helpViewModel.codeList.collect {
                    adapter.submitList(it)
                }
            }
        }
        // The fetch is requested after the collector is launched, and the adapter gets only what
        // codeList emits.
        helpViewModel.fetchCodeList()
    }

    override fun tagName(): String {
        return "Supported"
    }

    override fun initListeners() {
    }
}
