/*
 * Runs a full-screen, multi-stage reward page that takes turns between on-screen reward stages and
 * page ads, with a bottom banner ad loaded alongside. startRewardSequence opens stage 1 through
 * showRewardDialog, which sets the views, records the stage amount in the shared rewardMap and, 3
 * s later, loads a page ad. When that ad fails, closes or cannot be shown, showBanner runs, and 3
 * s after that it advances to the next stage. After stage 3 the success screen and then the
 * finished screen follow, and the finished screen's ad continuation closes this activity and opens
 * LoopActivity. At most one countdown and one handler per ad kind are kept, and onDestroy releases
 * all three.
 */
package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater

import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.android.databinding.ActivityLuckyBagBinding
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.AdActivityUtil
import unnamed.AdListenerAdapter
import unnamed.AdReportCallback
import unnamed.EventTracker
import unnamed.ViewExtensions
import unnamed.PathResolver
import unnamed.RewardState
import unnamed.TaskScheduler

class LuckyBagActivity : AbstractActivity<ActivityLuckyBagBinding>() {
    
    /**
     * Only one countdown exists at a time: startCountdown cancels the previous timer before
     * storing the new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Handler for the full-page ad; each loadPageAd call destroys the previous one before
     * replacing it.
     */
    private var pageAdHandler: XYAdHandler? = null
    /**
     * Handler for the bottom banner, replaced the same way by loadBannerAd.
     */
    private var bannerAdHandler: XYAdHandler? = null


    // ---------- Lifecycle ----------

