package unnamed

import java.util.Properties

/**
 * The app's settings (settings.properties), its test mode, channel and saved source.
 */
object AppConfig {
    private const val SOURCE_KEY = "app_config_source"

    private val settings = Properties().apply {
        AppConfig::class.java.getResourceAsStream("/settings.properties")?.use { load(it) }
    }

    @JvmStatic
    fun get(key: String): String = settings.getProperty(key, "")

    @JvmStatic
    var isTestMode = get("test.mode").toBoolean()

    @JvmStatic
    fun currentChannel(): String = get("channel")

    @JvmStatic
    fun saveSource(source: String) = LocalStore.put(SOURCE_KEY, source)

    @JvmStatic
    fun savedSource(): String = LocalStore.getString(SOURCE_KEY, "")
}
