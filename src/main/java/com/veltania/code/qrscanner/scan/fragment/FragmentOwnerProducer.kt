/*
 * Always yields the same wrapped fragment, serving as an owner lambda.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
