/*
 * Returns the fragment it wraps, for use as a lazy owner producer.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerFactoryProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
