/*
 * Shows the calendar-event fields of a scanned barcode. It watches the shared view model's barcode
 * result and, for each of title, description, location and time, shows the label and its value
 * together or hides both when the value is blank. The time text comes from formatEventTime, which
 * builds it from the event's raw start and end strings and turns it red when the end has already
 * passed. The binding is created in onCreateView, and observation starts only in onViewCreated, so
 * the views exist before any result is applied.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentEventResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltania.code.qrscanner.utils.compactToDisplay
import com.veltania.code.qrscanner.utils.compactToHourMinute
import com.veltania.code.qrscanner.utils.parseToMillis
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import java.util.Date

class EventResultFragment : BaseResultFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws, because it is a lateinit property.
     */
    private lateinit var binding: FragmentEventResultBinding

    companion object {
        fun newInstance() = EventResultFragment()
    }



    /**
     * Returns an empty string when either bound is null or blank, and the caller then hides the
     * time row. A span of at least one day shows both full dates joined by " - ". A shorter span
     * shows the full start and only the hour and minute of the end.
     */
    private fun formatEventTime(start: String?, end: String?): String {
        if (start.isNullOrBlank() || end.isNullOrBlank()) return ""

        val currentTime = Date().time
        // This only sets the red color and never resets it, so a view that once showed a past
        // event keeps red text.
        if (currentTime > parseToMillis(end)) {
            context?.let {
                binding.tvResultTimeContent.setTextColor(ContextCompat.getColor(it, R.color.tips_red))
            }
        }

        val startMillis = parseToMillis(start)
        val endMillis = parseToMillis(end)

        // 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, 10:00 to 12:00 is 7,200,000 ms, so it
        // takes the short form.
        return if (endMillis - startMillis >= 24 * 60 * 60 * 1000) {
            "${compactToDisplay(start)} - ${compactToDisplay(end)}"
        } else {
            "${compactToDisplay(start)}-${compactToHourMinute(end)}"
        }
    }

    override fun observeResult() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed. A barcode
        // without a calendar event leaves every view as it was.
        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            barcode.calendarEvent?.let { event ->
                // 标题
                if (event.summary.isNullOrBlank()) {
                    binding.apply {
                        tvResultEventContent.hide()
                        tvResultEvent.hide()
                    }
                } else {
                    binding.apply {
                        tvResultEventContent.show()
                        tvResultEvent.show()
                        tvResultEventContent.text = event.summary
                    }
                }

                //Description
                if (event.description.isNullOrBlank()) {
                    binding.apply {
                        tvResultDescription.hide()
                        tvResultDescriptionContent.hide()
                    }
                } else {
                    binding.apply {
                        tvResultDescription.show()
                        tvResultDescriptionContent.show()
                        tvResultDescriptionContent.text = event.description
                    }
                }

                // 地址
                if (event.location.isNullOrBlank()) {
                    binding.apply {
                        tvResultLocationContent.hide()
                        tvResultLocation.hide()
                    }
                } else {
                    binding.apply {
                        tvResultLocationContent.show()
                        tvResultLocation.show()
                        tvResultLocationContent.text = event.location
                    }
                }

                // 时间
                val start =  event.start?.rawValue
                val end =  event.end?.rawValue
                val formattedTime = formatEventTime(start, end)
                // The result is never null here, so a blank string only ever means a missing start
                // or end.
                if (formattedTime.isNullOrBlank()) {
                    binding.apply {
                        tvResultTime.hide()
                        tvResultTimeContent.hide()
                    }
                } else {
                    binding.apply {
                        tvResultTime.show()
                        tvResultTimeContent.show()
                        tvResultTimeContent.text = formattedTime
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call comes after the binding has been inflated, so the observer can safely touch
        // the views.
        observeResult()
    }
}
