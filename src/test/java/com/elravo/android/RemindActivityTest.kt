/*
 * Checks both exits of the remind page. The ad button reports 0 at once and closes the page
 * together with the loop page that opened it. The start button reports 1 only after an ad shown
 * three seconds later. The results list holds whatever each start callback receives.
 */
package com.elravo.android

import android.widget.TextView
import com.renrilin.stepaward.TestSupport.host
import com.renrilin.stepaward.TestSupport.idle
import com.renrilin.stepaward.TestSupport.idleOpeningAds
import com.renrilin.stepaward.TestSupport.openStarted
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemindActivityTest {

    @Test
    fun adButtonEndsWithZeroAndStopsTheLoopPageStartButtonWithOne() {
        XYAdHandler.fill = true
        // The hint shows the count stored under key 3 of RewardActivity.rewardCounts, 105 here.
        RewardActivity.rewardCounts[3] = 105
        val results = mutableListOf<Int>()
        // the loop page opens the remind page and hands on its result
        LoopActivity.start(host()) { results += it }
        // Two pages open in order: first the loop page, then the remind page it launches.
        val loop = openStarted()
        val page = openStarted() as RemindActivity
        // Running pending work lets the page show its opening toast.
        idle(0)
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals("105", page.binding.hintText.text.toString())
        page.onBackPressed()
        assertFalse(page.isFinishing)
        // The loop countdown is read before the tap, so the check below can show that it stopped.
        val countdown = loop.findViewById<TextView>(R.id.tv_countdown).text.toString()
        page.binding.adButton.performClick()
        idle(0)
        assertEquals(listOf(0), results)
        assertTrue(page.isFinishing && loop.isFinishing)
        // a tick would also reach the remind page, whose countdown text cannot be built here (hidden colours)
        idle(2_000)
        assertEquals(countdown, loop.findViewById<TextView>(R.id.tv_countdown).text.toString())

        results.clear()
        RemindActivity.start(host()) { results += it }
        val other = openStarted() as RemindActivity
        other.binding.startButton.performClick()
        // Nothing is reported in the first 2.5 s after Start. The ad opens in the next half
        // second, and the result 1 follows it.
        idle(2_500)
        assertTrue(results.isEmpty())
        assertEquals(1, idleOpeningAds(500).size)
        idle(500)
        assertEquals(listOf(1), results)
        assertTrue(other.isFinishing)
    }
}
