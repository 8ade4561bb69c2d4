/*
 * Sets up process-wide services once at app start: AppGlobals with a channel name, two
 * ConfigHolder values, ARouter, Logger and Umeng analytics, all after super.onCreate, with Umeng
 * using the same channel string.
 */
package com.lorrotix.loginflow

import android.util.Log
import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.binding.ConfigHolder
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umeng.analytics.MobclickAgent

class LoginApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(getApplication(), "official")
        ConfigHolder.primaryValue = 2
        ConfigHolder.secondaryValue = 14
        initARouter()
        initLogger()
        initMobclickAgent()
    }


    class AlwaysLoggableAdapter(private val settings: PrettyFormatStrategy, logger: FormatStrategy)
        : com.orhanobut.logger.AndroidLogAdapter(logger) {

        /**
         * Returns true for every priority and tag, so Logger prints all levels in any build.
         */
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }
    }

    private fun initLogger() {
        // Each entry shows the thread and three stack frames, skipping five, under the tag Arent.
        val settings = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(3)
                .methodOffset(5).tag("Arent")
                .build()
        Logger.addLogAdapter(AlwaysLoggableAdapter(settings, settings))
    }


    private fun initARouter() {
        // 打印日志
        ARouter.openLog();
        // 开启调试模式
        ARouter.openDebug();
        // Logging and debug mode are switched on before init so they apply during it.
        ARouter.init(this)
    }

    /**
     * 友盟统计
     */
    fun initMobclickAgent() {
        MobclickAgent.setDebugMode(true)

        //参数三：channel--友盟参数,指具体刷机的渠道号;
        val umChannel = "official"
        val umConfig = MobclickAgent.UMAnalyticsConfig(getApplication().applicationContext, "YOUR_UMENG_APP_KEY", umChannel)
        MobclickAgent.startWithConfigure(umConfig)
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL)
        // Umeng does not collect uncaught crashes; the channel is then echoed at error level.
        MobclickAgent.setCatchUncaughtExceptions(false)
        Log.e("initMobclickAgent", "umChannel=" + umConfig.mChannelId)
    }


}
