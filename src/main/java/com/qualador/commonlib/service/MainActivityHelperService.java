package com.qualador.commonlib.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 类名: 项目中用到的方法声明，不同的方法相同的参数可以重载<p>
 */

public interface MainActivityHelperService extends IProvider {

    /**
     * 打开主Activity
     * @param context
     */
    public void openHome(Context context);

    /**
     * 打开页面
     * @param context
     * @param url
     */
    public void openPage(Context context,String url);

    /**
     * 打开页面
     * @param context
     * @param url
     * @param param
     */
    public void openPageWithArgs(Context context,String url,String param);

    /**
     * 打开闪屏页
     * @param context
     */
    public void openSplash(Context context);
}
