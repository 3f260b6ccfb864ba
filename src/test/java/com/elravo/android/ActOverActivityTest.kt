/*
 * Checks that the closing page logs exactly one event when shown, docks its full-size window at
 * the bottom, and finishes by itself three seconds after opening.
 */
package com.elravo.android

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.renrilin.stepaward.TestSupport.host
import com.renrilin.stepaward.TestSupport.idle
import com.renrilin.stepaward.TestSupport.openStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EventSink

@RunWith(RobolectricTestRunner::class)
class ActOverActivityTest {

    @Test
    fun tracksShowsAtTheBottomAndClosesAfterThreeSeconds() {
        EventSink.clear()
        ActOverActivity.start(host(), null)
        val page = openStarted()
        assertEquals(1, EventSink.events.size)
        val window = page.window.attributes
        assertEquals(Gravity.BOTTOM, window.gravity)
        assertEquals(MATCH_PARENT, window.width)
        assertEquals(MATCH_PARENT, window.height)
        // The page is still open at 2.5 s and finished by 3 s, which brackets the auto-close
        // delay.
        idle(2_500)
        assertFalse(page.isFinishing)
        idle(500)
        assertTrue(page.isFinishing)
    }
}
