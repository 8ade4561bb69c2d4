/*
 * Sets up app-wide services when the process starts: shared globals with the "official" channel,
 * two ConfigHolder values, then ARouter routing, the Logger library and Umeng analytics, in that
 * order. Running in Application.onCreate puts routing in place before any activity navigates by
 * path.
 */
package com.lorrotix.sellflow

import android.util.Log
import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.binding.ConfigHolder
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.AndroidLogAdapter
import com.umeng.analytics.MobclickAgent

class SellApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(getApplication(), "official")
        ConfigHolder.primaryValue = 2
        ConfigHolder.secondaryValue = 11
        initARouter()
        initLogger()
        initMobclickAgent()
    }

    private fun initLogger() {
        // Each log prints thread info and three stack frames, skipping the first five frames,
        // under the tag "Arent".
        val builder = PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(3).methodOffset(5).tag("Arent").build()

        Logger.addLogAdapter(object : AndroidLogAdapter(builder) {
            // Returning true for every priority and tag means all logs are printed, whatever the
            // build type.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return true
            }
        })
    }


    private fun initARouter() {
        //开启日志
        ARouter.openLog()
        //开启调试模式
        ARouter.openDebug()
        // openLog and openDebug come before init so they are already in effect while ARouter
        // initializes.
        ARouter.init(this)
    }

    fun initMobclickAgent() {
        //打开调试log的开关
        MobclickAgent.setDebugMode(true)

        var umAnalyticsConfig = MobclickAgent.UMAnalyticsConfig(BaseApplication.getApplication().applicationContext,
            "YOUR_UMENG_APP_KEY",
            "official")

        MobclickAgent.startWithConfigure(umAnalyticsConfig)
        MobclickAgent.setScenarioType(BaseApplication.getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL)
        MobclickAgent.setCatchUncaughtExceptions(false)
        // This is logged at error level, so the channel shows even under strict logcat filters.
        Log.e("initMobclickAgent", "umChannel=" + umAnalyticsConfig.mChannelId)

    }
}
