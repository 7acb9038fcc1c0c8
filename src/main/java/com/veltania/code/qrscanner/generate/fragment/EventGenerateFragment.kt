/*
 * Collects an event's title, description, location and start and end date and time, and turns them
 * into a serialized QR string handed to the hosting GenerateContainerActivity. Text watchers on
 * the three text fields recompute a combined character count, which sets the hasContent and
 * overLimit flags that gate the generate button. Choosing a date opens a time picker next unless
 * all-day is on. buildDateTimeStrings merges the chosen labels into UTC-formatted strings just
 * before serialization. GenerateReport records timing when the view opens, when generation
 * succeeds, and at teardown if nothing was generated.
 */
package com.veltania.code.qrscanner.generate.fragment

import databinding.FragmentEventGenerateBinding
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.formatUtc
import com.veltania.code.qrscanner.utils.toQrString
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bribeza.base.app.AppBootstrap
import java.util.Calendar

class EventGenerateFragment : Fragment() {

    private var _binding: FragmentEventGenerateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if the view is accessed
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The title watcher writes this, but updateCharCount runs right after and overwrites it, so in
     * practice it follows the combined length of all three fields.
     */
    private var hasContent = false
    /**
     * Set on a successful generate click so onDestroyView skips its abandonment report.
     */
    var generated = false
    /**
     * Set to elapsedRealtime in onViewCreated; every reported duration is measured from it.
     */
    var startTime = 0L
    /**
     * True while the combined length exceeds maxLength; the generate button then ignores clicks
     * without showing a toast.
     */
    var overLimit = false
    private var isAllDay = false

    /**
     * Cap on title plus location plus description length; input is not truncated, it is only
     * flagged through overLimit and the counter colour.
     */
    private var maxLength = 1000
    /**
     * Filled by buildDateTimeStrings immediately before serialization; it stays empty when no date
     * is chosen or parsing fails.
     */
    private var startDateTime: String = ""
    private var endDateTime: String = ""
    /**
     * Defaults to 1 and is replaced in onViewCreated by the "generate_source" argument.
     */
    var sourceType: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Reports the session only when the user leaves without generating; success is 1 if the
        // fields held content at that moment.
        if (!generated) {
            val success = if (hasContent) 1 else 0
            val duration = SystemClock.elapsedRealtime() - startTime
            GenerateReport.logGenerate("Event", success, duration, sourceType)
        }
        super.onDestroyView()
        // Cleared after super so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so arguments without this key set
        // sourceType to 0; newInstance always supplies it.
        arguments?.getInt("generate_source")?.let {
            sourceType = it
        }
        setupDescriptionField()
        setupListeners()

        startTime = SystemClock.elapsedRealtime()
        GenerateReport.logGenerateMinimal("Event", sourceType)

