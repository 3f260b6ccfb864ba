package unnamed

import android.media.MediaPlayer

/**
 * Plays one audio address at a time.
 */
object AudioPlayer {
    private var player: MediaPlayer? = null

    fun play(url: String?, onComplete: () -> Unit, prepareAsync: Boolean) {
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnCompletionListener { onComplete() }
            if (prepareAsync) {
                mediaPlayer.setOnPreparedListener { it.start() }
                mediaPlayer.prepareAsync()
            } else {
                mediaPlayer.prepare()
                mediaPlayer.start()
            }
        } catch (e: Exception) {
            release()
        }
    }

    fun stop() {
        player?.takeIf { it.isPlaying }?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
