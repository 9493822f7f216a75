/*
 * Adds fixed spacing around RecyclerView items, either below each item or distributed across grid
 * columns. The orientation constant given at construction and the includeEdge and hasHeader
 * setters control the offsets. These settings are read each time getItemOffsets runs.
 */
package com.lr.jimuboxmobile.view.adapter

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表间距：VERTICAL_LIST 在行与行之间留出间距（有头部时头部下方不留）；GRID_LIST 按列均分间距，
 * includeEdge 时最外一圈也留出间距
 */
class ActivityItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val VERTICAL_LIST = 1
        const val GRID_LIST = 2
    }

    /**
     * This is 10 dp converted to pixels; at density 3.0 it is 30 px.
     */
    private val space: Int = (10 * context.resources.displayMetrics.density).toInt()
    private var includeEdge = false
    private var hasHeader = false

    fun setIncludeEdge(includeEdge: Boolean) {
        this.includeEdge = includeEdge
    }

    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With a header, adapter position 0 gets no offset. The column below is still computed
        // from the raw adapter position.
        if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) {
            return
        }
        val manager = parent.layoutManager
        // GRID_LIST with any other layout manager falls back to list spacing.
        if (orientation == GRID_LIST && manager is GridLayoutManager) {
            val spanCount = manager.spanCount
            val column = position % spanCount
            if (includeEdge) {
                // Every column receives the same total horizontal offset. With 2 columns and 30
                // px, column 0 gets left 30 and right 15, and column 1 gets left 15 and right 30,
                // so both total 45.
                outRect.left = space - column * space / spanCount
                outRect.right = (column + 1) * space / spanCount
                if (position < spanCount) {
                    outRect.top = space
                }
                outRect.bottom = space
            } else {
                // Without edges the outer sides get nothing. With 2 columns and 30 px, column 0
                // gets left 0 and right 15, and column 1 gets left 15 and right 0, leaving 30 px
                // between them.
                outRect.left = column * space / spanCount
                outRect.right = space - (column + 1) * space / spanCount
                // Only rows after the first get a top gap.
                if (position >= spanCount) {
                    outRect.top = space
                }
            }
        } else {
            outRect.bottom = space
        }
    }
}
