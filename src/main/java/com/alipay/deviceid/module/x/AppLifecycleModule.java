package com.alipay.deviceid.module.x;

import android.content.Context;

import java.util.ArrayList;

/**
 * 描述：模块生命周期管理接口
 */
public interface AppLifecycleModule
{
    /**
     * 注册App生命周期接口
     *
     * @param context
     * @param callbacks
     */
    void injectAppLifecycles(Context context, ArrayList<AppLifecycles> callbacks);
}
