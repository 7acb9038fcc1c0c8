package com.veltania.code.qrscanner.drawer.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R

/**
 * Feedback of users without VIP: a text, an optional email and up to three photos. The photos go
 * to their upload URLs first, then the feedback is posted (FeedbackViewModel.goFeedback).
 */
class FeedbackActivity : ToolbarCommonActivity() {

    companion object {
        private const val EXTRA_BARCODE = "barcode"

        fun start(context: Context, barcode: String? = null) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_BARCODE, barcode))
        }
    }

    private val viewModel: FeedbackViewModel by viewModels()

    private val imageAdapter by lazy { FeedbackImgAdapter(viewModel.imageUris) }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        viewModel.imageUris.add(uri)
        imageAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setToolbarTitle(R.string.drawer_feedback)
        val contentInput = findViewById<EditText>(R.id.et_feedback_content)
        val emailInput = findViewById<EditText>(R.id.et_feedback_email)
        findViewById<RecyclerView>(R.id.rv_feedback_picture).apply {
            layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            adapter = imageAdapter
        }
        imageAdapter.onAddImage = { pickImage.launch("image/*") }
        imageAdapter.onDeleteImage = { index ->
            viewModel.imageUris.removeAt(index)
            imageAdapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.tv_feedback_submit).setOnClickListener {
            viewModel.goFeedback(
                this, contentInput.text.toString(), emailInput.text.toString(),
                intent.getStringExtra(EXTRA_BARCODE)
            )
        }
        viewModel.feedbackResult.observe(this) { sent ->
            if (sent) finish()
        }
    }
}
