/*
 * Shows a full-screen countdown page whose background and visible panels depend on the category
 * from CategoryConfig, then closes itself and opens a follow-up screen. initView picks the
 * background layer, and initData toggles the category's views and starts a four-second
 * CountDownTimer. Each tick writes the remaining seconds into every countdown label, and onFinish
 * hands off to finishAndNavigate. The timer is the only per-instance state; it is cancelled before
 * a restart and again in onDestroy.
 */
package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.android.databinding.ActivityActBinding

import kotlin.jvm.JvmStatic

import unnamed.CategoryConfig
import unnamed.ContainerLoader
import unnamed.PathResolver
import unnamed.ViewExtensions

class ActActivity : AbstractActivity<ActivityActBinding>() {

    /**
     * Held so that a restart or onDestroy can cancel the running timer; it stays null until
     * startCountdown first runs.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?) {
            this.callback = callback
        }

        @JvmStatic
        fun start2(context: Context, callback: ((Int) -> Unit)?) {
            this.callback = callback
            context.startActivity(Intent(context, ActActivity::class.java))
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityActBinding {
        return ActivityActBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 设置不同的背景
        val currentCategory = CategoryConfig.getCategory()
        // Each branch compares the category string with a value from PathResolver.resolve and the
        // first equal branch wins; any other category gets the default drawable with actBgLayout
        // hidden.
        when (currentCategory) {
            PathResolver.resolve("") -> {
                binding.actBgLayout.background = resources.getDrawable(R.drawable.yg_act_bg_huafei)
                ViewExtensions.show(binding.actBgLayout)
            }
            PathResolver.resolve("") -> {
                binding.actBgLayout.background = resources.getDrawable(R.drawable.yg_act_bg_huafei)
                ViewExtensions.show(binding.actBgLayout)
            }
            PathResolver.resolve("") -> {
                binding.actBgLayout.background = resources.getDrawable(R.drawable.yg_act_bg_lingshe)
                ViewExtensions.show(binding.actBgLayout)
            }
            else -> {
                // 默认样式，话费样式
                binding.actBgLayout.background = resources.getDrawable(R.drawable.yg_act_bg_huafei)
                ViewExtensions.gone(binding.actBgLayout)
            }
        }
    }

    override fun initData() {
        // 设置不同的背景
        PathResolver.resolve("")
        val title = PathResolver.resolve("") + CategoryConfig.getCategory()
        // Only the matching branch changes visibility. With no else, an unmatched category keeps
        // the layout's default visibility and still reaches the countdown below.
        when (CategoryConfig.getCategory()) {
            PathResolver.resolve("") -> {
                binding.ivJifuBg.setImageResource(R.drawable.jifu_bg)
                ViewExtensions.gone(binding.ivActBg)
                ViewExtensions.show(binding.ivJifuBg)
                ViewExtensions.show(binding.tvJifuCountdown)
            }
            PathResolver.resolve("") -> {
                binding.ivActBg.setImageResource(R.drawable.pdd_act_bg2)
                // ContainerLoader is given this activity and pddContainer, and the container is
                // then made visible.
                ContainerLoader.load(this, binding.pddContainer)
                binding.pddContainer.visibility = View.VISIBLE
                ViewExtensions.show(binding.pddLayout)
                ViewExtensions.show(binding.tvCountdown)
            }
            PathResolver.resolve("") -> {
                ViewExtensions.invisible(binding.timerLayout)
                ViewExtensions.show(binding.tvOtherCountdown)
            }
            PathResolver.resolve("") -> {
                ViewExtensions.show(binding.ygLayout)
                binding.ivActBg.setImageResource(R.drawable.yg_act_bg)
                ViewExtensions.show(binding.ygTipLayout)
                ViewExtensions.show(binding.tvYgCountdown)
            }

        }

        // 启动4秒倒计时
        startCountdown()
    }

    /**
     * Cancelling first keeps at most one timer from this instance ticking if initData runs again.
     */
    private fun startCountdown() {
        // 取消之前的计时器
        countDownTimer?.cancel()

        // 创建新的4秒倒计时
        countDownTimer = object : CountDownTimer(4000L, 1000L) {
            // millisUntilFinished is integer-divided, so 3998 ms shows 3 and 1500 ms shows 1.
            // Every label is written on each tick, whether or not its panel is visible, because
            // visibility was already settled per category.
            override fun onTick(millisUntilFinished: Long) {
                // 更新倒计时显示
                val seconds = millisUntilFinished / 1000
                binding.tvCountdown.text = "$seconds"
                PathResolver.resolve("")
                val content = "${PathResolver.resolve("")}$seconds"
                binding.tvYgCountdown.text = "${PathResolver.resolve("")}$seconds${PathResolver.resolve("")}"
                binding.tvTimerTitle.text = "${PathResolver.resolve("")}$seconds${PathResolver.resolve("")}"
                binding.tvTimerSubtitle.text = "${PathResolver.resolve("")}$seconds${PathResolver.resolve("")}"
                binding.tvTimerDesc.text = "${PathResolver.resolve("")}$seconds${PathResolver.resolve("")}"
                binding.tvSeconds.text = "$seconds"
                binding.tvJifuCountdown.text = "${PathResolver.resolve("")}$seconds"
                binding.tvOtherCountdown.text = "${PathResolver.resolve("")}$seconds"
                PathResolver.resolve("")
                val content1 = "${PathResolver.resolve("")}$seconds"


            }

            // Runs once after 4000 ms unless cancel was called first; it hides the timer panel and
            // leaves the screen.
            override fun onFinish() {
                // 倒计时结束，执行相应操作
                PathResolver.resolve("")
                PathResolver.resolve("")
                ViewExtensions.invisible(binding.timerLayout)
                finishAndNavigate()
            }
        }.start()
    }

    /**
     * finish() only schedules closing, so this is still a valid Context for the start call below.
     * The next screen is LuckyBagActivity or ChifuActivity for the two matched categories and
     * RewardActivity for every other one.
     */
    private fun finishAndNavigate() {
        finish()
        when (CategoryConfig.getCategory()) {
            PathResolver.resolve("") -> {
                LuckyBagActivity.start(this)
            }
            PathResolver.resolve("") -> {
                ChifuActivity.start(this)
            }
            else -> {
                RewardActivity.start(this)
            }
        }
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    /**
     * Cancelling here stops onTick and onFinish from touching the binding or navigating after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
