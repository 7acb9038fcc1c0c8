/*
 * Shows one tip made of a title, a description and a media file at a given path, with a
 * Glide-loaded placeholder image over the video. The factory packs the three values into the
 * arguments, and lazy properties read them back on first use. initViews hides the media controls
 * and sets looping, and it points the video at the path only when a file exists there. onResume
 * starts playback and hides the placeholder after a short delay, while onPause pauses any running
 * playback.
 */
package com.veltania.code.qrscanner.setting

import android.media.MediaPlayer
import android.view.ViewGroup
import android.widget.MediaController
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.common.BaseViewBindingFragment
import com.veltania.code.qrscanner.setting.viewmodel.HelpViewModel
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.FragmentTipsBinding

class TipsFragment : BaseViewBindingFragment<FragmentTipsBinding>() {

    companion object {
        /**
         * Create a new instance of TipsFragment
         */
        fun newInstance(path: String, title: String, desc: String): TipsFragment {
            // The keys "path", "title" and "desc" must match the keys read by the lazy properties
            // below.
            return TipsFragment().apply {
                arguments = bundleOf("path" to path, "title" to title, "desc" to desc)
            }
        }
    }


    /**
     * Get path from arguments
     */
    private val path: String by lazy {
        // A missing bundle or key gives an empty string, so File("").exists() is false and no
        // video path is set.
        arguments?.getString("path") ?: ""
    }

    /**
     * Get title from arguments
     */
    private val title: String by lazy {
        arguments?.getString("title") ?: ""
    }

    /**
     * Get desc from arguments
     */
    private val desc: String by lazy {
        arguments?.getString("desc") ?: ""
    }

    /**
     * Activity-scoped ViewModel - shared with parent Activity AND other fragments
     */
    private val helpViewModel: HelpViewModel by activityViewModels()

    private fun loopPlayer(player: MediaPlayer) {
        // Looping is set on each prepare, so the clip restarts at its end until the fragment
        // pauses.
        player.isLooping = true
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        // Video prepared callback
    }

    override fun initViews() {
        // The controller and video view are linked both ways, and the controller is then hidden,
        // so no playback controls show.
        val mediaController = MediaController(requireActivity()).apply {
            binding.videoView.setMediaController(this)
            setMediaPlayer(binding.videoView)
            isVisible = false
        }
        binding.videoView.setOnPreparedListener { player ->
            loopPlayer(player)
        }

        binding.placeholder.isVisible = true
        binding.titleText.text = title
        binding.descText.text = desc
        Glide.with(this).load(path).into(binding.placeholder)

        // runCatching swallows any exception from the file check or setVideoPath, which leaves
        // only the placeholder on screen.
        runCatching {
            if (File(path).exists()) {
                binding.videoView.setVideoPath(path)
                // VideoView keeps a single prepared listener, so this call replaces the listener
                // set above and keeps the looping setup whenever the file exists.
                binding.videoView.setOnPreparedListener { player ->
                    loopPlayer(player)
                    onVideoPrepared(player)
                }
            }
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentTipsBinding {
        return FragmentTipsBinding.inflate(layoutInflater, container, false)
    }

    override fun onPause() {
        // Playback is paused only when something is playing.
        binding.takeIf { it.videoView.isPlaying == true }?.videoView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding.videoView.start()
            lifecycleScope.launch {
                // The placeholder stays visible for 300 ms after start is requested, and the delay
                // is cancelled if the fragment's lifecycle scope ends first.
                delay(300)
                binding.placeholder.isVisible = false
            }
        }
    }

    override fun initListeners() = Unit

    override fun loadData() = Unit
}
