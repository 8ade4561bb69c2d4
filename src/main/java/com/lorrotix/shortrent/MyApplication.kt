/*
 * Application entry point. It installs MultiDex while the base context is attached, then in
 * onCreate sets up shared globals, assigns two ConfigHolder values, and starts routing, logging
 * and Umeng analytics in that order. The private LogAllAdapter lets every log call through,
 * whatever its priority or tag.
 */
package com.lorrotix.shortrent

import android.content.Context
import android.support.multidex.MultiDex
import android.util.Log
import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.binding.ConfigHolder
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umeng.analytics.MobclickAgent

class MyApplication:BaseApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded by the time any later setup reaches them.
        MultiDex.install(base);
    }

    override fun onCreate() {
        super.onCreate()
        // Uses the channel "official", the same channel string that initMobclickAgent passes to
        // Umeng.
        AppGlobals.init(BaseApplication.getApplication(), "official")
        ConfigHolder.primaryValue = 2
        ConfigHolder.secondaryValue = 13
        initARouter()
        initLogger()
        initMobclickAgent()
    }

    private class LogAllAdapter constructor(private val config: PrettyFormatStrategy, adapter: FormatStrategy) : AndroidLogAdapter(adapter) {

        // 不使用log包含的任何过滤器, 所有日志均可输出
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }

    }
    /**
     * Builds the logger config and installs LogAllAdapter through Logger.addLogAdapter; it runs from onCreate after
     * initARouter.
     */
    private fun initLogger() {
        val config = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true)  //是否显示线程信息
            .methodCount(3)  //显示方法调用数
            .methodOffset(5)  //偏移方法调用数
            .tag("Arent")  //日志tag标识
            .build()  //构建者模式构造config
        // The same PrettyFormatStrategy is passed as both constructor arguments, and the second
        // one is what AndroidLogAdapter formats with.
        val adapter = LogAllAdapter(config, config);
        Logger.addLogAdapter(adapter)
    }

    private fun initARouter() {
        ARouter.openLog()     // 打印日志
        ARouter.openDebug()     // 开启调试模式


        // openLog and openDebug are called before init, so they are already on when this
        // initialisation runs.
        ARouter.init(this)
    }

    fun initMobclickAgent() {
        MobclickAgent.setDebugMode(true)

        val application = BaseApplication.getApplication()
        var config = MobclickAgent.UMAnalyticsConfig(application.applicationContext,
                "YOUR_UMENG_APP_KEY",
                "official")
        // Analytics starts with the application context, the app key string and the "official"
        // channel, and the scenario type is set on the same application afterwards.
        MobclickAgent.startWithConfigure(config);
        MobclickAgent.setScenarioType(BaseApplication.getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(false)

        // Reads the channel back from the config object and logs it at error level.
        Log.e("initMobclickAgent", "umChannel=" + config.mChannelId)
    }

}
