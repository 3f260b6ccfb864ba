package unnamed

/**
 * Whether ads may load: not while the account is restricted, nor when the settings turn ads off.
 */
object AdGuard {
    var restricted = false

    fun isRestricted() = restricted

    fun isDisabled() = AppConfig.get("ads.enabled") == "false"
}
