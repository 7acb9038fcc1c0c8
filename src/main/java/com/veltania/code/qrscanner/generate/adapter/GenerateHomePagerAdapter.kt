package com.veltania.code.qrscanner.generate.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltania.code.qrscanner.generate.fragment.GenerateHomeContainerFragment

class GenerateHomePagerAdapter(context: Fragment) : FragmentStateAdapter(context) {
    private val firstPage by lazy {
        GenerateHomeContainerFragment.newInstance(0)
    }

    private val secondPage by lazy {
        GenerateHomeContainerFragment.newInstance(1)
    }

    /**
     * Both pages get the position. Touching them here creates any page that does not exist yet.
     */
    fun updatePosition(position: Int) {
        firstPage.generateSource = position
        secondPage.generateSource = position
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Every position except 0 maps to the second page.
        return if (position == 0) {
            firstPage
        } else {
            secondPage
        }
    }
}
