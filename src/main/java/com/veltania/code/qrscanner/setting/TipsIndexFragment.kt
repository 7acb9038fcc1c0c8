/*
 * Shows six scan tips in a ViewPager2, each page a TipsFragment built from a video path and the
 * title and message strings at that position in the shared HelpViewModel's tips. During listener
 * setup, the six bundled videos are copied from assets into the files directory on the IO
 * dispatcher, and the adapter is attached only after that block returns. A page-change callback
 * keeps the position label in step, and the next button moves forward cyclically.
 */
package com.veltania.code.qrscanner.setting

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.common.BaseViewBindingFragment
import com.veltania.code.qrscanner.setting.viewmodel.HelpViewModel
import com.bribeza.base.app.AppBootstrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.FragmentTipsPageBinding
import java.io.File

class TipsIndexFragment : BaseViewBindingFragment<FragmentTipsPageBinding>() {

    companion object {
        fun newInstance(): TipsIndexFragment {
            return TipsIndexFragment()
        }
    }

    /**
     * Shared with other fragments of the same activity; tips is indexed by page position, so it
     * needs at least six entries.
     */
    private val helpViewModel by activityViewModels<HelpViewModel>()

    private val adapter by lazy { ScreenSlideAdapter(this) }

    inner class ScreenSlideAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * Must match the six video names built in initListeners.
         */
        override fun getItemCount(): Int = 6

        override fun createFragment(position: Int): Fragment {
            // Names are 1-based to match the files copied in initListener, so page 0 plays
            // qr_help_1.mp4. Pages are built only after the copy in initListener has run.
            val cache = File(AppBootstrap.appContext.filesDir, "qr_help_${position + 1}.mp4")
            val (title, msg) = helpViewModel.tips[position]
            val path = cache.absolutePath
            val t = getString(title)
            val m = getString(msg)
            return TipsFragment.newInstance(path, t, m)
        }
    }

    override fun initViews() {
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The label is 1-based, so page 0 shows "Next 1" beside the "/6" count.
                binding.curr.text = "Next ${position + 1}"
            }
        })
    }

    override fun createBinding(container: ViewGroup?): FragmentTipsPageBinding {
        return FragmentTipsPageBinding.inflate(layoutInflater, container, false)
    }

    override fun initListeners() {
        val videos = buildList {
            (1..6).forEach {
                add("qr_help_$it.mp4")
            }
        }
        binding.count.text = "/${videos.size}"

        // Copy the bundled help videos from assets into internal storage once
        activity?.filesDir?.also { filesDir ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    videos.forEach {
                        val file = File(filesDir, it)
                        // An existing final file means an earlier rename finished, so that video
                        // is skipped.
                        if (file.exists()) {
                            return@forEach
                        }
                        val tmp = File(filesDir, "$it.tmp")
                        // A leftover .tmp from an interrupted copy is reused and overwritten; if
                        // none can be created, the whole copy loop stops.
                        if (tmp.exists() || tmp.createNewFile()) {
                            requireActivity().assets.open("help_video/$it").use { open ->
                                tmp.writeBytes(open.readBytes())
                            }
                            // Renaming only after the full write keeps a half-written video from
                            // appearing under the name pages load.
                            tmp.renameTo(file)
                        } else {
                            return@withContext
                        }
                    }
                }
                // Runs on the main thread after withContext returns, so pages are created after
                // copying.
                binding.viewPager.adapter = adapter
            }
        }

        binding.next.setOnClickListener {
            // The modulo wraps, so from page 5, (5 + 1) % 6 = 0 jumps back to the first page
            // without animation.
            binding.viewPager.setCurrentItem((binding.viewPager.currentItem + 1) % adapter.itemCount, false)
        }
    }

    override fun loadData() {

    }

    override fun tagName() = "Scan Tips"
}
