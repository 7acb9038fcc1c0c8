package com.veltania.code.qrscanner.history.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltania.code.qrscanner.history.fragment.HistoryListFragment

class HistoryViewPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {

    /**
     * The first entry feeds the scan tab and the last the generate tab; getItemCount follows the
     * list size.
     */
    var historyTypes = arrayListOf("bundle_history_type_scan", "bundle_history_type_generate")
    private val hostFragmentManager = context.childFragmentManager
    /**
     * A page the fragment manager restored (tagged "f" + position) is taken over; otherwise it is
     * created once and reused, so createFragment returns the same instance each time.
     */
    private val scanFragment by lazy {
        hostFragmentManager.findFragmentByTag("f0") as? HistoryListFragment
            ?: HistoryListFragment.newInstance(historyTypes.first())
    }
    private val generateFragment by lazy {
        hostFragmentManager.findFragmentByTag("f1") as? HistoryListFragment
            ?: HistoryListFragment.newInstance(historyTypes.last())
    }

    fun fragmentAt(position: Int):HistoryListFragment{
        // Any position other than 0 maps to the generate tab.
        return if (position==0) scanFragment else generateFragment
    }

    fun refreshTab(position: Int) {
        if(position==0){
            scanFragment.refresh()
        }else{
            generateFragment.refresh()
        }
    }

    fun setSelectionMode(isEdit: Boolean) {
        // Sent to both tabs, whether they are added or not.
        scanFragment.setSelectionMode(isEdit)
        generateFragment.setSelectionMode(isEdit)
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            scanFragment
        } else {
            generateFragment
        }
    }

    override fun getItemCount() = historyTypes.size

    fun search(tabPosition: Int, query: String?, firstLoad: Boolean = false) {
        // A null query, or one for which isBlank holds, clears the tab's search
        // instead.
        if (query == null || query.isBlank()) {
            clearTabSearch(tabPosition, firstLoad)
        } else {
            searchTab(query, tabPosition, firstLoad)
        }
    }

    private fun searchTab(query: String, tabPosition: Int, firstLoad: Boolean) {
        // A tab that is not yet added ignores the call. firstLoad picks loadPage(query, true) over
        // loadPage(query).
        if(tabPosition==0 && scanFragment.isAdded){
            if(firstLoad){
                scanFragment.loadPage(query,true)
            }else{
                scanFragment.loadPage(query)
            }
        }
        if(tabPosition==1&&generateFragment.isAdded){
            if(firstLoad){
                generateFragment.loadPage(query,true)
            }else{
                generateFragment.loadPage(query)
            }
        }
    }

    private fun clearTabSearch(tabPosition: Int, firstLoad: Boolean) {
        // Positions other than 0 and 1 do nothing.
        when(tabPosition){
            0 ->{
                if(scanFragment.isAdded)scanFragment.loadPage("",firstLoad)
            }
            1 ->{
                if(generateFragment.isAdded)generateFragment.loadPage("",firstLoad)
            }
        }
    }

}
