/*
 * Backs a ViewPager2 with a fixed, ready-built list of fragments, where each list position is one
 * page in the same order.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagesAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    /**
     * Returns the instance already in the list rather than building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
    override fun getItemCount(): Int = fragments.size
}
