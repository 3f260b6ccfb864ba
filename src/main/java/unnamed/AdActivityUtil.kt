package unnamed

import android.app.Activity
import android.view.WindowManager

/**
 * Prepares the window of a page that shows ads: kept on, and full screen when asked.
 */
object AdActivityUtil {
    fun setup(activity: Activity, fullScreen: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (fullScreen) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
