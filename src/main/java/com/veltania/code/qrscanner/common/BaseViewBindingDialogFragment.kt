/*
 * Base dialog fragment whose view comes from createBinding. setupViews runs once that view exists,
 * and loadData runs from onResume. The first resume that has a view always loads. Later resumes
 * load only when canReload returns false. canReload is not open and always returns true, so here
 * only that first resume loads.
 */
package com.veltania.code.qrscanner.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<T : ViewBinding> : DialogFragment() {
    lateinit var binding: T

    private var isFirstLoad = true

    private fun reloadIfNeeded() {
        // If no view exists yet, this returns without loading and keeps isFirstLoad true, so the
        // next resume that has a view still loads.
        if (view == null) return
        if (isFirstLoad) {
            loadData()
            isFirstLoad = false
        } else {
            if (!canReload()) {
                loadData()
            }
        }
    }

    protected fun canReload(): Boolean {
        return true
    }

    /**
     * commitAllowingStateLoss lets this run after the host's state is saved, but the added dialog
     * may then be missing after a restore.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag)
            .commitAllowingStateLoss()
    }

    fun showWithTransition(
        manager: FragmentManager, tag: String?, view: View, transitionName: String
    ) {
        // Pairs the given view with transitionName so the transition can animate it into this
        // dialog.
        manager.beginTransaction().add(this, tag)
            .addSharedElement(view, transitionName).commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }

    abstract fun setupViews(savedInstanceState: Bundle?)

    abstract fun loadData()

    abstract fun createBinding(): T

}
