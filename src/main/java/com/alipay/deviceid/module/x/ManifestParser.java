package com.alipay.deviceid.module.x;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：解析 AndroidManifest 中声明的模块生命周期配置，
 * meta-data 的 name 为 AppLifecycleModule 实现类的全名，value 为 {@link #MODULE_VALUE}
 */
public final class ManifestParser
{
    private static final String MODULE_VALUE = "AppLifecycleModule";

    private final Context context;

    public ManifestParser(Context context)
    {
        this.context = context;
    }

    public List<AppLifecycleModule> parse()
    {
        List<AppLifecycleModule> modules = new ArrayList<>();
        try
        {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null)
            {
                for (String key : appInfo.metaData.keySet())
                {
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key)))
                    {
                        modules.add(parseModule(key));
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Unable to find metadata to parse lifecycle modules", e);
        }
        return modules;
    }

    private static AppLifecycleModule parseModule(String className)
    {
        Object module;
        try
        {
            module = Class.forName(className).newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Unable to instantiate lifecycle module " + className, e);
        }
        if (!(module instanceof AppLifecycleModule))
        {
            throw new RuntimeException("Expected instanceof AppLifecycleModule, but found: " + module);
        }
        return (AppLifecycleModule) module;
    }
}
