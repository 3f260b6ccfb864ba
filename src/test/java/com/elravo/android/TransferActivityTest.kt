/*
 * Checks the hand-off page in both modes. In test mode it saves the given source, starts
 * PddLaunchActivity and finishes between 100 and 200 ms later without tracking anything. Otherwise
 * it logs one event for the source. open() builds the page from TransferActivity.createIntent,
 * wrapping a LaunchActivity intent.
 */
package com.elravo.android

import android.content.Intent
import com.renrilin.stepaward.TestSupport.idle
import com.renrilin.stepaward.TestSupport.nextStarted
import com.renrilin.stepaward.module.lauch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import unnamed.AppConfig
import unnamed.EventSink

@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {

    private fun open(source: String) = Robolectric.buildActivity(
        TransferActivity::class.java,
        TransferActivity.createIntent(getApplication(), source, Intent(getApplication(), LaunchActivity::class.java))
    ).setup().get()

    @Test
    fun testModeSavesTheSourceAndOpensTheCampaignElseTracksTheSource() {
        EventSink.clear()
        // isTestMode is global AppConfig state, so each half sets it before opening the page.
        AppConfig.isTestMode = true
        val page = open("notice")
        assertEquals("notice", AppConfig.savedSource())
        assertEquals(PddLaunchActivity::class.java.name, nextStarted())
        // The page stays up for the first 100 ms and is gone by 200 ms.
        idle(100)
        assertFalse(page.isFinishing)
        idle(100)
        assertTrue(page.isFinishing)
        assertTrue(EventSink.events.isEmpty())

        // the app's own (hidden) source is tracked; the wrapped intent is not started, as it shares
        // the hidden extra key "" with the source, which overwrites it
        AppConfig.isTestMode = false
        open("")
        assertEquals(1, EventSink.events.size)
    }
}
