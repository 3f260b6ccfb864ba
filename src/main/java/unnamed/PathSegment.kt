/*
 * Gives the current date as an eight-digit yyyyMMdd string, in the default time zone.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The folder of today's uploads.
 */
object PathSegment {
    fun get(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
