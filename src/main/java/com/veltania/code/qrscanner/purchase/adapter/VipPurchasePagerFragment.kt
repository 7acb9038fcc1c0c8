/*
 * A page fragment for the purchase pager. It inflates its view binding in onCreateView and then
 * runs initUI from onViewCreated. newInstance creates the fragment with an arguments Bundle
 * attached.
 */
package com.veltania.code.qrscanner.purchase.adapter

import databinding.PurchaseVpBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class VipPurchasePagerFragment : Fragment() {

    companion object {
        fun newInstance(title: String, lottiePath: String) =
            VipPurchasePagerFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    private var _binding: PurchaseVpBinding? = null
    /**
     * Non-null accessor over _binding. It throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PurchaseVpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    /**
     * 初始化UI
     */
    private fun initUI() {

    }
}
