/*
 * Runs the five-step page through its timeline twice, once with ads filling and once with them
 * failing, and expects the same banner images, events and ending both times. Time moves through
 * idleOpeningAds, so every ad page the app starts is opened as the system would open it. image()
 * reads the drawable resource id each view was given, so banner stages are compared by resource.
 */
package com.elravo.android

import android.view.View
import android.widget.ImageView
import com.renrilin.stepaward.TestSupport.host
import com.renrilin.stepaward.TestSupport.idleOpeningAds
import com.renrilin.stepaward.TestSupport.openStarted
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EventSink

@RunWith(RobolectricTestRunner::class)
class ChifuActivityTest {

    private fun image(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun walksFiveStepsWhetherTheInterstitialClosesOrFails() {
        for (fill in listOf(true, false)) {
            // XYAdHandler.fill sets whether ads are delivered. The flow must reach every step
            // either way.
            XYAdHandler.fill = fill
            // Events are cleared on each pass, so the counts checked below belong to this run
            // only.
            EventSink.clear()
            ChifuActivity.start(host())
            val page = openStarted() as ChifuActivity
            val b = page.binding
            assertEquals(R.drawable.pdd_reward_bg1_type3_11, image(b.ivBanner))
            assertEquals(View.VISIBLE, b.tvCountdownFirst.visibility)
            // At 3.5 s the banner shows its second image. Ad pages opened so far are kept for the
            // final count.
            val ads = idleOpeningAds(3_500).toMutableList()
            assertEquals(R.drawable.pdd_reward_bg1_type3_11_2, image(b.ivBanner))
            assertFalse(page.isFinishing)
            // Another 6 s, 9.5 s in all, brings the fourth image and the second countdown.
            ads += idleOpeningAds(6_000)
            assertEquals(R.drawable.pdd_reward_bg1_type3_11_4, image(b.ivBanner))
            assertEquals(View.VISIBLE, b.tvCountdownSecond.visibility)
            assertFalse(page.isFinishing)
            // At 16 s all five step events have fired and the success mark shows, but the page
            // stays open.
            ads += idleOpeningAds(6_500)
            assertEquals(listOf("1", "2", "3", "4", "5"), EventSink.events.map { it.key })
            assertEquals(R.drawable.pdd_reward_bg1_type3_11_6, image(b.ivBanner))
            assertEquals(View.VISIBLE, b.ivSuccess.visibility)
            assertFalse(page.isFinishing)
            if (fill) {
                // five interstitials and the reward ads of steps 1 to 4, each a page of its own, all closed
                assertEquals(9, ads.size)
                assertTrue(ads.all { it.isFinishing })
                // With ads, the page closes by itself within three more seconds.
                idleOpeningAds(3_000)
            } else {
                assertTrue(ads.isEmpty())
                // Without ads, only tapping the success mark closes the page.
                b.ivSuccess.performClick()
            }
            assertTrue(page.isFinishing)
            // By the time the page closes, one event beyond the five step keys has been logged.
            assertEquals(6, EventSink.events.size)
        }
    }
}
