/*
 * Posts lambdas to a Handler on the main looper, so they always run on the UI thread after the
 * delay; runDelayed only forwards to postDelayed.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after a delay.
 */
object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun runDelayed(task: () -> Unit, delayMillis: Long) = postDelayed(task, delayMillis)
}
