package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.Broadcasts
import unnamed.PathResolver

/**
 * The campaign's waiting page: counts down and sends each tick to the remind page it opens.
 * The remind page's ad stops the countdown and closes this page.
 */
class LoopActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loop)
        isFinishOnAd = false
        countdownTimer = object : CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_countdown).text = (millisUntilFinished / 1000).toString()
                // the key the remind page listens by
                Broadcasts.send(PathResolver.resolve(""), millisUntilFinished)
            }

            override fun onFinish() {
                finish()
            }
        }.start()
        RemindActivity.start(this) { result ->
            onResult?.invoke(result)
            if (isFinishOnAd) finish()
        }
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val COUNTDOWN_MILLIS = 10 * 60_000L
        private var onResult: ((Int) -> Unit)? = null
        var isFinishOnAd = false
        var countdownTimer: CountDownTimer? = null

        @JvmStatic
        fun start(context: Context, callback: (Int) -> Unit) {
            onResult = callback
            context.startActivity(Intent(context, LoopActivity::class.java))
        }
    }
}
