package com.veltania.code.qrscanner.scanResult.fragment

import ObdeNix.GreatNestedThousand_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.scan.FarsiMetricsPresentation_2
import com.veltania.code.qrscanner.scanResult.adapter.OwnerPatternInterpolate_2
import com.veltania.code.qrscanner.scanResult.bean.YearsScalingAdvances_2

class ContactsResultFragment : BaseResultFragment() {
    private lateinit var binding: GreatNestedThousand_2
    private val items = arrayListOf<YearsScalingAdvances_2>()
    /**
     * Created on first access, which is setupList() in onViewCreated, so context is already
     * attached when it is built.
     */
    private val contactAdapter: OwnerPatternInterpolate_2 by lazy {
        OwnerPatternInterpolate_2(context)
    }

    companion object {
        fun newInstance() = ContactsResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GreatNestedThousand_2.OwnerPatternInterpolate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter and placeholder rows must be in place before any result can
        // replace them.
        setupList()
        BuddyRatingsForwards()
    }

    override fun BuddyRatingsForwards() {
        // The callback is scoped to viewLifecycleOwner, the same lifecycle that owns binding.
        QuotaOptionDestination().RangeSlovakChromatic().SoftSecondsInterlace(
            viewLifecycleOwner
        ) { it ->
            it.YearsScalingAdvances()?.let {
                // Clearing first drops the placeholder rows and any earlier result, so repeated
                // results never stack duplicate rows.
                items.clear()
                it.YearsScalingAdvances()?.let { people ->
                    if (!people.FileTremorEstablish().isNullOrBlank()) {
                        // The name row appears only when the name is non-blank.
                        items.add(
                            YearsScalingAdvances_2(
                                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_name,
                                FarsiMetricsPresentation_2.FarsiMetricsPresentation(people.FileTremorEstablish())
                            )
                        )
                    }
                }
                // The check guards the !! below, which relies on both calls returning the same
                // value.
                if (!it.ShearSignerFootnote().isNullOrBlank()) {
                    items.add(
                        YearsScalingAdvances_2(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_title,
                            it.ShearSignerFootnote()!!
                        )
                    )
                }
                if (!it.OwnerPatternInterpolate().isNullOrBlank()) {
                    items.add(
                        YearsScalingAdvances_2(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_company,
                            FarsiMetricsPresentation_2.FarsiMetricsPresentation(
                                it.OwnerPatternInterpolate()
                            )
                        )
                    )
                }
                // Each non-null, non-blank number gets its own row. Rows follow a fixed order:
                // name, title, company, phones, emails, websites, addresses.
                it.HaloDialogDropping().forEach { number ->
                    number.FarsiMetricsPresentation()?.let { accountNo ->
                        if (accountNo.isNotBlank()) {
                            items.add(
                                YearsScalingAdvances_2(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_phone,
                                    accountNo
                                )
                            )
                        }
                    }
                }
                it.FileTremorEstablish().forEach { KeyValue ->
                    KeyValue.FarsiMetricsPresentation()?.let { email ->
                        if (email.isNotBlank()) {
                            items.add(
                                YearsScalingAdvances_2(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_email,
                                    email
                                )
                            )
                        }
                    }
                }
                it.QuotaOptionDestination().forEach { url ->
                    items.add(
                        YearsScalingAdvances_2(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_website,
                            url
                        )
                    )
                }
                // An address's lines are joined with the default ", " separator, so ["1 Main St",
                // "Springfield"] becomes "1 Main St, Springfield".
                it.FarsiMetricsPresentation().forEach { address ->
                    items.add(
                        YearsScalingAdvances_2(
                            com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_address,
                            FarsiMetricsPresentation_2.FarsiMetricsPresentation(
                                address.FarsiMetricsPresentation().joinToString()
                            )
                        )
                    )
                }
                contactAdapter.FlipCascadeDistributing(items)
                // A full refresh is used because the row count changes with every result.
                contactAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupList() {
        binding.FileTremorEstablish.layoutManager = LinearLayoutManager(context)
        binding.FileTremorEstablish.adapter = contactAdapter
        // Empty rows for each contact field, replaced once a result is observed
        items.add(
            YearsScalingAdvances_2(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_name, "")
        )
        items.add(
            YearsScalingAdvances_2(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_title, "")
        )
        items.add(
            YearsScalingAdvances_2(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_company,
                ""
            )
        )
        items.add(
            YearsScalingAdvances_2(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_phone, "")
        )
        items.add(
            YearsScalingAdvances_2(com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_email, "")
        )
        items.add(
            YearsScalingAdvances_2(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_website,
                ""
            )
        )
        items.add(
            YearsScalingAdvances_2(
                com.veltania.qr.code.scanner.reader.R.mipmap.qr_ic_create_address,
                ""
            )
        )
        contactAdapter.FlipCascadeDistributing(items)
        contactAdapter.notifyDataSetChanged()
    }

}
