package com.alipay.deviceid.module.binding;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * 闪验授权页拉起结果：1000 为拉起成功，其余为失败码及说明。
 */
public interface ResultListener extends OpenLoginAuthListener {

    void onResult(int code, String result);

    @Override
    default void getOpenLoginAuthStatus(int code, String result) {
        onResult(code, result);
    }
}
