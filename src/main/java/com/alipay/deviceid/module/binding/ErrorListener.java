package com.alipay.deviceid.module.binding;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

/**
 * 闪验授权页上一键登录的结果：1000 带回运营商 token，1011 为用户取消，其余为失败码。
 * 结果只记日志，失败时关闭授权页。
 */
public interface ErrorListener extends OneKeyLoginListener {

    @Override
    default void getOneKeyLoginStatus(int code, String result) {
        Log.e(ShanyanSdkHelper.INSTANCE.getTAG(), "一键登录结果：" + code + " >> " + result);
        if (code != 1000) {
            ShanyanSdkHelper.INSTANCE.release();
        }
    }
}
