package unnamed

/**
 * The category of the running activity campaign, which picks its pages and backgrounds.
 */
object CategoryConfig {
    var current = AppConfig.get("activity.category")

    fun getCategory(): String = current
}
