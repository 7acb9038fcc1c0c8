/*
 * Builds a HistoryFilterView on its own and sets it up with setupType(false). It checks that
 * tapping a row of the type list stores the row's key in selectFormat and reports the FilterItem
 * to the listener, and that the reset button clears selectFormat and reports null. Every listener
 * call is kept in picked, so its last entry is the latest report.
 */
package com.veltania.code.qrscanner.generate.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.history.bean.FilterItem
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class HistoryFilterViewTest {

    @Test
    fun aTappedTypeSelectsItsKeyAndResetClearsIt() {
        val view = HistoryFilterView(RuntimeEnvironment.getApplication())
        val picked = mutableListOf<FilterItem?>()
        // The listener is a lambda property and may receive null.
        view.setOnSelectTypeListener = { picked += it }
        view.setupType(false)
        // The measure and layout give the inner RecyclerView its children, so
        // findViewHolderForAdapterPosition can return a holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val list = view.findViewById<RecyclerView>(R.id.rv_type_list)!!
        // The generate list: Website, Barcode, Text ...; the key, not the label, is kept.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Barcode", view.selectFormat)
        assertEquals("Barcode", picked.last()!!.key)

        view.findViewById<View>(R.id.tv_type_selector_reset)!!.performClick()
        assertNull(view.selectFormat)
        assertNull(picked.last())
    }
}
