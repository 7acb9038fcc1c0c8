/*
 * Feeds a ViewPager2 from a mutable list of fragment instances that the adapter itself holds. Each
 * page's stable id is the hashCode of its fragment instance. Pages are replaced as a whole through
 * submitList.
 */
package com.veltania.code.qrscanner.purchase.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Both secondary constructors copy the given list, so later changes to the caller's list do
     * not reach the adapter.
     */
    constructor(fragment: Fragment, fragments: List<Fragment> = emptyList()) :
            this(fragment.childFragmentManager, fragment.lifecycle, fragments.toMutableList())

    constructor(activity: FragmentActivity, fragments: List<Fragment> = emptyList()) :
            this(activity.supportFragmentManager, activity.lifecycle, fragments.toMutableList())

    override fun createFragment(position: Int): Fragment = fragments[position]
    override fun getItemCount(): Int = fragments.size
    /**
     * This must agree with containsItem: the state adapter uses both to decide which fragments to
     * keep or destroy.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
    /**
     * This returns the backing list itself, so it reflects any later submitList.
     */
    fun getCurrentList(): List<Fragment> = fragments
    /**
     * This clears and refills the list, then rebinds every page with no diffing.
     */
    fun submitList(data: List<Fragment>) {
        fragments.clear()
        fragments.addAll(data)
        notifyDataSetChanged()
    }
}
