/*
 * Relays each application lifecycle event to callbacks collected from modules when the manager is
 * built. The constructor asks ManifestParser for modules and lets each one append to the shared
 * lifecycles list. Each relay method then calls the matching method on every entry in list order
 * and logs the event name afterwards. The list is filled only in the constructor, so the manager
 * must be built before attachBaseContext is relayed.
 */
package com.alipay.deviceid.module.x;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.qualador.commonlib.utils.ListUtils;
import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Application生命周期管理器,用于分发Application的生命周期
 */
public class AppLifecycleManager implements AppLifecycles
{
    /**
     * The callbacks run in the order they sit in this list. If no module adds anything, every
     * relay method only logs.
     */
    ArrayList<AppLifecycles> lifecycles = new ArrayList<>();

    /**
     * Every module returned by ManifestParser may add its own callbacks to the shared list lifecycles.
     */
    public AppLifecycleManager(Context context)
    {
        List<AppLifecycleModule> lifecycleModules = new ManifestParser(context).parse();
        if (ListUtils.isNotEmpty(lifecycleModules))
        {
            for (AppLifecycleModule lifecycleModule : lifecycleModules)
            {
                // Each module gets the live list itself, so a module may add several callbacks or
                // none.
                lifecycleModule.injectAppLifecycles(context, lifecycles);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base)
    {
        if (ListUtils.isNotEmpty(lifecycles))
        {
            for (AppLifecycles lifecycle : lifecycles)
            {
                lifecycle.attachBaseContext(base);
            }
        }
        // The log line runs only after every callback returns, so an exception from a callback
        // skips it.
        LogUtils.log("attachBaseContext");
    }

    @Override
    public void onCreate(Application application)
    {
        if (ListUtils.isNotEmpty(lifecycles))
        {
            for (AppLifecycles lifecycle : lifecycles)
            {
                lifecycle.onCreate(application);
            }
        }
        LogUtils.log("onCreate");
    }


    @Override
    public void onTrimMemory(Application application, int level)
    {
        if (ListUtils.isNotEmpty(lifecycles))
        {
            for (AppLifecycles lifecycle : lifecycles)
            {
                lifecycle.onTrimMemory(application, level);
            }
        }
        LogUtils.log("onTrimMemory");
    }

    @Override
    public void onTerminate(Application application)
    {
        if (ListUtils.isNotEmpty(lifecycles))
        {
            for (AppLifecycles lifecycle : lifecycles)
            {
                lifecycle.onTerminate(application);
            }
        }
        LogUtils.log("onTerminate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        if (ListUtils.isNotEmpty(lifecycles))
        {
            for (AppLifecycles lifecycle : lifecycles)
            {
                lifecycle.onConfigurationChanged(newConfig);
            }
        }
        LogUtils.log("onConfigurationChanged");
    }
}
