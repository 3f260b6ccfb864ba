package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationStatus {
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
