/*
 * Shows a scanned contact card as a vertical list of rows, each pairing an icon with one line of
 * text. When the view is created, setupList attaches the adapter and fills it with seven rows
 * whose text is empty, one for each contact field. observeResult then watches the shared view
 * model's barcodeResult. For each result that carries contactInfo, it rebuilds the same items list
 * from that contact's fields and hands it back to the adapter. Because setupList runs first, the
 * empty rows are on screen until a contact result is delivered and replaces them.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.ContactsResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.scan.QuotedPrintableDecoder
import com.veltania.code.qrscanner.scanResult.adapter.ContactResultAdapter
import com.veltania.code.qrscanner.scanResult.bean.ContactResult

class ContactsResultFragment : BaseResultFragment() {
    private lateinit var binding: ContactsResultBinding
    /**
     * Single mutable list used by both setupList and every observed result, and the same list
     * object is assigned to the adapter each time.
     */
    private val items = arrayListOf<ContactResult>()
    /**
     * Built on first access, which happens in setupList once the fragment's view exists.
     */
    private val contactAdapter: ContactResultAdapter by lazy {
        ContactResultAdapter(context)
    }

    companion object {
        fun newInstance() = ContactsResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        observeResult()
    }

    /**
     * Emissions whose contactInfo is null are ignored, so the rows already shown stay as they are.
     */
    override fun observeResult() {
        viewModel.barcodeResult.observe(
            viewLifecycleOwner
        ) { it ->
            it.contactInfo?.let {
                // Cleared for each result so that a repeated emission replaces the rows rather
                // than appending to them.
                items.clear()
                // A name row is added only when formattedName is not null or blank, and its text
                // is passed through QuotedPrintableDecoder.decode; the title below is added as is,
                // without decoding.
                it.name?.let { people ->
                    if (!people.formattedName.isNullOrBlank()) {
                        items.add(
                            ContactResult(
                                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_name,
                                QuotedPrintableDecoder.decode(people.formattedName)
                            )
                        )
                    }
                }
                if (!it.title.isNullOrBlank()) {
                    items.add(
                        ContactResult(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_title,
                            it.title!!
                        )
                    )
                }
                if (!it.organization.isNullOrBlank()) {
                    items.add(
                        ContactResult(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_company,
                            QuotedPrintableDecoder.decode(
                                it.organization
                            )
                        )
                    )
                }
                // One row per phone entry, skipping entries whose number is null or blank; emails
                // below follow the same rule.
                it.phones.forEach { number ->
                    number.number?.let { accountNo ->
                        if (accountNo.isNotBlank()) {
                            items.add(
                                ContactResult(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_phone,
                                    accountNo
                                )
                            )
                        }
                    }
                }
                it.emails.forEach { KeyValue ->
                    KeyValue.address?.let { email ->
                        if (email.isNotBlank()) {
                            items.add(
                                ContactResult(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_email,
                                    email
                                )
                            )
                        }
                    }
                }
                // URLs get no blank check, so an empty string in urls still produces a row with
                // empty text.
                it.urls.forEach { url ->
                    items.add(
                        ContactResult(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_website,
                            url
                        )
                    )
                }
                // Each address's lines are joined with joinToString's default ", " separator
                // before decoding, so the lines "1 Main St" and "Springfield" become "1 Main St,
                // Springfield".
                it.addresses.forEach { address ->
                    items.add(
                        ContactResult(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_address,
                            QuotedPrintableDecoder.decode(
                                address.addressLines.joinToString()
                            )
                        )
                    )
                }
                // Rows end up in the order name, title, company, phones, emails, websites,
                // addresses, and a missing field gives no row, unlike the seven rows from
                // setupList.
                contactAdapter.data = items
                // Redraws the whole list, since items was rebuilt from scratch.
                contactAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupList() {
        binding.rvContactsResult.layoutManager = LinearLayoutManager(context)
        binding.rvContactsResult.adapter = contactAdapter
        // Empty rows for each contact field, replaced once a result is observed
        items.add(
            ContactResult(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_name, "")
        )
        items.add(
            ContactResult(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_title, "")
        )
        items.add(
            ContactResult(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_company,
                ""
            )
        )
        items.add(
            ContactResult(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_phone, "")
        )
        items.add(
            ContactResult(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_email, "")
        )
        items.add(
            ContactResult(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_website,
                ""
            )
        )
        items.add(
            ContactResult(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_address,
                ""
            )
        )
        // Hands the seven empty rows to the adapter so the list has its full shape before any
        // result is observed.
        contactAdapter.data = items
        contactAdapter.notifyDataSetChanged()
    }

}
