/*
 * Keeps a process-wide adShown flag that only goes from false to true, and reads the category from
 * CategoryConfig.
 */
package unnamed

/**
 * The reward type of the running campaign and whether its reward ad has been shown.
 */
object RewardState {
    var adShown = false

    fun currentType(): String = CategoryConfig.getCategory()

    fun markAdShown() {
        adShown = true
    }
}
