package unnamed

import com.blankj.utilcode.util.RomUtils

object DeviceCheck {
    // Xiaomi ROMs get the compact notification layout
    fun useCompactLayout(): Boolean = RomUtils.isXiaomi()
}
