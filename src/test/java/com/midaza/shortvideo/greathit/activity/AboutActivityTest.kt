/*
 * Covers the about page: its version label, the agreement and privacy links, which open URL
 * intents taken from AppConfig, and the back button. A second test checks the device-info panel
 * that appears on the ninth tap on the app name. The page is built lazily once per test. tap()
 * runs the main looper after each click, so toasts and started activities can be seen.
 */
package com.midaza.shortvideo.greathit.activity

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.midaza.shortvideo.greathit.R
import com.renrilin.stepaward.TestSupport.toast
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val a by lazy { Robolectric.buildActivity(AboutActivity::class.java).setup().get() }

    private fun tap(id: Int) = a.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    @Test
    fun showsVersionOpensDocumentsAndGoesBack() {
        assertEquals("Version 1.0.0", a.findViewById<TextView>(R.id.about_app_version).text)
        tap(R.id.about_proto)
        assertEquals(AppConfig.get("user.agreement.url"), shadowOf(a).nextStartedActivity.dataString)
        tap(R.id.about_privacy)
        assertEquals(AppConfig.get("privacy.policy.url"), shadowOf(a).nextStartedActivity.dataString)
        tap(R.id.about_back)
        assertTrue(a.isFinishing)
    }

    @Test
    fun ninthTapOnNameShowsInfoThatCopies() {
        val info = a.findViewById<TextView>(R.id.app_info)
        // Taps one to four show no toast. Taps five to eight count down the taps left, so the
        // eighth reports 8 minus 8, which is 0.
        for (i in 1..8) {
            tap(R.id.about_app_name)
            assertEquals(if (i > 4) "还有${8 - i}展示设备信息" else null, toast())
        }
        assertEquals(View.GONE, info.visibility)
        // The ninth tap reveals the panel.
        tap(R.id.about_app_name)
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(info.text.startsWith("渠道：official===official") && info.text.endsWith("sdk版本:stub-1.0 "))
        // Tapping the panel copies its full text to the clipboard and confirms with a toast.
        tap(R.id.app_info)
        assertEquals(info.text.toString(), ClipboardUtils.getText().toString())
        assertEquals("复制成功", toast())
    }
}
