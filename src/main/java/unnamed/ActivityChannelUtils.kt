package unnamed

/**
 * The channel of the campaign the app was opened from: the source it saved.
 */
object ActivityChannelUtils {
    fun getActivityChannel() = AppConfig.savedSource()
}