    override fun createBinding(inflater: LayoutInflater): ActivityLuckyBagBinding = ActivityLuckyBagBinding.inflate(inflater)
    /**
     * Passes the activity to AdActivityUtil.setup with true. When the current reward type equals
     * the resolved key, it also shows the layoutLingshe container with the first background.
     */
    override fun onPageShown() {
        AdActivityUtil.setup(this, true)
        if (RewardState.currentType().equals(PathResolver.resolve(""))) {
            ViewExtensions.show(binding.layoutLingshe)
            binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe1))
        }
    }

    /**
     * The empty body skips the superclass call, so a back press never finishes the page; it only
     * closes through nextPage.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Stops the countdown so it no longer writes into the views, and destroys both ad handlers
     * before the normal teardown.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        pageAdHandler?.destroy()
        bannerAdHandler?.destroy()
        super.onDestroy()
    }

    /**
     * The stage sequence always starts at stage 1.
     */
    override fun startRewardSequence() {
        showRewardDialog(1)
    }

    /**
     * Final screen, reached 3 s after the success screen. It shows the clock and the lingshe7
     * image and starts a new 4 s countdown in time07. At 3 s it loads a page ad whose continuation
     * leaves through nextPage, and at 5 s it loads a banner.
     */
    private fun showRewardFinishedDialog() {
        PathResolver.resolve("")
        PathResolver.resolve("")
        ViewExtensions.gone(binding.lingsheTip)
        ViewExtensions.gone(binding.time06)
        ViewExtensions.show(binding.layoutLingshe7)
        ViewExtensions.show(binding.llClock)
        binding.layoutLingshe7.setImageResource(R.drawable.yg_act_bg_lingshe7)
        ViewExtensions.show(binding.layoutLingshe)
        binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe1))
        ViewExtensions.invisible(binding.rewardBottomText)
        ViewExtensions.show(binding.time07)

        // sec is the remaining time in milliseconds, so integer division gives whole seconds; a
        // tick at 2980 shows 2.
        startCountdown { sec ->
            binding.time07.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}"
        }

        ViewExtensions.gone(binding.layoutLingshe2)

        // 3秒后显示广告
        TaskScheduler.postDelayed({ loadPageAd(PathResolver.resolve("")) { nextPage() } }, 3000L)

        // 5秒后加载底部banner
        TaskScheduler.postDelayed({ loadBannerAd(PathResolver.resolve("")) {} }, 5000L)
    }

    /**
     * Destroys any earlier page-ad handler, builds a new one for slot and loads it at once. onDone
     * runs on load failure, on close and on show failure, but not on load or show success, so the
     * continuation waits until the ad is dismissed or cannot appear.
     */
    private fun loadPageAd(slot: String, onDone: Runnable) {
        val reportCallback = AdReportCallback()

        pageAdHandler?.destroy()
        pageAdHandler = XYAdHandler(
            this, XYAdRequest(slot), reportCallback,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The show call is skipped once the activity is destroyed, because the load
                    // can finish after teardown. It goes through the field, so it targets
                    // whichever handler is current.
                    if (!isDestroyed) pageAdHandler?.show(this@LuckyBagActivity)
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    // RewardState.markAdShown is recorded only when slot equals this particular
                    // resolved key, not for every page ad.
                    if (PathResolver.resolve("").equals(slot)){
                        PathResolver.resolve("")
                        slot + PathResolver.resolve("")
                        RewardState.markAdShown()
                    }
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

            }
        ).apply {
            load()
            PathResolver.resolve("")
            slot + PathResolver.resolve("")
        }

    }

    /**
     * Uses the same pattern as loadPageAd for the banner slot, without markAdShown. Both callers
     * pass an empty lambda, so onDone has no visible effect here.
     */
    private fun loadBannerAd(slot: String, onDone: Runnable) {
        val reportCallback = AdReportCallback()

        bannerAdHandler?.destroy()
        bannerAdHandler = XYAdHandler(
            this, XYAdRequest(slot), reportCallback,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (!isDestroyed) bannerAdHandler?.show(this@LuckyBagActivity)
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    PathResolver.resolve("")
                    slot + PathResolver.resolve("")
                    onDone.run()
                }

            }
        ).apply {
            load()
            PathResolver.resolve("")
            slot + PathResolver.resolve("")
        }

    }

    /**
     * Cancels the running timer, then starts a 4000 ms TickTimer that reports roughly every second
     * to onTick.
     */
    private fun startCountdown(onTick: (Long) -> Unit) {
        countDownTimer?.cancel()
        countDownTimer = TickTimer(onTick, 4000L).start()
    }

    // ---------- 页面控制 ----------

    private fun showBanner(stage: Int, stageType: String) {
        // Hides the clock first; stage 1 of the matching type shows it again below.
        ViewExtensions.invisible(binding.llClock)

        // Only the resolved stage type gets the per-stage layouts; any other type shows the
        // pdd_reward_banner1 image instead.
        when (stageType) {
            PathResolver.resolve("")-> {
                when (stage) {
                    1 -> {
                        ViewExtensions.gone(binding.layoutLingshe2)
                        ViewExtensions.show(binding.time06)
                        ViewExtensions.gone(binding.time07)
                        ViewExtensions.show(binding.llClock)
                        ViewExtensions.gone(binding.layoutLingshe7)
                        ViewExtensions.gone(binding.rewardBottomText)
                        binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe2))

                        startCountdown { sec -> binding.time06.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}" }
                    }
                    2 -> {
                        ViewExtensions.gone(binding.layoutLingshe2)
                        ViewExtensions.gone(binding.llClock)
                        ViewExtensions.show(binding.time02)
                        binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe3))

                        startCountdown { sec -> binding.time02.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}" }
                    }
                    3 -> {
                        ViewExtensions.gone(binding.layoutLingshe2)
                        ViewExtensions.gone(binding.time06)
                        ViewExtensions.gone(binding.time07)
                        ViewExtensions.gone(binding.llClock)
                        ViewExtensions.gone(binding.layoutLingshe7)
                        ViewExtensions.gone(binding.rewardBottomText)
                        binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_huafei))
                        binding.layoutLingshe2.setImageResource(R.drawable.yg_act_bg_lingshe5)
                    }
                }
            }
            else -> {
                binding.layoutLingshe2.setImageResource(R.drawable.pdd_reward_banner1)
                ViewExtensions.show(binding.layoutLingshe2)
            }
        }

        // layoutLingshe2 is shown after every branch, including the stage cases that just hid it.
        ViewExtensions.show(binding.layoutLingshe2)

        // After 3 s it hides the overlays and moves to stage + 1. Any exception from the next
        // stage is printed rather than thrown out of the posted task. For example, stage 3 leads
        // to showRewardDialog(4), which opens the success screen.
        TaskScheduler.postDelayed({
            ViewExtensions.invisible(binding.layoutLingshe2)
            ViewExtensions.invisible(binding.time07)
            ViewExtensions.invisible(binding.time02)

            val nextStage = stage + 1
            try {
                showRewardDialog(nextStage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000L)
    }

    /**
     * Picks the page-ad slot per stage: stage 1 and stage 2 each have their own key, and stage 3
     * or higher takes the else key.
     */
    private fun getPageKey(stage: Int) = when (stage) {
        1 -> PathResolver.resolve("")
        2 -> PathResolver.resolve("")
        else -> PathResolver.resolve("")
    }

    /**
     * finish() only requests the close, so this can still serve as the context for
     * LoopActivity.start, which receives an empty lambda.
     */
    private fun nextPage() {
        finish()
        PathResolver.resolve("")
        PathResolver.resolve("")

        LoopActivity.start(this) {}

    }

    /**
     * Success screen shown once stage 3 is passed. It starts a 4 s countdown in time06. The
     * finished screen follows at 3 s, and its own startCountdown cancels this timer before it
     * ends.
     */
    private fun showSuccessWithdrawDialog() {
        PathResolver.resolve("")
        PathResolver.resolve("")

        ViewExtensions.gone(binding.layoutLingshe2)
        ViewExtensions.show(binding.time06)
        ViewExtensions.gone(binding.time07)
        ViewExtensions.gone(binding.llClock)
        ViewExtensions.gone(binding.layoutLingshe7)
        ViewExtensions.gone(binding.rewardBottomText)
        binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe6))

        startCountdown { sec ->
            binding.time06.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}"

        }
        // 3秒后显示完成页
        TaskScheduler.postDelayed({ showRewardFinishedDialog() }, 3000L)
    }

    /**
     * Counts down with a 1000 ms interval and forwards each remaining-millisecond value to
     * callback. onFinish is empty, so the last shown text stays.
     */
    class TickTimer(private val callback: (Long) -> Unit, millis: Long) :
        CountDownTimer(millis, 1000) {
        override fun onFinish() {}
        override fun onTick(millis: Long) = callback(millis)
    }

    /**
     * Any stage above 3 goes to the success screen instead. Otherwise it shows the clock and
     * tracks an event whose name is the resolved key with the stage number appended.
     */
    fun showRewardDialog(stage: Int) {
        
        if (stage > 3) {

            showSuccessWithdrawDialog()
            return
        }

        ViewExtensions.show(binding.llClock)

        PathResolver.resolve("")
        PathResolver.resolve("") + stage
        EventTracker.track(PathResolver.resolve("") + stage)

        // Stays 0 when stage 1 or 2 does not match the current type, and that 0 is still stored in
        // rewardMap.
        var totalAllRewards = 0
        ViewExtensions.gone(binding.ll7)

        // Stages 1 and 2 draw random amounts. Stage 3 adds the two previous entries: for example,
        // 85 and 20 give 105. The !! throws NullPointerException if either earlier stage was never
        // stored.
        when (stage) {
            1 -> {
                // 阶段1：80~90
                if (RewardState.currentType() == PathResolver.resolve("")){
                    ViewExtensions.gone(binding.lingsheTip)
                    // Kotlin ranges are inclusive, so the amount is between 80 and 90, both
                    // included.
                    totalAllRewards = (80..90).random()
                    binding.layoutLingshe7.setImageResource(R.drawable.pdd_reward_bg4)
                    ViewExtensions.invisible(binding.rewardBottomText)
                    ViewExtensions.show(binding.time07)

                    startCountdown { sec -> binding.time07.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}" }

                    ViewExtensions.gone(binding.layoutLingshe2)
                }
            }

            2 -> {
                // 阶段2：10~30
                if (RewardState.currentType().equals(PathResolver.resolve(""))){
                    ViewExtensions.gone(binding.lingsheTip)
                    ViewExtensions.show(binding.llClock)
                    ViewExtensions.show(binding.rewardBottomText)
                    totalAllRewards = (10..30).random()
                    ViewExtensions.show(binding.layoutLingshe7)
                    binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe1))
                    binding.layoutLingshe7.setImageResource(R.drawable.pdd_reward_bg5)
                    ViewExtensions.gone(binding.time07)
                    ViewExtensions.gone(binding.time06)

                    // This stage's countdown writes into time01, while time06 and time07 are
                    // hidden just above.
                    startCountdown { sec -> binding.time01.text = "${PathResolver.resolve("")}${sec / 1000}${PathResolver.resolve("")}" }

                    ViewExtensions.gone(binding.layoutLingshe2)
                }
            }

            else -> {
                // 之后的阶段：前两个阶段之和
                totalAllRewards = rewardMap[stage - 2]!! + rewardMap[stage - 1]!!
                // Stage 3 hides the clock and shows the ll7 row, the only place it is made
                // visible.
                ViewExtensions.gone(binding.layoutLingshe2)
                ViewExtensions.gone(binding.llClock)
                ViewExtensions.show(binding.ll7)
                binding.layoutLingshe.setBackground(resources.getDrawable(R.drawable.yg_act_bg_lingshe4))
                binding.layoutLingshe2.setImageResource(R.drawable.yg_act_bg_lingshe5)
            }
        }

        // Saved for the sum at stage 3. The map lives in the companion object, so it outlasts this
        // activity instance, and each visit overwrites the stage's entry.
        rewardMap[stage] = totalAllRewards

        // 3秒后加载广告
        TaskScheduler.postDelayed({
            // At 3 s the stage's page ad loads. Once it ends, the tip is hidden and showBanner
            // receives the reward type as read at that moment.
            loadPageAd(getPageKey(stage)) {
                ViewExtensions.invisible(binding.lingsheTip)
                showBanner(stage, RewardState.currentType())
            }
        }, 3000L)

        // 5秒后加载底部banner
        TaskScheduler.postDelayed({ loadBannerAd(PathResolver.resolve("")) {} }, 5000L)
    }

    companion object {
        /**
         * Maps stage number to the amount drawn or summed for it; entries are written only by
         * showRewardDialog.
         */
        val rewardMap  = HashMap<Int, Int>()

        /**
         * Starts the activity with a plain explicit intent and no extra flags.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(
            Intent(context, LuckyBagActivity::class.java))
    }
}
