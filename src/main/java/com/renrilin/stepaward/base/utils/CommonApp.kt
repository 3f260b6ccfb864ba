package com.renrilin.stepaward.base.utils

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.renrilin.stepaward.module.notify.material.MaterialNotification
import com.xiang.yun.common.base.services.IModuleSceneAdService
import com.xiang.yun.common.base.services.SceneAdService
import unnamed.LocalStore
import unnamed.ModuleServices
import unnamed.PathResolver

class CommonApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        ARouter.init(this)
        ModuleServices.register(IModuleSceneAdService::class.java, SceneAdService())
        // The install time, under the key the notification reads it by
        if (LocalStore.getLong(PathResolver.resolve("")) == 0L) {
            LocalStore.put(PathResolver.resolve(""), System.currentTimeMillis())
        }
        MaterialNotification.scheduleChannelCheck(this)
        MaterialNotification.refreshNotification(this)
    }

    fun getAppContext(): Context = applicationContext

    companion object {
        private lateinit var instance: CommonApp

        @JvmStatic
        fun getInstance(): CommonApp = instance
    }
}
