/*
 * Runs the lucky-bag page through its three reward stages with ads filling. It checks the drawn
 * amounts, that stage three pays the sum of the first two, the closing images, and that the page
 * finishes into LoopActivity.
 */
package com.elravo.android

import android.view.View
import com.renrilin.stepaward.TestSupport.host
import com.renrilin.stepaward.TestSupport.idleOpeningAds
import com.renrilin.stepaward.TestSupport.nextStarted
import com.renrilin.stepaward.TestSupport.openStarted
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CategoryConfig
import unnamed.EventSink

@RunWith(RobolectricTestRunner::class)
class LuckyBagActivityTest {

    @Test
    fun threeStagesWithTheSumLastThenWithdrawFinishedAndTheLoopPage() {
        XYAdHandler.fill = true
        CategoryConfig.current = ""
        EventSink.clear()
        val rewards = LuckyBagActivity.rewardMap
        // rewardMap is shared static state, so it is emptied first to make every stage value come
        // from this run.
        rewards.clear()
        LuckyBagActivity.start(host())
        val page = openStarted() as LuckyBagActivity
        val b = page.binding
        // Stage one is drawn as soon as the page opens, from 80 to 90 inclusive.
        assertTrue(rewards[1]!! in 80..90)
        // Back is swallowed while the stages run.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        idleOpeningAds(7_000)
        assertTrue(rewards[2]!! in 10..30)
        idleOpeningAds(6_000)
        // Stage three pays the sum of the first two, for example 85 and 20 give 105.
        assertEquals(rewards[1]!! + rewards[2]!!, rewards[3])
        assertEquals(listOf("1", "2", "3"), EventSink.events.map { it.key })
        // At 19 s in, the sixth background and its timer show.
        idleOpeningAds(6_000)
        assertEquals(R.drawable.yg_act_bg_lingshe6, shadowOf(b.layoutLingshe.background).createdFromResId)
        assertEquals(View.VISIBLE, b.time06.visibility)
        idleOpeningAds(3_000)
        assertEquals(View.VISIBLE, b.layoutLingshe7.visibility)
        assertEquals(R.drawable.yg_act_bg_lingshe7, shadowOf(b.layoutLingshe7.drawable).createdFromResId)
        assertFalse(page.isFinishing)
        // At 25 s the page closes and hands over to the loop page.
        idleOpeningAds(3_000)
        assertTrue(page.isFinishing)
        assertEquals(LoopActivity::class.java.name, nextStarted())
    }
}
