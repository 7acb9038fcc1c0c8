/*
 * Base for result fragments that share one ScanResultViewModel scoped to the host activity; each
 * subclass implements observeResult.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel

abstract class BaseResultFragment : Fragment() {

    val viewModel: ScanResultViewModel by activityViewModels()
    abstract fun observeResult()
}