        // Runs 500 ms later, so it uses _binding?. because the view may already be destroyed by
        // then.
        ThreadUtils.getMainHandler().postDelayed({
            if (ActivityUtils.getTopActivity() is ToolbarCommonActivity &&
                NetworkUtils.isConnected()
            ) {
                _binding?.let { KeyboardUtils.showSoftInput(it.etEventTitle) }
            }
        }, 500)

    }

    private fun setupListeners() {
        binding.etEventTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            // Empty or blank titles clear hasContent here, before the shared count recomputes the
            // flags.
            override fun afterTextChanged(s: Editable?) {
                hasContent = !s.isNullOrBlank()
                updateCharCount()
            }
        })

        binding.etEventDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
            }
        })

        binding.etEventLocation.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
            }
        })

        binding.tvEventEndDate.setOnClickListener {
            showDatePicker(false)
        }
        binding.tvEventStartDate.setOnClickListener {
            showDatePicker(true)
        }

        binding.tvEventEndTime.setOnClickListener {
            showTimePicker(false)
        }

        binding.tvEventStartTime.setOnClickListener {
            showTimePicker(true)
        }

        // The all-day toggle only hides the time labels and keeps their text; buildDateTimeStrings
        // ignores that text while all-day is on.
        binding.llAllDay.setOnClickListener {
            isAllDay = !isAllDay
            if (isAllDay) {
                binding.ivAllDaySelect.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.mipmap.qr_ic_select_ok
                    )
                )
                SkinUtils.setTint(binding.ivAllDaySelect, R.color.color_theme)
                binding.tvEventStartTime.visibility = View.GONE
                binding.tvEventEndTime.visibility = View.GONE
                binding.tvAllDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_111111
                    )
                )
            } else {
                binding.ivAllDaySelect.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.mipmap.qr_ic_unselected
                    )
                )
                binding.ivAllDaySelect.clearColorFilter()
                binding.tvEventStartTime.visibility = View.VISIBLE
                binding.tvEventEndTime.visibility = View.VISIBLE
                binding.tvAllDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_82889E
                    )
                )
            }
        }

        binding.btnGenerate.setOnClickListener {
            // The over-limit check comes first, so an over-long entry gets no empty-content toast
            // either.
            if (overLimit) return@setOnClickListener
            if (!hasContent) {
                ToastHelper.showToast(
                    false, resources.getString(R.string.generate_empty_toast)
                )
                return@setOnClickListener
            } else {
                // The flag is set before the activity check below, so even if the host is another
                // activity, onDestroyView will not report an abandonment.
                generated = true

                val duration = SystemClock.elapsedRealtime() - startTime
                GenerateReport.logGenerateWithAction(
                    "Event", 1, duration, sourceType, 2
                )

               // Must run before QRScanResultData is built because it fills startDateTime and
               // endDateTime.
               buildDateTimeStrings()

                // 构建结果数据
                val data = QRScanResultData(
                    type = "Event",
                    eventTitle = binding.etEventTitle.text.toString(),
                    eventDescription = binding.etEventDesc.text.toString(),
                    eventLocation = binding.etEventLocation.text.toString(),
                    eventTimeStart = startDateTime,
                    eventTimeEnd = endDateTime,
                )

                // 序列化正文
                val serializedText = data.toQrString()

                val activity = getActivity()
                if (activity is GenerateContainerActivity) {
                    activity.handleQrString(serializedText)
                }
            }
        }
    }

    /**
     * Opens a 24-hour picker preset to the current time and writes zero-padded "HH:mm"; for
     * example, h=9 and m=5 give "09:05", matching the pattern buildDateTimeStrings parses.
     */
    private fun showTimePicker(isStart: Boolean = true) {
        context?.let { ctx ->
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val timePicker = TimePickerDialog(
                ctx, R.style.CustomPickerTheme,
                { _, h, m ->
                    if (isStart) {
                        binding.tvEventStartTime.text = String.format("%02d:%02d", h, m)
                    } else {
                        binding.tvEventEndTime.text = String.format("%02d:%02d", h, m)
                    }
                }, hour, minute, true
            )
            timePicker.show()
        }
    }


    /**
     * Length counts whitespace, so a title of only spaces can set hasContent true here even though
     * the title watcher cleared it. Example: title 600, location 300, description 105 gives
     * "1005/1000" in the pink colour, overLimit true and hasContent false.
     */
    private fun updateCharCount() {
        val total =
            binding.etEventTitle.text.length + binding.etEventLocation.text.length + (binding.etEventDesc.text?.length ?: 0)

        binding.tvTextCount.text = "$total/$maxLength"

        when {
            total > maxLength -> {
                binding.tvTextCount.setTextColor(
                    ContextCompat.getColor(
                        AppBootstrap.appContext, R.color.color_FF70C7
                    )
                )
                hasContent = false
                overLimit = true
            }

            total == 0 -> {
                binding.tvTextCount.setTextColor(
                    ContextCompat.getColor(
                        AppBootstrap.appContext, R.color.color_82889E
                    )
                )
                hasContent = false
                overLimit = false
            }

            else -> {
                binding.tvTextCount.setTextColor(
                    ContextCompat.getColor(
                        AppBootstrap.appContext, R.color.color_82889E
                    )
                )
                hasContent = true
                overLimit = false
            }
        }
    }

    /**
     * Opens a date picker preset to today; DatePickerDialog months are 0-based, hence m + 1, so
     * m=0 becomes "01" in the "yyyy-MM-dd" label.
     */
    private fun showDatePicker(isStart: Boolean = true) {
        context?.let { ctx ->
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePicker = DatePickerDialog(
                ctx, R.style.CustomPickerTheme,
                { _, y, m, d ->
                    if (isStart) {
                        binding.tvEventStartDate.text = String.format("%d-%02d-%02d", y, m + 1, d)
                    } else {
                        binding.tvEventEndDate.text = String.format("%d-%02d-%02d", y, m + 1, d)
                    }
                    // Chains straight into the time picker for the same end unless all-day hides
                    // times.
                    if (!isAllDay) {
                        showTimePicker(isStart)
                    }
                }, year, month, day
            )

            // A start pick, or an end pick with no start yet, is capped at the chosen end date if
            // any. Otherwise the end pick cannot go earlier than the start date; both bounds are
            // parsed from the labels with "yyyy-MM-dd".
            if (isStart || binding.tvEventStartDate.text.toString().isBlank()) {
                if (binding.tvEventEndDate.text.isNotBlank()) {
                    datePicker.datePicker.maxDate = TimeUtils.string2Millis(
                        binding.tvEventEndDate.text.toString(), "yyyy-MM-dd"
                    )
                }
            } else {
                datePicker.datePicker.minDate = TimeUtils.string2Millis(
                    binding.tvEventStartDate.text.toString(), "yyyy-MM-dd"
                )
            }

            datePicker.show()
        }
    }

    /**
     * Produces empty strings when neither date is chosen. Otherwise each side is "date time", with
     * 00:00 and 23:59 replacing the labels for all-day events. That text is parsed with
     * "yyyy-MM-dd HH:mm" and reformatted by formatUtc; any text that does not match the pattern
     * parses to null and leaves that side empty.
     */
    private fun buildDateTimeStrings() {
        if (binding.tvEventEndDate.text.isNullOrBlank() && binding.tvEventStartDate.text.isNullOrBlank()) {
            startDateTime = ""
            endDateTime = ""
            return
        }
        startDateTime =
            binding.tvEventStartDate.text.toString() + " " + binding.tvEventStartTime.text

        endDateTime =
            binding.tvEventEndDate.text.toString() + " " + binding.tvEventEndTime.text

        // 如果是 All Day，时间部分用 00:00 和 23:59
        if (isAllDay) {
            startDateTime = binding.tvEventStartDate.text.toString() + " 00:00"
            endDateTime = binding.tvEventEndDate.text.toString() + " 23:59"
        }

        // trim() lets a side that is only the joining space skip parsing and stay as it is.
        if (!startDateTime.trim().isBlank()) {
            val parsedDate = TimeUtils.string2Date(startDateTime, "yyyy-MM-dd HH:mm")
            startDateTime = parsedDate?.let { formatUtc(it) } ?: ""
        }

        if (!endDateTime.trim().isBlank()) {
            val parsedDate = TimeUtils.string2Date(endDateTime, "yyyy-MM-dd HH:mm")
            endDateTime = parsedDate?.let { formatUtc(it) } ?: ""
        }
    }

    private fun setupDescriptionField() {
        // Lets the description wrap onto as many lines as needed instead of scrolling sideways.
        binding.etEventDesc.setHorizontallyScrolling(false)
        binding.etEventDesc.maxLines = Integer.MAX_VALUE
    }

    companion object {
        /**
         * Stores the source in arguments so it survives fragment recreation; onViewCreated reads
         * it back into sourceType.
         */
        fun newInstance(source: Int): EventGenerateFragment {
            val fragment = EventGenerateFragment()
            fragment.arguments = Bundle().apply {
                putInt("generate_source", source)
            }
            return fragment
        }
    }


}
