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
    void a(Context base);

    /**
     * 在{@link Application#onCreate}调用
     */
    void a(Application application);

    /**
     * 在{@link Application#onTerminate}调用
     */
    void b(Application application);

    /**
     * 在{@link Application#onConfigurationChanged(Configuration)}调用
     */
    void a(Configuration newConfig);

    /**
     * 在{@link Application#onTrimMemory(int)}调用
     */
    void a(Application application, int level);
}
