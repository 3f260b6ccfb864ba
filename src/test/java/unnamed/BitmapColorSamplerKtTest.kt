/*
 * getColorFromBitmap returns the share of each sampled colour. Four samples on this 4 × 4 bitmap
 * hit three red points and the blue one, giving 0.75 and 0.25, and 17 samples throw.
 */
package unnamed

import android.graphics.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class BitmapColorSamplerKtTest {
    @Test
    fun coloursAndTooManySamples() {
        val b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        b.eraseColor(Color.RED)
        b.setPixel(2, 2, Color.BLUE)
        b.setPixel(1, 1, Color.GREEN) // not on the 2 x 2 grid
        assertEquals(mapOf(Color.RED to 0.75f, Color.BLUE to 0.25f), BitmapColorSamplerKt.getColorFromBitmap(b, 4))
        assertThrows(Exception::class.java) { BitmapColorSamplerKt.getColorFromBitmap(b, 17) }
    }
}
