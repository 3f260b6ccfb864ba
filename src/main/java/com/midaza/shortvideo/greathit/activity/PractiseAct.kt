/*
 * Shows one song at a time from a list passed in by intent and records which songs the user has
 * learned. createBinding reads the list and starting index before inflating, so bindData can show
 * the title, songValue text and learned state of the current song. Tapping the CD image toggles
 * AudioPlayer, with isPlaying tracking the state and the image switching between play and pause
 * artwork. The next button stops playback and rebinds for the following song. The learned button
 * updates LocalStore and closes the screen. onDestroy stops and releases the player so audio does
 * not outlive the screen.
 */
package com.midaza.shortvideo.greathit.activity

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.blankj.utilcode.util.ToastUtils

import com.blizzard.tool.base.activity.AbstractActivity
import com.bumptech.glide.Glide
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding

import unnamed.AudioPlayer
import unnamed.LocalStore

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {

    private var videos = arrayListOf<VideoBean>()
    private var isPlaying = false
    /**
     * Index into videos of the song on screen. The next button only increments it while it is
     * below the last index.
     */
    private var position = 0

    private fun bindClickListeners() {
        binding.cdImage.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                Glide.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding.cdImage)
                AudioPlayer.stop()
                AudioPlayer.release()
            } else {
                isPlaying = true
                Glide.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                    .into(binding.cdImage)
                AudioPlayer.play(
                    videos[position].sourceUrl, {
                        Glide.with(this)
                            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                            .into(binding.cdImage)
                        isPlaying = false
                        AudioPlayer.release()
                    }, true)
            }
        }
        binding.nextButton.setOnClickListener {
            // With 3 songs, position 2 is the last, so pressing next there shows the toast instead
            // of advancing.
            if (position < videos.size-1) {
                // Stopping and releasing before position++ keeps the previous song from playing on
                // once the next song is bound.
                AudioPlayer.stop()
                AudioPlayer.release()
                isPlaying = false
                position++
                Glide.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding.cdImage)
                bindData()
            } else {
                ToastUtils.showShort("当前已是最大练习题数")
            }
        }
        binding.learnedButton.setOnClickListener {
            // Per-song flag keyed by id. The counter below rises only the first time a song is
            // marked; an already-set flag just shows a toast and keeps the screen open.
            val key = "key_is_learn_song" + videos[position].id
            val isLearned = LocalStore.getBoolean(key, false)
            if (isLearned){
                ToastUtils.showShort("您已学会该歌曲")
            } else {
                // Shared count of songs marked learned, kept across sessions in LocalStore.
                val answerNum = LocalStore.getInt("key_greathit_practise_answer_num", 0)
                LocalStore.putInt("key_greathit_practise_answer_num", answerNum + 1)
                LocalStore.putBoolean(key, true)
                finish()
            }
        }
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stop()
        AudioPlayer.release()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null){
            // Read before inflating because bindData indexes videos with position.
            videos = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            position = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun bindData() {
        binding.songText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.titleText.text = videos[position].title
        binding.songText.text = videos[position].songValue
        val isLearn = LocalStore.getBoolean("key_is_learn_song" + videos[position].id, false)
        if (isLearn){
            binding.learnedButton.text = "已完成"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.learnedButton.text = "已学会"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        Glide.with(this)
            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(binding.cdImage)
    }

    override fun initViews() {
        bindClickListeners()
    }
}
