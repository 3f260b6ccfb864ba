package unnamed

/**
 * The ad mode of the campaign pages and how many interstitials they have shown.
 */
object AdStateManager {
    var mode = AppConfig.get("ad.mode")
    var showCount = 0

    fun currentMode(): String = mode

    fun recordShow() {
        showCount++
    }
}
