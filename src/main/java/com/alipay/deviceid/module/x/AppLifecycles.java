package com.alipay.deviceid.module.x;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 描述：Application的生命周期方法
 */
public interface AppLifecycles
{

    /**
     * 在attachBaseContext时调用
     */
    void attachBaseContext(Context base);

    /**
     * 在{@link Application#onCreate}调用
     */
    void onCreate(Application application);

    /**
     * 在{@link Application#onTerminate}调用
     */
    void onTerminate(Application application);

    /**
     * 在{@link Application#onConfigurationChanged(Configuration)}调用
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 在{@link Application#onTrimMemory(int)}调用
     */
    void onTrimMemory(Application application, int level);
}
