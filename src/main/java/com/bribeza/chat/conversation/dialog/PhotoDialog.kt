/*
 * Shows one picture full screen and loads it with Glide from the string that newInstance stores in
 * the arguments bundle. Tapping the back button or the root view dismisses the dialog. The
 * download button passes its save action through runWithStoragePermission. That method runs the
 * action at once on API 29 and up, or when the write permission is already held; otherwise it runs
 * the action only after the user grants the permission. The save runs in a coroutine on the
 * fragment's lifecycleScope, and a toast appears only when saveImage returns a non-null result.
 */
package com.bribeza.chat.conversation.dialog

import com.bribeza.chat.databinding.ChatDialogPhotoBinding
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bribeza.chat.base.BaseFullScreenDialogFragment
import com.bribeza.chat.conversation.EventTracker
import com.veltania.code.qrscanner.utils.setTopInsetMargin
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.chat.utils.PictureSaveUtil
import kotlinx.coroutines.launch

class PhotoDialog : BaseFullScreenDialogFragment() {
    companion object {
        private const val ARG_PICTURE = "picture"
        fun newInstance(picture: String): PhotoDialog {
            return PhotoDialog().apply {
                arguments = bundleOf(
                    ARG_PICTURE to picture
                )
            }
        }
    }

    private lateinit var binding: ChatDialogPhotoBinding
    /**
     * Read once on first access. A missing arguments bundle or key gives an empty string, which is
     * then passed unchanged to both Glide and saveImage.
     */
    private val picture: String by lazy { arguments?.getString(ARG_PICTURE) ?: "" }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChatDialogPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setTopInsetMargin(true)
        binding.download.setTopInsetMargin(true)
        Glide.with(this)
            .load(picture)
            .into(binding.image)
        binding.back.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.download.setOnClickListener {
            runWithStoragePermission {
                // Tied to the fragment's lifecycleScope, so a save still running when the fragment
                // is destroyed is cancelled.
                lifecycleScope.launch {
                    // The gallery answers null when nothing was saved.
                    if (PictureSaveUtil.saveImage(picture) != null) {
                        ToastUtils.showShort("Saved successfully")
                    }
                }
            }
            // Logged on every click, whatever the permission outcome or the save result.
            EventTracker.logDownloadImg(requireContext())
        }
        // A tap anywhere on the root view, not only the back button, closes the dialog.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    // Storage permission is only requested below API 29
    private fun runWithStoragePermission(function: () -> Unit) {
        if (Build.VERSION.SDK_INT >= 29) {
            function.invoke()
            return
        }

        // Without an attached activity, the action is dropped silently, because both the check and
        // the request need the activity.
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            function.invoke()
            return
        }
        // The action runs only from onGranted; a denial that can no longer be asked again opens
        // the app settings.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object :
                PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    function.invoke()
                }
                override fun onDenied() {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }

            })
            .request()
    }
}
