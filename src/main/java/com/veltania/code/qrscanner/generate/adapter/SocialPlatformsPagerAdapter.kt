package com.veltania.code.qrscanner.generate.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltania.code.qrscanner.generate.fragment.CommonGenerateFragment

/**
 * The two pages of a social platform form: page 0 takes the username (Facebook: the ID), page 1
 * the profile URL.
 */
class SocialPlatformsPagerAdapter(
    fragment: Fragment,
    private val platformType: String,
    private val generateSource: Int
) : FragmentStateAdapter(fragment) {

    private val pages = List(2) { it }

    private val fragmentManager = fragment.childFragmentManager

    /**
     * Puts the keyboard on the input of the page now shown.
     */
    fun selectPage(position: Int) {
        pages.getOrNull(position)?.let {
            (fragmentManager.findFragmentByTag("f${getItemId(it)}") as? CommonGenerateFragment)?.focusInput()
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        CommonGenerateFragment.newInstance(platformType, generateSource, pages[position])
}
