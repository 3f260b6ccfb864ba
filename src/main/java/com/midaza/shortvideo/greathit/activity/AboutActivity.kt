/*
 * Shows the app version on the About screen and wires its controls. Back closes the activity, and
 * two rows open the user agreement and privacy policy through the router. Tapping the app name
 * enough times reveals a hidden line of channel, device and SDK details, and tapping that line
 * copies it. onCreate sets the layout first, then showVersion fills the version text and binds the
 * listeners, so findViewById only runs once the views exist.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.xiang.yun.common.base.services.IModuleSceneAdService

import unnamed.ActivityChannelUtils
import unnamed.AppRouter
import unnamed.ChannelUtils
import unnamed.ModuleServices

class AboutActivity : Activity() {

    /**
     * Taps left before the device info appears. Each tap on the app name lowers it by one until it
     * reaches 0, where it stays.
     */
    private var deviceInfoCountdown = 8

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.about_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.about_proto).setOnClickListener {
            AppRouter.getInstance().getAgreementService().openUserAgreement(this)
        }

        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener {
            AppRouter.getInstance().getAgreementService().openPrivacyPolicy(this)
        }
        findViewById<TextView>(R.id.about_app_name).setOnClickListener {
            // Starting from 8, taps one to eight count down to 0, with toasts on taps five to
            // eight showing 3, 2, 1 and 0. The ninth tap shows the info, as does every tap after
            // it.
            if (deviceInfoCountdown == 0) {
                val infoTextView = findViewById<TextView>(R.id.app_info)
                infoTextView.visibility = View.VISIBLE
                val sSDKVersionName = (ModuleServices.getService(IModuleSceneAdService::class.java) as IModuleSceneAdService).sdkVersionName
                infoTextView.text = String.format("渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    ChannelUtils.getChannel(this),
                    ChannelUtils.getOriginalChannel(this),
                    ActivityChannelUtils.getActivityChannel(),
                    DeviceUtils.getAndroidID(),
                    sSDKVersionName)
            } else {
                deviceInfoCountdown--
                if (deviceInfoCountdown <= 3) {
                    val format = String.format("还有%s展示设备信息", deviceInfoCountdown)
                    ToastUtils.showShort(format)
                }
            }
        }
        findViewById<TextView>(R.id.app_info).setOnClickListener {
            copyText(findViewById(R.id.app_info))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showVersion()
    }

    private fun showVersion() {
        findViewById<TextView>(R.id.about_app_version).text = String.format("Version %s", AppUtils.getAppVersionName())
        bindClickListeners()
    }

    /**
     * Copies only non-empty text; a null view or empty text does nothing and shows no toast.
     */
    fun copyText(tv: TextView?) {
        if (tv != null && !TextUtils.isEmpty(tv.text)) {
            ClipboardUtils.copyText(tv.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }
}
