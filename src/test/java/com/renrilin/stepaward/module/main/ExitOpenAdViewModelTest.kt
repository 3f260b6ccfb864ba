/*
 * Tests ExitOpenAdViewModel with a FrameLayout as the ad container. A show requested before
 * loading still yields exactly one ad view, while a cleared model or a restricted AdGuard yields
 * none. Main-looper tasks are run after each call so that posted work is done before each
 * assertion.
 */
package com.renrilin.stepaward.module.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdGuard

@RunWith(RobolectricTestRunner::class)
class ExitOpenAdViewModelTest {
    private lateinit var activity: Activity
    private lateinit var box: FrameLayout
    private val model = ExitOpenAdViewModel()

    @Before
    fun setUp() {
        // showCount is static, as the null receiver shows, so it is reset by reflection before
        // every test.
        ExitOpenAdViewModel::class.java.getDeclaredField("showCount").apply { isAccessible = true }.setInt(null, 0)
        XYAdHandler.fill = true
        AdGuard.restricted = false
        activity = Robolectric.setupActivity(Activity::class.java)
        box = FrameLayout(activity)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showAskedBeforeLoadHappensAfterItAndOnlyOnce() {
        model.showAd(activity); idle()
        model.loadAd(activity, box); idle()
        // The early show is replayed after the load, giving one child, and the container is left
        // GONE.
        assertEquals(1, box.childCount)
        assertEquals(View.GONE, box.visibility)
        model.showAd(activity); idle()
        assertEquals(1, box.childCount)
    }

    @Test
    fun clearedModelShowsNoPendingAd() {
        val store = ViewModelStore()
        // The model is made through a ViewModelStore so that store.clear() can clear it, which a
        // plain constructor call cannot do.
        val cleared = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ExitOpenAdViewModel::class.java]
        cleared.showAd(activity); idle()
        cleared.loadAd(activity, box)
        store.clear(); idle()
        assertEquals(0, box.childCount)
    }

    @Test
    fun guardedStateLoadsNothing() {
        AdGuard.restricted = true
        model.loadAd(activity, box); idle()
        AdGuard.restricted = false
        model.showAd(activity); idle()
        assertEquals(0, box.childCount)
    }
}
