/*
 * Loads an ad through XYAdHandler into a container and defers show requests until loading
 * finishes. loadAd replaces any earlier handler and clears adLoaded. Its listener then sets
 * adLoaded, re-runs a pending showAd, and hides the container on show failure, close or load
 * error. showAd checks AdGuard, a show cap shared by all instances, and AdManager.checkAvailable
 * before it shows anything. A show can only happen after loadAd has created a handler, and
 * onCleared destroys that handler.
 */
package com.renrilin.stepaward.module.main

import android.app.Activity
import android.view.ViewGroup
import com.blizzard.tool.base.viewmodel.AbstractViewModel
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdGuard
import unnamed.AdInfo
import unnamed.AdListenerAdapter
import unnamed.AdManager
import unnamed.AdReportCallback
import unnamed.PathResolver
import unnamed.ViewExtensions

class ExitOpenAdViewModel : AbstractViewModel() {

    private val tag = PathResolver.resolve("")

    /**
     * Owned by this view model: replaced in loadAd and destroyed in onCleared.
     */
    private var adHandler: XYAdHandler? = null
    private var adContainer: ViewGroup? = null

    private var adLoaded = false
    private var pendingShow = false

    companion object {
        /**
         * Lives in the companion object, so the count is shared by every instance for the life of
         * the process.
         */
        private var showCount = 0
    }
    private val maxShowCount = 1 // 可根据需要调整

    fun loadAd(activity: Activity, adContainer: ViewGroup?) {
        // When these guards trip, loadAd returns before the container or handler is touched.
        if (AdGuard.isRestricted() || AdGuard.isDisabled()) {
            PathResolver.resolve("")
            return
        }
        this.adContainer = adContainer
        val adUnitId = PathResolver.resolve("")
        val report = AdReportCallback().apply {
            setContainer(adContainer
            )
        }
        val adRequest = XYAdRequest(adUnitId)
        // The previous handler is destroyed before it is replaced, so only the new handler's
        // listener stays attached to this view model.
        adHandler?.destroy()
        adHandler = XYAdHandler(activity, adRequest, report).apply {
            setAdListener(object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adLoaded = true
                    PathResolver.resolve("")
                    // showAd runs again so its guards are rechecked. It uses the activity that was
                    // passed to loadAd.
                    if (pendingShow) showAd(activity)
                }

                override fun onAdShow() {
                    super.onAdShow()
                    // The count rises on an actual display, not on each showAd call.
                    showCount++
                    PathResolver.resolve("")
                }

                override fun onAdShowFailed(info: AdInfo) {
                    super.onAdShowFailed(info)
                    PathResolver.resolve("")
                    // Qualified so it refers to the view model's container field.
                    this@ExitOpenAdViewModel.adContainer?.let {
                        ViewExtensions.hide(it)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    PathResolver.resolve("")
                    this@ExitOpenAdViewModel.adContainer?.let {
                        ViewExtensions.hide(it)
                    }
                }

                override fun onAdFailed(msg: String) {
                    PathResolver.resolve("")
                    this@ExitOpenAdViewModel.adContainer?.let {
                        ViewExtensions.hide(it)
                    }
                }
            })
        }
        // Cleared before loading, so a showAd call made during the load is deferred instead of
        // shown.
        adLoaded = false
        adHandler?.load()
    }

    /**
     * 请求展示退出广告；若广告尚未加载完成，则先标记，待加载完成后再展示
     */
    fun showAd(activity: Activity) {
        if (AdGuard.isRestricted() || AdGuard.isDisabled()) {
            PathResolver.resolve("")
            return
        }
        // With maxShowCount 1: showCount 0 passes, and after one onAdShow, showCount 1 makes every
        // later call return here.
        if (showCount >= maxShowCount) {
            val message = PathResolver.resolve("") + maxShowCount + PathResolver.resolve("")
            return
        }
        AdManager.checkAvailable { success ->
            if (!success) {
                PathResolver.resolve("")
                return@checkAvailable
            }
            if (adLoaded) {
                // Clearing the flag stops a later onAdLoaded from showing again. The container is
                // made visible before the handler shows into it.
                pendingShow = false
                adContainer?.let { ViewExtensions.show(it) }
                adHandler?.show(activity)
                PathResolver.resolve("")
            } else {
                // onAdLoaded sees this flag and calls showAd once loading finishes.
                pendingShow = true
                PathResolver.resolve("")
            }
        }
    }

    override fun onCleared() {
        adHandler?.destroy()
    }
}
