/*
 * Application entry point that, after the base class starts, initialises AppGlobals, sets two
 * ConfigHolder values, and then sets up ARouter, the Logger pipeline and Umeng analytics, in that
 * order. The same channel string "official" goes to both AppGlobals and the analytics config.
 */
package com.lorrotix.orderflow

import android.util.Log
import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.binding.ConfigHolder
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umeng.analytics.MobclickAgent

class MyApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Runs before the router, logger and analytics setup, so those steps start after the
        // global app state is in place.
        AppGlobals.init(BaseApplication.getApplication(), "official")
        ConfigHolder.primaryValue = 2
        ConfigHolder.secondaryValue = 12
        initARouter()
        initLogger()
        initMobclickAgent()
    }

    /**
     * Installs one pretty-format Logger adapter tagged "Arent" that shows thread info and three
     * method lines, hiding five internal frames.
     */
    private fun initLogger() {
        val formatStrategy: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true) // (Optional) Whether to show thread info or not.
            .methodCount(3) // (Optional) How many method line to show.
            .methodOffset(5) // （可选）隐藏内部方法调用到偏移量。
            .tag("Arent") //（可选）每个日志的全局标记。
            .build()
        // LogAllAdapter makes isLoggable return true, so every priority and tag is printed.
        Logger.addLogAdapter(LogAllAdapter(formatStrategy))
    }


    private fun initARouter() {

        // Logging and debug mode are switched on before ARouter.init so they apply from
        // initialisation onward.
        ARouter.openLog()

        ARouter.openDebug()

        ARouter.init(this)
    }


    /**
     * 友盟统计初始化参数
     *
     *
     * 初始化数据统计组件和相关参数
     */
    fun initMobclickAgent() {
        //开启调试模式
        MobclickAgent.setDebugMode(true)
        // The channel id passed here is read back through config.mChannelId for the log line
        // below.
        val config = MobclickAgent.UMAnalyticsConfig(BaseApplication.getApplication().applicationContext, "YOUR_UMENG_APP_KEY", "official")
        MobclickAgent.startWithConfigure(config)
        //设置App场景类型
        MobclickAgent.setScenarioType(BaseApplication.getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL)
        //压制友盟内部异常
        MobclickAgent.setCatchUncaughtExceptions(false)
        // Writes at error level through android.util.Log, outside the Logger pipeline set up in
        // initLogger.
        Log.e("initMobclickAgent", "umChannel=${config.mChannelId}")
    }

    /**
     * Hands the strategy to AndroidLogAdapter and changes only the filter.
     */
    internal class LogAllAdapter(private val formatStrategy: PrettyFormatStrategy) : AndroidLogAdapter(formatStrategy) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }
    }
}
