/*
 * Starts LaunchActivity against the local servers. It checks that both teleprompter fragments have
 * views, that the content tree holds the video button and the refresh layout, and that the records
 * container exists.
 */
package com.renrilin.stepaward.module.lauch

import com.renrilin.stepaward.R
import com.renrilin.stepaward.TestSupport
import com.velnotix.fragment.TeleprompterFragment
import com.velnotix.fragment.TeleprompterRecordsFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @Before
    fun setUp() = TestSupport.startServers()

    @Test
    fun opensWithBothTeleprompterPages() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.any { it is TeleprompterFragment && it.view != null })
        assertTrue(fragments.any { it is TeleprompterRecordsFragment && it.view != null })
        // describe skips hidden views, so the ids matched below are on screen; the dump is also
        // printed.
        val screen = TestSupport.describe(activity.findViewById(android.R.id.content))
        println(screen)
        assertTrue(screen.contains("#btn_video") && screen.contains("#refresh_layout"))
        assertTrue(activity.findViewById<android.view.View>(R.id.launch_records) != null)
    }
}
