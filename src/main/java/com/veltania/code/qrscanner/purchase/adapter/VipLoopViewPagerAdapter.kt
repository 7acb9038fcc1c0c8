/*
 * Gives a ViewPager2 one fragment per PagerConfig in configList, created on demand from that
 * entry's title and lottiePath. The page count follows configList.size.
 */
package com.veltania.code.qrscanner.purchase.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VipLoopViewPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {

    data class PagerConfig(
        val title: String = "",
        val lottiePath: String = ""
    )

    var configList: ArrayList<PagerConfig> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        return VipPurchasePagerFragment.newInstance(configList[position].title, configList[position].lottiePath)
    }

    override fun getItemCount(): Int {
        return configList.size
    }
}
