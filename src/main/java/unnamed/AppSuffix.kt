package unnamed

import android.content.Context

/**
 * The app's mark at the end of the names of the files it uploads.
 */
object AppSuffix {
    fun get(context: Context) = "_" + context.packageName.substringAfterLast('.')
}
