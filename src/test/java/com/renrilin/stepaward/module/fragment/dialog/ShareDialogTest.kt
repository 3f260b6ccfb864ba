/*
 * Shows ShareDialog three times from one activity and taps confirm, cancel and close in turn. Each
 * time it checks that the dialog sits at the bottom, that only the matching action runs, and that
 * the button dismisses it.
 */
package com.renrilin.stepaward.module.fragment.dialog

import android.os.Looper
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    @Test
    fun confirmAndCancelRunTheirActionAndCloseRunsNone() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // Each pair gives the button's index in confirm, cancel, close and the expected trace;
        // close must leave the trace empty.
        for ((button, expected) in listOf(0 to "confirm", 1 to "cancel", 2 to "")) {
            var ran = ""
            val dialog = ShareDialog().apply { onConfirmAction = { ran += "confirm" }; onCancelAction = { ran += "cancel" } }
            dialog.show(activity.supportFragmentManager, null)
            // Idling lets the fragment transaction commit, so the dialog and its window exist.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Gravity.BOTTOM, dialog.dialog!!.window!!.attributes.gravity)
            dialog.getBinding().run { listOf(confirmButton, cancelButton, closeButton)[button].performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(expected, ran)
            assertFalse(dialog.isAdded)
        }
    }
}
