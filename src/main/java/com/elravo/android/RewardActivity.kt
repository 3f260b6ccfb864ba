package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.TaskScheduler

/**
 * The reward page of the other categories: three stages, 3 s each, kept in rewardCounts as the
 * lucky bag keeps rewardMap, then the loop page.
 */
class RewardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
        showStage(1)
    }

    private fun showStage(stage: Int) {
        if (stage > 3) {
            finish()
            LoopActivity.start(this) {}
            return
        }
        val reward = when (stage) {
            1 -> (80..90).random()
            2 -> (10..30).random()
            else -> rewardCounts[1]!! + rewardCounts[2]!!
        }
        rewardCounts[stage] = reward
        findViewById<TextView>(R.id.tv_reward).text = reward.toString()
        TaskScheduler.postDelayed({ if (!isDestroyed) showStage(stage + 1) }, 3000L)
    }

    override fun onBackPressed() {
    }

    companion object {
        val rewardCounts = HashMap<Int, Int>()

        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, RewardActivity::class.java))
    }
}
