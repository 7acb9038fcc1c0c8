/*
 * Base fragment that inflates through createBinding(container) and calls initViews and
 * initListeners inside onCreateView, so both run before onViewCreated and can use the new binding.
 * loadData runs once, on the first onResume that has a view.
 */
package com.veltania.code.qrscanner.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<T : ViewBinding> : Fragment() {
    lateinit var binding: T
    /**
     * This is public, so setting it back to true makes the next resume call loadData again.
     */
    var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(container)
        initViews()
        initListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadIfNeeded()
    }

    abstract fun initViews()


    abstract fun initListeners()

    abstract fun createBinding(container: ViewGroup?): T
    abstract fun loadData()

    private fun loadIfNeeded() {
        // A resume without a view leaves isFirstLoad true, so loading waits for a later resume.
        if (view == null) return
        if (isFirstLoad) {
            loadData()
            isFirstLoad = false
        }
    }

    open fun tagName(): String {
        return ""
    }
}
