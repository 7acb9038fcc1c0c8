/*
 * Shows the generation home screen: onCreate inflates the view binding, adds a tagged
 * GenerateHomeFragment once and sets the title from a string resource.
 */
package com.veltania.code.qrscanner.generate

import android.os.Bundle
import com.veltania.code.qrscanner.generate.fragment.GenerateHomeFragment
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import databinding.ActivityGenerateHomeBinding

class GenerateHomeActivity : ToolbarCommonActivity() {

    private lateinit var mBinding: ActivityGenerateHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGenerateHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // On recreation the fragment manager restores the tagged fragment, so adding only without
        // saved state avoids a second copy; commitAllowingStateLoss does not throw after state was
        // saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentLayout, GenerateHomeFragment(), GenerateHomeFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }

        setHomeTitle()
    }

    fun setHomeTitle() {
        title = getString(R.string.generate_home_title)
    }
}
