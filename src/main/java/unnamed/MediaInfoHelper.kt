package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object MediaInfoHelper {

    // Duration in seconds, 0 when unknown
    fun getDuration(uri: Uri, activity: Activity): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(activity, uri)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    // Size in MB
    fun getSize(context: Context, uri: Uri): Double {
        val bytes = if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path ?: "").length()
        else context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L
        return bytes / (1024.0 * 1024.0)
    }
}
