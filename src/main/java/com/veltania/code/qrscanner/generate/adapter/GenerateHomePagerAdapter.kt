package com.veltania.code.qrscanner.generate.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltania.code.qrscanner.generate.fragment.GenerateHomeContainerFragment

class GenerateHomePagerAdapter(context: Fragment) : FragmentStateAdapter(context) {
    private val fragmentManager = context.childFragmentManager

    private var generateSource: Int? = null

    /**
     * Both pages get the position: those added (tagged "f" + item id, restored ones too) at once,
     * a page that does not exist yet when it is created.
     */
    fun updatePosition(position: Int) {
        generateSource = position
        for (page in 0 until itemCount) {
            (fragmentManager.findFragmentByTag("f${getItemId(page)}") as? GenerateHomeContainerFragment)
                ?.generateSource = position
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Every position except 0 maps to the second page.
        val page = GenerateHomeContainerFragment.newInstance(if (position == 0) 0 else 1)
        generateSource?.let { page.generateSource = it }
        return page
    }
}
