/*
 * Lays out a two-item vertical RecyclerView of 10 px rows with SpaceItemDecoration at a fixed 100
 * by 500 size, then measures the gaps the decoration adds.
 */
package com.midaza.shortvideo.greathit

import android.view.*
import android.view.View.MeasureSpec.*
import androidx.recyclerview.widget.*
import androidx.recyclerview.widget.RecyclerView.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SpaceItemDecorationTest {
    @Test
    fun gapBelowEachItemAndAboveTheFirst() {
        val c = RuntimeEnvironment.getApplication()
        val list = RecyclerView(c).apply {
            layoutManager = LinearLayoutManager(c)
            addItemDecoration(SpaceItemDecoration())
            adapter = object : Adapter<ViewHolder>() {
                // Each row is full width and 10 px tall, so any distance beyond that comes from
                // the decoration.
                override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : ViewHolder(View(c).apply { layoutParams = LayoutParams(-1, 10) }) {}
                override fun onBindViewHolder(h: ViewHolder, i: Int) {}
                override fun getItemCount() = 2
            }
            measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(500, EXACTLY))
            layout(0, 0, 100, 500)
        }
        // a.top is the gap above the first item, b.top minus a.bottom the gap between items, and
        // the bottom inset of b the gap after the last.
        val (a, b) = listOf(list.getChildAt(0), list.getChildAt(1))
        // 20 dp at density 1
        assertEquals(listOf(20, 20, 20), listOf(a.top, b.top - a.bottom, list.layoutManager!!.getBottomDecorationHeight(b)))
    }
}
