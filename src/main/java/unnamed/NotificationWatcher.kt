package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

object NotificationWatcher {
    // Runs onShown once an active notification of this app carries title under bundleKey in its extras
    fun watch(context: Context, title: String, bundleKey: String, onShown: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return@post
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (nm.activeNotifications.any { it.notification.extras.getString(bundleKey) == title }) onShown()
        }
    }
}
