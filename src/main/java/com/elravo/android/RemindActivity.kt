package com.elravo.android

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.android.databinding.ActivityRemindBinding
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdListenerAdapter
import unnamed.AdReportCallback
import unnamed.AppConfig
import unnamed.Broadcasts
import unnamed.TaskScheduler
import unnamed.PathResolver

/**
 * 倒计时提醒界面：
 * - 底部全屏弹窗、不可返回
 * - 根据广播更新倒计时文本
 * - 点击按钮后加载广告，结果通过静态回调 onFinishCallback 返回
 */
class RemindActivity : AbstractActivity<ActivityRemindBinding>() {

    companion object {
        var onFinishCallback: ((Int) -> Unit)? = null

        @JvmStatic
        fun start(context: Context, callback: ((Int) -> Unit)?) {
            onFinishCallback = callback
            context.startActivity(Intent(context, RemindActivity::class.java))
        }
    }

    private var adRequested = false

    override fun createBinding(inflater: LayoutInflater): ActivityRemindBinding =
        ActivityRemindBinding.inflate(inflater)

    override fun onPageShown() = Unit

    override fun initData() {

        PathResolver.resolve("")
        PathResolver.resolve("")

        ToastUtils.showShort(PathResolver.resolve(""))

        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        Broadcasts.listen(PathResolver.resolve(""), this) { t ->
            updateCountdown(t.toLong())
        }

        if (AppConfig.currentChannel() == PathResolver.resolve("")) {
            binding.hintText.text = "${LuckyBagActivity.rewardMap[3]}"
        } else {
            binding.hintText.text = "${RewardActivity.rewardCounts[3]}"
        }

        binding.adButton.setOnClickListener {
            if (adRequested) return@setOnClickListener
            loadAd(PathResolver.resolve(""), binding.adContainer) {
                finishWithResult()
            }
        }

        binding.startButton.setOnClickListener {
            scheduleCallbacks {
                onFinishCallback?.invoke(1)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // 不允许退出
    }

    private fun loadAd(adUnitId: String, container: FrameLayout? = null, onFinished: Runnable) {

        PathResolver.resolve("")

        PathResolver.resolve("")

        adRequested = true
        // shown and closed both end the ad; the result is handed on once
        var finished = false
        val finishOnce = Runnable { if (!finished) { finished = true; onFinished.run() } }

        val reportCallback = AdReportCallback()
        reportCallback.setContainer(container)
        lateinit var handler: XYAdHandler
        handler = XYAdHandler(
            this,
            XYAdRequest(adUnitId),
            reportCallback,
            object : AdListenerAdapter() {

                override fun onAdShown() {
                    super.onAdShown()
                    PathResolver.resolve("")
                    adUnitId + PathResolver.resolve("")
                    finishOnce.run()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    PathResolver.resolve("")
                    adUnitId + PathResolver.resolve("")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    PathResolver.resolve("")
                    adUnitId + PathResolver.resolve("")
                    finishOnce.run()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    PathResolver.resolve("")
                    adUnitId + PathResolver.resolve("")
                    finishOnce.run()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (!this@RemindActivity.isDestroyed) {
                        handler.show(this@RemindActivity)
                    }
                    PathResolver.resolve("")
                    adUnitId + PathResolver.resolve("")
                }
            }
        )

        handler.load()

        PathResolver.resolve("")
        adUnitId + PathResolver.resolve("")

    }

    /**
     * 3s 后加载一次广告并在结束时回调 1，5s 后再加载一次广告
     */
    private fun scheduleCallbacks(onResult: (Int) -> Unit) {
        // 3s 后加载
        TaskScheduler.postDelayed({
            loadAd(PathResolver.resolve("")) {
                onResult(1)
            }
        }, 3_000)

        // 5s 后再加载
        TaskScheduler.postDelayed({
            loadAd(PathResolver.resolve("")) {
                // no-op
            }
        }, 5_000)
    }

    /**
     * 以分秒显示剩余时间，并附带奖励数值
     */
    private fun updateCountdown(millis: Long) {
        val minutes = millis / 60000
        val seconds = millis % 60000 / 1000
        if (AppConfig.currentChannel() == PathResolver.resolve("")) {
            SpanUtils.with(binding.countdownText)
                .append(PathResolver.resolve(""))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append(String.format(PathResolver.resolve(""), minutes, seconds))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append(PathResolver.resolve(""))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append("${LuckyBagActivity.rewardMap[3]}")
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .create()
        } else {
            SpanUtils.with(binding.countdownText)
                .append(PathResolver.resolve(""))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append(String.format(PathResolver.resolve(""), minutes, seconds))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append(PathResolver.resolve(""))
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .append("${RewardActivity.rewardCounts[3]}")
                .setForegroundColor(Color.parseColor(PathResolver.resolve("")))
                .create()
        }
    }

    /**
     * 标记 LoopActivity 并停止其倒计时，回调 0 后关闭当前界面
     */
    private fun finishWithResult() {
        LoopActivity.isFinishOnAd = true
        LoopActivity.countdownTimer?.cancel()
        onFinishCallback?.invoke(0)
        finish()
    }

}
