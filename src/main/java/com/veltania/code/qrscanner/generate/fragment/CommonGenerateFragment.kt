/*
 * Reads its mode from the arguments set by newInstance. An empty type means a barcode with a
 * format ordinal, hasTitle false means a number form, and a page index serves the social pagers.
 * onViewCreated shows only the inputs that mode uses. submit checks the one required input and
 * hands the result to the hosting GenerateContainerActivity: barcodes go to handleBarcodeContent
 * with their format, and the rest become a QRScanResultData sent as a QR string to handleQrString.
 */
package com.veltania.code.qrscanner.generate.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.FragmentCommonGenerateBinding
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.generate.GenerateHelper.GenerateUtils
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.toQrString
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The short forms: Email, Phone and SMS (a title field, SMS adds its message), Viber and WhatsApp
 * (area code and number), and a linear barcode chosen by its BarcodeFormat ordinal (one content
 * field, checked against the format before the code is made). Facebook, Twitter and Instagram
 * use it as the two pages of their pager: the username or ID on page 0, the profile URL on page 1.
 */
class CommonGenerateFragment : Fragment() {

    /**
     * Cleared in onDestroyView. The binding getter throws outside the view's life, so focusInput,
     * which may run later, reads this field directly.
     */
    private var _binding: FragmentCommonGenerateBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays empty only in barcode mode, because the barcode overload of newInstance never puts a
     * type.
     */
    private var type = ""
    private var barcodeSource = -1
    private var source = 1
    private var hasTitle = true
    /**
     * Stays 0 unless the social overload put a page, so a form that is not paged takes the page-0
     * branch in submit.
     */
    private var socialPage = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCommonGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = it.getString("generate_type", "")
            barcodeSource = it.getInt("generate_barcode_source", -1)
            source = it.getInt("generate_source")
            hasTitle = it.getBoolean("generate_has_title", true)
            socialPage = it.getInt("generate_social_page")
        }
        // Viber and WhatsApp come without a title field: they take an area code and a number
        val isNumber = !hasTitle
        binding.clViberWhatsapp.visibility = if (isNumber) View.VISIBLE else View.GONE
        binding.etAreaCode.visibility = if (isNumber) View.VISIBLE else View.GONE
        binding.etInputNumber.visibility = if (isNumber) View.VISIBLE else View.GONE
        // The title is hidden for number forms and for barcodes; barcodes use the free text field
        // instead.
        binding.etTitleInput.visibility = if (isNumber || type.isEmpty()) View.GONE else View.VISIBLE
        // Only SMS and the barcodes take a free text
        binding.etTextInput.visibility = if (type == "SMS" || type.isEmpty()) View.VISIBLE else View.GONE

        binding.tvCommonGeneratePaste.setOnClickListener {
            binding.etTextInput.setText(ClipboardUtils.getText())
        }
        binding.btnCommonGenerate.setOnClickListener { submit() }
        // Logs once per view creation, with "Barcode" standing in for the empty type.
        GenerateReport.logGenerateMinimal(type.ifEmpty { "Barcode" }, source)
    }

    private fun submit() {
        val title = binding.etTitleInput.text.toString().trim()
        val text = binding.etTextInput.text.toString().trim()
        val number = binding.etAreaCode.text.toString().trim() + binding.etInputNumber.text.toString().trim()
        // Only the input the mode requires is checked, so an SMS message may be empty. Area code
        // and number are joined after trimming: " 44 " with an empty number gives "44", which
        // passes.
        val empty = when {
            type.isEmpty() -> text.isEmpty()
            !hasTitle -> number.isEmpty()
            else -> title.isEmpty()
        }
        if (empty) {
            ToastHelper.showToast(false, resources.getString(R.string.generate_empty_toast))
            return
        }
        // With any other host activity, submit stops silently after the empty check.
        val activity = activity as? GenerateContainerActivity ?: return
        if (type.isEmpty()) {
            // There is no toast either when the ordinal maps to no format.
            val format = GenerateUtils.formatForOrdinal(barcodeSource) ?: return
            // A value the format cannot encode (wrong length, check digit or characters) is refused
            if (!GenerateUtils.canEncode(format, text)) {
                ToastHelper.showToast(false, resources.getString(R.string.generate_barcode_invalid))
                return
            }
            activity.handleBarcodeContent(format, text)
            return
        }
        // Social types choose their field by page: page 0 fills the username or ID, and any other
        // page fills the URL, both from the title input. Any type not named here, WhatsApp
        // included, falls to the last branch and takes the joined number.
        val data = when (type) {
            "Email" -> QRScanResultData(type = type, emailAddress = title)
            "Phone" -> QRScanResultData(type = type, phoneNum = title)
            "SMS" -> QRScanResultData(type = type, smsNum = title, smsContent = text)
            "Viber" -> QRScanResultData(type = type, viberNumber = number)
            "Facebook" -> if (socialPage == 0) QRScanResultData(type = type, facebookID = title)
                else QRScanResultData(type = type, facebookURL = title)
            "Twitter" -> if (socialPage == 0) QRScanResultData(type = type, twitterUserName = title)
                else QRScanResultData(type = type, twitterURL = title)
            "Instagram" -> if (socialPage == 0) QRScanResultData(type = type, insUserName = title)
                else QRScanResultData(type = type, insURL = title)
            else -> QRScanResultData(type = type, whatsAppNumber = number)
        }
        activity.handleQrString(data.toQrString())
    }

    /**
     * SocialPlatformsPagerAdapter calls this when a page is selected. It targets the title input
     * and does nothing once the view is gone.
     */
    fun focusInput() {
        _binding?.let { KeyboardUtils.showSoftInput(it.etTitleInput) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(type: String, source: Int, hasTitle: Boolean = true): CommonGenerateFragment {
            return CommonGenerateFragment().apply {
                arguments = Bundle().apply {
                    putString("generate_type", type)
                    putInt("generate_source", source)
                    putBoolean("generate_has_title", hasTitle)
                }
            }
        }

        fun newInstance(type: String, source: Int, socialPage: Int): CommonGenerateFragment {
            // Builds through the first overload, so hasTitle is true, and then adds the page to
            // that same Bundle.
            return newInstance(type, source).apply { arguments?.putInt("generate_social_page", socialPage) }
        }

        fun newInstance(barcodeSource: Int, source: Int): CommonGenerateFragment {
            return CommonGenerateFragment().apply {
                arguments = Bundle().apply {
                    putInt("generate_barcode_source", barcodeSource)
                    putInt("generate_source", source)
                }
            }
        }
    }
}
