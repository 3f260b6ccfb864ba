/*
 * Checks that the countdown page ticks once a second, ignores Back, and after four seconds
 * finishes and opens the page for the current category. An empty category leads to
 * LuckyBagActivity and another value to RewardActivity. Time moves only through TestSupport.idle
 * on Robolectric's paused main looper.
 */
package com.elravo.android

import android.view.View
import com.renrilin.stepaward.TestSupport.host
import com.renrilin.stepaward.TestSupport.idle
import com.renrilin.stepaward.TestSupport.nextStarted
import com.renrilin.stepaward.TestSupport.openStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.CategoryConfig

@RunWith(RobolectricTestRunner::class)
class ActActivityTest {

    @Test
    fun countsDownFourSecondsThenOpensThePageOfItsCategory() {
        // hidden category names are all "": "" takes the first branches (lucky bag)
        CategoryConfig.current = ""
        // the test-mode entry opens the countdown page
        Robolectric.buildActivity(PddLaunchActivity::class.java).setup()
        val page = openStarted() as ActActivity
        val b = page.binding
        assertEquals(View.VISIBLE, b.actBgLayout.visibility)
        val first = b.tvSeconds.text.toString().toInt()
        assertEquals("$first", b.tvJifuCountdown.text.toString())
        // After two seconds the number shown has dropped by exactly two, so it ticks once per
        // second.
        idle(2_000)
        assertEquals("${first - 2}", b.tvSeconds.text.toString())
        // Back is pressed at 2 s. The page is still open at 3.5 s and finishes only at the 4 s
        // mark, so Back does not close it early.
        page.onBackPressed()
        idle(1_500)
        assertFalse(page.isFinishing)
        idle(500)
        assertTrue(page.isFinishing)
        assertEquals(LuckyBagActivity::class.java.name, nextStarted())

        // A non-empty category hides the background layout and leads to RewardActivity after the
        // same four seconds.
        CategoryConfig.current = "other"
        ActActivity.start2(host(), null)
        val other = openStarted() as ActActivity
        assertEquals(View.GONE, other.binding.actBgLayout.visibility)
        idle(4_000)
        assertEquals(RewardActivity::class.java.name, nextStarted())
    }
}
