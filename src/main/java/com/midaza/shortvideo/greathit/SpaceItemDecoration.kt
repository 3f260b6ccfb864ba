/*
 * Gives each RecyclerView item a bottom gap of space pixels, and also a top gap for the item at
 * layout position 0.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    var space = 20f.dp

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = space
        if (parent.getChildLayoutPosition(view) == 0) // 第一个 item 顶部同样留出间距
            outRect.top = space
    }

    /**
     * Converts dp to pixels with the system density, adding 0.5 to round: at density 2.0, 20f
     * becomes 40.
     */
    val Float.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
