/*
 * Makes the status bar transparent and lets the page draw beneath it, switching its icons to the
 * dark variant when asked.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lays the page out under a transparent status bar, with dark icons when asked.
 */
object StatusBarUtil {
    fun setImmersive(activity: Activity, darkIcons: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE puts content under the status bar while keeping the
        // insets steady.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // This assignment replaces any system UI flags set earlier on the decor view instead of
        // adding to them.
        activity.window.decorView.systemUiVisibility = flags
    }
}
