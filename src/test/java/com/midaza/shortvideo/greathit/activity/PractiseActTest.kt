/*
 * Exercises the practice page on a two-song list: playing and stopping the track by tapping the
 * disc, stepping to the next song until the list ends, and marking a song learned. shown() reduces
 * the display to one line: title, lyric, the learned button's label, and the file name after the
 * last underscore of the model Glide was asked to load into the disc. That model is read by
 * reflection from Glide's SingleRequest. Robolectric's ShadowMediaPlayer supplies playback; the
 * create listener captures the player.
 */
package com.midaza.shortvideo.greathit.activity

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import com.bumptech.glide.R
import com.bumptech.glide.request.SingleRequest
import com.midaza.shortvideo.greathit.VideoBean
import com.renrilin.stepaward.TestSupport.toast
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowMediaPlayer.*
import org.robolectric.shadows.util.DataSource
import unnamed.LocalStore

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {
    /**
     * Song n gets title tn, lyric ln and source un, so every shown value names its song.
     */
    private fun song(i: Long) = VideoBean().apply { id = i; title = "t$i"; songValue = "l$i"; sourceUrl = "u$i" }

    private fun start(at: Int = 0) = Robolectric.buildActivity(PractiseAct::class.java,
        Intent().putExtra("bean", arrayListOf(song(1), song(2))).putExtra("position", at)).setup().get()

    private fun tap(v: View) = v.performClick().also { ShadowLooper.idleMainLooper() }

    private fun PractiseAct.shown() = binding.run {
        val icon = SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }
            .get(cdImage.getTag(R.id.glide_custom_view_target_tag)).toString().substringAfterLast('_')
        "${titleText.text} ${songText.text} ${learnedButton.text} $icon"
    }

    @Test
    fun playsPausesMovesOnAndGoesBack() {
        var player: MediaPlayer? = null
        setCreateListener { p, _ -> player = p }
        // The first song's source is registered with a 1000 ms duration and no preparation delay,
        // so it can start at once.
        addMediaInfo(DataSource.toDataSource("u1"), MediaInfo(1000, 0))
        val a = start()
        tap(a.binding.cdImage)
        assertEquals(State.STARTED, shadowOf(player).state)
        assertEquals("t1 l1 已学会 play.webp", a.shown())
        tap(a.binding.cdImage)
        // A second tap leaves the player in END, the state after release, rather than PAUSED.
        assertEquals(State.END, shadowOf(player).state)
        assertEquals("t1 l1 已学会 pause.webp", a.shown())
        tap(a.binding.nextButton)
        // On the last song, the second Next only toasts and stays on song two.
        tap(a.binding.nextButton)
        assertEquals("当前已是最大练习题数", toast())
        assertEquals("t2 l2 已学会 pause.webp", a.shown())
        tap(a.binding.backButton)
        assertTrue(a.isFinishing)
    }

    @Test
    fun learnedIsStoredPerSongAndCountsOnce() {
        val a = start()
        // Marking a song learned closes the page. The mark is kept per song, so song two still
        // shows the plain label and song one the done label.
        tap(a.binding.learnedButton)
        assertTrue(a.isFinishing)
        assertEquals("t2 l2 已学会 pause.webp", start(1).shown())
        val b = start()
        assertEquals("t1 l1 已完成 pause.webp", b.shown())
        // Marking an already learned song only toasts and keeps the page open, and the stored
        // count stays at one.
        tap(b.binding.learnedButton)
        assertEquals("您已学会该歌曲", toast())
        assertFalse(b.isFinishing)
        assertEquals(1, LocalStore.getInt("key_greathit_practise_answer_num"))
    }
}
