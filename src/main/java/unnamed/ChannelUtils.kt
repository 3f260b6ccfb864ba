package unnamed

import android.content.Context

/**
 * The app's channels, from its settings.
 */
object ChannelUtils {
    fun getChannel(context: Context) = AppConfig.currentChannel()

    fun getOriginalChannel(context: Context) = AppConfig.get("original.channel")
}
