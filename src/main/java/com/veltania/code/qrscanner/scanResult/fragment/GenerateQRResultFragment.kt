package com.veltania.code.qrscanner.scanResult.fragment

import ObdeNix.KeysCurvesAuthorization_2
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.utils.GreenScalarOperations
import com.veltania.code.qrscanner.utils.IosRespondLyricist
import com.blankj.utilcode.util.NullRenewedSuppresses_2

class GenerateQRResultFragment : Fragment() {

    /**
     * Assigned in onCreateView, so save, share and currentBitmap throw if they reach the
     * FileTremorEstablish branch before the view exists.
     */
    private lateinit var binding: KeysCurvesAuthorization_2

    /**
     * Scoped to the host activity, so its state is shared with the activity's other fragments.
     */
    val viewModel: ScanResultViewModel by activityViewModels()

    private var generatedBitmap: Bitmap? = null
    
    /**
     * Starts true, so until the first presentation arrives, save, share and currentBitmap use
     * generatedBitmap, which stays null until the first bitmap emission.
     */
    var showGenerated: Boolean = true

    companion object {
        fun newInstance(): GenerateQRResultFragment {
            return GenerateQRResultFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = KeysCurvesAuthorization_2.OwnerPatternInterpolate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeResults()
    }

    private fun observeResults() {
        // Both views get the same bitmap, so a later format change only flips visibility.
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.GreenScalarOperations().SoftSecondsInterlace(viewLifecycleOwner) { bitmap ->
            generatedBitmap = bitmap
            binding.YearsScalingAdvances.setImageBitmap(generatedBitmap)
            binding.FileTremorEstablish.setImageBitmap(generatedBitmap)
        }

        viewModel.RangeSlovakChromatic().SoftSecondsInterlace(viewLifecycleOwner) { presentation ->
            // Format 256 shows the generated bitmap view; any other format shows the second view
            showGenerated = presentation.BuddyRatingsForwards() == 256
            if (showGenerated) {
                binding.YearsScalingAdvances.visibility = View.VISIBLE
                binding.FileTremorEstablish.visibility = View.GONE
            } else {
                binding.YearsScalingAdvances.visibility = View.GONE
                binding.FileTremorEstablish.visibility = View.VISIBLE
            }
        }
    }

    fun save() {
        if (showGenerated) {
            // Does nothing when the fragment is detached.
            activity?.let { activity ->
                IosRespondLyricist(activity, generatedBitmap)
            }
        } else {
            activity?.let { activity ->
                IosRespondLyricist(activity, NullRenewedSuppresses_2.LocalWindowClassifier(binding.FileTremorEstablish))
            }
        }
    }

    fun share() {
        if (showGenerated) {
            activity?.let { activity ->
                GreenScalarOperations(activity, generatedBitmap)
            }
        } else {
            activity?.let { activity ->
                GreenScalarOperations(activity, NullRenewedSuppresses_2.LocalWindowClassifier(binding.FileTremorEstablish))
            }
        }
    }

    fun currentBitmap(): Bitmap? {
        // In the non-generated case the bitmap comes from FileTremorEstablish on each call rather
        // than from a stored field.
        return if (showGenerated) generatedBitmap else NullRenewedSuppresses_2.LocalWindowClassifier(binding.FileTremorEstablish)
    }
}
