package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.AppConfig
import unnamed.PathResolver
import unnamed.TaskScheduler
import unnamed.EventTracker

/**
 * 中转页：根据来源跳转到目标页面，200ms 后自动关闭
 */
class TransferActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context, source: String, intent: Intent): Intent {
            return Intent(context, TransferActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(PathResolver.resolve(""), intent)
                putExtra(PathResolver.resolve(""), source)
            }
        }
    }

    private var startTime: Long? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.nanoTime()

        val isTestMode = AppConfig.isTestMode

        val source = intent.getStringExtra(PathResolver.resolve("")) ?: ""

        if (source == PathResolver.resolve("")) {
            EventTracker.track(
                PathResolver.resolve(""),
                PathResolver.resolve("")
            )
        } else if (source == PathResolver.resolve("")) {
            EventTracker.track(
                PathResolver.resolve(""),
                PathResolver.resolve("")
            )
        }

        if (isTestMode) {
            PathResolver.resolve("")
            val log =
                PathResolver.resolve("") + source + PathResolver.resolve("") + isTestMode + PathResolver.resolve("")
            AppConfig.saveSource(source)
            PddLaunchActivity.start(this)
        } else {
            PathResolver.resolve("")
            val log =
                PathResolver.resolve("") + source + PathResolver.resolve("") + isTestMode + PathResolver.resolve("")
            intent?.getParcelableExtra<Intent>(PathResolver.resolve(""))?.let {
                startActivity(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TaskScheduler.postDelayed({
            finish()
        }, 200)
    }

}
