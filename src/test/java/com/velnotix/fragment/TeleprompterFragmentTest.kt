package com.velnotix.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.blizzard.tool.utils.permission.PermissionGuideActivity
import com.renrilin.stepaward.TestSupport
import com.renrilin.stepaward.module.fragment.model.TeleprompterViewModel
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.velnotix.R
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource

@RunWith(RobolectricTestRunner::class)
class TeleprompterFragmentTest {
    private lateinit var activity: LaunchActivity

    @Before
    fun setUp() {
        TestSupport.startServers()
        activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    }

    /**
     * Clicks a pick button and returns the file's Uri with RESULT_OK to the activity that click
     * started. It then runs the main looper so the result is handled, and returns what
     * TestSupport.toast() reports.
     */
    private fun pick(button: Int, file: File): String? {
        activity.findViewById<android.view.View>(button).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
        return TestSupport.toast()
    }

    @Test
    fun textPickNeedsPermissionAndTxtAndStatusIsToasted() {
        activity.findViewById<android.view.View>(R.id.btn_text).performClick()
        // Without storage permission, the click leads to PermissionGuideActivity instead of a
        // picker.
        assertEquals(PermissionGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        assertEquals("请选择 TXT 文件", pick(R.id.btn_text, File.createTempFile("notes", ".pdf")))

        val fragment = activity.supportFragmentManager.fragments.first { it is TeleprompterFragment }
        ViewModelProvider(fragment)[TeleprompterViewModel::class.java].addVideo(0, "t", "t/none.txt")
        // The status is awaited by polling because it may arrive after addVideo returns.
        TestSupport.waitFor { TestSupport.toast() == "正在提取中" }
        // a recreated view shows each later status once
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The count taken before a second addVideo means a duplicate toast from the reattached
        // view would show as a count above shown + 1.
        val shown = ShadowToast.shownToastCount()
        ViewModelProvider(fragment)[TeleprompterViewModel::class.java].addVideo(0, "t", "t/none.txt")
        TestSupport.waitFor { ShadowToast.shownToastCount() > shown }
        // Idling again after the first new toast gives any duplicate time to appear.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown + 1, ShadowToast.shownToastCount())

        activity.findViewById<android.view.View>(R.id.btn_overlay).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun videoOutsideTheLimitsIsRefused() {
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Each case gives seconds, megabytes and the expected toast. 181 s exceeds the
        // three-minute cap of 180 s, 51 MB exceeds 50 MB, and 9 s is too short.
        for ((seconds, mb, toast) in listOf(Triple(181, 1, "视频时长不能超过3分钟"), Triple(60, 51, "视频大小不能超过50M"), Triple(9, 1, "视频时长太短,请重新选择"))) {
            // setLength sizes the file at mb × 1048576 bytes without writing content, so 51 gives
            // 53,477,376.
            val file = File.createTempFile("clip", ".mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(mb * 1048576L) } }
            // Robolectric's retriever shadow reports the duration in milliseconds for this Uri, so
            // 181 s becomes 181000, since the file holds no video.
            addMetadata(toDataSource(activity, Uri.fromFile(file)), METADATA_KEY_DURATION, "${seconds * 1000}")
            assertEquals(toast, pick(R.id.btn_video, file))
            file.delete()
        }
    }
}
