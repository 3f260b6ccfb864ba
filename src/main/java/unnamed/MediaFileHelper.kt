package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.renrilin.stepaward.base.utils.CommonApp
import java.io.File
import java.nio.ByteBuffer
import kotlin.concurrent.thread

object MediaFileHelper {

    // file: gives its path; content: the MediaStore DATA column, else a copy in cacheDir
    fun getPath(uri: Uri, activity: Activity): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> dataColumn(activity.contentResolver, uri) ?: copyToCache(activity.contentResolver, uri, activity.cacheDir)
        else -> null
    }

    // Android Q+: no file paths, so the content is copied into cacheDir
    fun getPathQ(resolver: ContentResolver, uri: Uri, context: Context): String? = copyToCache(resolver, uri, context.cacheDir)

    private fun dataColumn(resolver: ContentResolver, uri: Uri): String? = runCatching {
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }
    }.getOrNull()

    private fun copyToCache(resolver: ContentResolver, uri: Uri, dir: File): String? = runCatching {
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        val file = File(dir, name.substringAfterLast('/'))
        val input = resolver.openInputStream(uri) ?: return null
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        file.path
    }.getOrNull()

    // Copies the first audio track of the video into cacheDir/audioName on a background thread,
    // then hands the path to onDone on the main thread; nothing is called without an audio track
    fun extractAudio(videoPath: String, audioName: String, onDone: (String) -> Unit) {
        thread {
            val out = File(CommonApp.getInstance().getAppContext().cacheDir, audioName)
            val extractor = MediaExtractor()
            val ok = runCatching {
                extractor.setDataSource(videoPath)
                val track = (0 until extractor.trackCount).firstOrNull {
                    extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                } ?: return@runCatching false
                val format = extractor.getTrackFormat(track)
                extractor.selectTrack(track)
                val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                try {
                    val dst = muxer.addTrack(format)
                    val size = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
                    val buffer = ByteBuffer.allocate(size)
                    val info = MediaCodec.BufferInfo()
                    muxer.start()
                    while (true) {
                        val read = extractor.readSampleData(buffer, 0)
                        if (read < 0) break
                        val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                        info.set(0, read, extractor.sampleTime, flags)
                        muxer.writeSampleData(dst, buffer, info)
                        extractor.advance()
                    }
                    muxer.stop()
                } finally {
                    muxer.release()
                }
                true
            }.getOrDefault(false)
            extractor.release()
            if (ok) Handler(Looper.getMainLooper()).post { onDone(out.path) } else out.delete()
        }
    }

    fun delete(path: String) {
        File(path).delete()
    }
}
