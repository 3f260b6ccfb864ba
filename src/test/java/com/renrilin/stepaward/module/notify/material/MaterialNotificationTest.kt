/*
 * Tests MaterialNotification's RemoteViews and its posted notification by inflating the views and
 * reading which drawable resource they show or which activity a click starts.
 */
package com.renrilin.stepaward.module.notify.material

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import com.elravo.android.TransferActivity
import com.renrilin.stepaward.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocalStore

@RunWith(RobolectricTestRunner::class)
class MaterialNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun view(views: RemoteViews) = views.apply(app, FrameLayout(app))

    /**
     * createdFromResId gives the resource id the shown drawable came from, which can be compared
     * with the icon arrays.
     */
    private fun icon(views: RemoteViews) = shadowOf(view(views).findViewById<ImageView>(R.id.iv).drawable).createdFromResId

    @Test
    fun dateIconFollowsDaysSinceInstallAndSubIconRotates() {
        // A time three days back is stored, so the date views should show mainIcons[3].
        LocalStore.put("", Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }.timeInMillis)
        assertEquals(MaterialNotification.mainIcons[3], icon(MaterialNotification.buildDateViews(app)))
        val subs = MaterialNotification.subIcons
        // Four builds walk the sub icons in turn and then wrap. The expected list has four
        // entries, so subIcons holds three, and the indexes run 0, 1, 2, 0.
        assertEquals(subs + subs[0], (0..3).map { icon(MaterialNotification.buildSubViews(app)) })
    }

    @Test
    fun appStartNotificationIsOngoingAndItsClickOpensTransferActivity() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        MaterialNotification.refreshNotification(app)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(31)
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Clicking the inflated layout_notification view must start TransferActivity.
        view(posted.contentView).findViewById<android.view.View>(R.id.layout_notification).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, started.component!!.className)
    }
}
