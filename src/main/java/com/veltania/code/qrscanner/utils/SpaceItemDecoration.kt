/*
 * Adds spacing around RecyclerView items, swapping left and right under right-to-left layout.
 * Start and top space go only to the item at adapter position zero or below, while end and bottom
 * space go to every item, so neighbours in a row are separated by endSpace alone.
 */
package com.veltania.code.qrscanner.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.base.util.RtlUtil

class SpaceItemDecoration : RecyclerView.ItemDecoration {

    private var startSpace = 0
    private var endSpace = 0
    private var topSpace = 0
    private var bottomSpace = 0

    private var isRtl = RtlUtil.isRtl()

    constructor(side: Int, vertical: Int) {
        startSpace = side
        endSpace = side
        topSpace = vertical
        bottomSpace = vertical
    }

    /**
     * Sets every side from side and vertical first, then overrides only the end and bottom
     * spacing.
     */
    constructor(side: Int, vertical: Int, endSpace: Int, bottomSpace: Int) : this(side, vertical) {
        this.endSpace = endSpace
        this.bottomSpace = bottomSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the first item gets the start and top spacing
        if (parent.getChildAdapterPosition(view) <= 0) {
            if (isRtl) {
                outRect.right = startSpace
            } else {
                outRect.left = startSpace
            }
            outRect.top = topSpace
        }
        if (isRtl) outRect.left = endSpace else outRect.right = endSpace
        outRect.bottom = bottomSpace
    }
}
