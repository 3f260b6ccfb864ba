package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.renrilin.stepaward.base.utils.CommonApp

object NotificationGate {
    // From API 33 posting needs the POST_NOTIFICATIONS runtime permission
    fun isBlocked(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(CommonApp.getInstance().getAppContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
}
