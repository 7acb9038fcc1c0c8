/*
 * Collects a feedback form and hands it to FeedbackViewModel. The view model's imageUris list
 * backs the photo grid: the picker appends to it, the adapter's delete callback removes by index,
 * and each change is followed by notifyDataSetChanged. Submit checks the description and the
 * optional email, shows the error for every failing field at once, and calls goFeedback only when
 * both pass. The screen closes when feedbackResult reports true.
 */
package com.veltania.code.qrscanner.drawer.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.RegexUtils
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import databinding.ActivityFeedBackBinding

/**
 * Feedback of users without VIP: a text, an optional email and up to three photos. The photos go
 * to their upload URLs first, then the feedback is posted (FeedbackViewModel.goFeedback).
 */
class FeedbackActivity : ToolbarCommonActivity() {

    companion object {
        private const val EXTRA_BARCODE = "barcode"

        fun start(context: Context, barcode: String? = null) {
            // A null barcode still puts the key. onCreate reads it back with getStringExtra and
            // hands it to goFeedback unchanged.
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_BARCODE, barcode))
        }
    }

    private lateinit var binding: ActivityFeedBackBinding

    private val viewModel: FeedbackViewModel by viewModels()

    private val imageAdapter by lazy { FeedbackImgAdapter(viewModel.imageUris) }

    /**
     * Registered as a field so the launcher exists before the activity starts, which
     * registerForActivityResult requires. A cancelled pick returns a null uri and adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        viewModel.imageUris.add(uri)
        imageAdapter.notifyDataSetChanged()
    }

    // The email is optional; one that is given must be an address (as sendEmail checks it).
    private fun descriptionGiven() = binding.etProblemContent.text.isNotBlank()
    private fun emailValid() = binding.etEmail.text.let { it.isEmpty() || RegexUtils.isEmail(it) }

    private fun showDescriptionError(show: Boolean) {
        binding.tvDescriptionError.isVisible = show
        binding.viewEtDescFail.isVisible = show
    }

    private fun showEmailError(show: Boolean) {
        binding.tvMailError.isVisible = show
        binding.viewEtEmailFail.isVisible = show
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(R.string.drawer_feedback)
        binding.rvImg.apply {
            // Three photos per row.
            layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            adapter = imageAdapter
        }
        // The adapter asks for photos through this callback; the picker accepts any image MIME
        // type.
        imageAdapter.onAddImage = { pickImage.launch("image/*") }
        imageAdapter.onDeleteImage = { index ->
            viewModel.imageUris.removeAt(index)
            imageAdapter.notifyDataSetChanged()
        }
        // Sets the counter to 0 here because doAfterTextChanged fires only on later edits.
        binding.tvTextCount.text = getString(R.string.setui_feedback_text_count, 0)
        // An error shows after a refused Submit and goes as soon as its field is mended.
        binding.etProblemContent.doAfterTextChanged { text ->
            binding.tvTextCount.text = getString(R.string.setui_feedback_text_count, text?.length ?: 0)
            if (descriptionGiven()) showDescriptionError(false)
        }
        binding.etEmail.doAfterTextChanged {
            if (emailValid()) showEmailError(false)
        }
        binding.tvFeedback.setOnClickListener {
            // Both checks run before the early return, so a form with a blank description and a
            // bad email shows both errors after one tap.
            showDescriptionError(!descriptionGiven())
            showEmailError(!emailValid())
            if (!descriptionGiven() || !emailValid()) return@setOnClickListener
            viewModel.goFeedback(
                this, binding.etProblemContent.text.toString(), binding.etEmail.text.toString(),
                intent.getStringExtra(EXTRA_BARCODE)
            )
        }
        // A false result keeps the screen open, and nothing here clears the fields, so the user
        // can submit again.
        viewModel.feedbackResult.observe(this) { sent ->
            if (sent) finish()
        }
    }
}
