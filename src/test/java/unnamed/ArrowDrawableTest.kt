/*
 * ArrowDrawable rebuilds arrowPath only when its size changes. A rectangle added to the path
 * survives a redraw at the same 225 × 100 bounds, while 90 × 40 bounds replace it with a path
 * spanning exactly those bounds.
 */
package unnamed

import android.graphics.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ArrowDrawableTest {
    @Test
    fun pathRebuiltOnlyOnSizeChange() {
        val d = ArrowDrawable()
        val canvas = Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))
        fun draw(w: Int, h: Int) = RectF().also { d.setBounds(0, 0, w, h); d.draw(canvas); d.arrowPath.computeBounds(it, true) }
        assertEquals(RectF(0f, 0f, 225f, 100f), draw(225, 100))
        d.arrowPath.addRect(0f, 0f, 280f, 280f, Path.Direction.CW)
        assertEquals(RectF(0f, 0f, 280f, 280f), draw(225, 100))
        assertEquals(RectF(0f, 0f, 90f, 40f), draw(90, 40))
    }
}
