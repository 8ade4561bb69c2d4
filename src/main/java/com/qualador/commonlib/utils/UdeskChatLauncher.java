/*
 * Opens the Udesk customer-service chat. It first requests the user's chat profile from the API,
 * then builds the SDK configuration from that profile and an optional order number, and enters the
 * chat. The request is bound to the activity at the top of ActivityStack. A failed request goes to
 * ErrorHandler and no chat is opened.
 */
package com.qualador.commonlib.utils;

import android.app.Activity;
import android.os.SystemClock;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.model.UsdkData;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.RestfulApi;
import com.alipay.deviceid.module.binding.RequestSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Udesk聊天启动工具
 */
public class UdeskChatLauncher {

    public static void startChat() {
        // An empty order number means no order field is added later, since enterChat checks
        // isNotEmpty.
        requestUserAndChat("");
    }

    public static void startChat(String orderNo) {
        requestUserAndChat(orderNo);
    }
    /**
     * 请求用户信息并启动聊天
     */
    private static void requestUserAndChat(final String orderNo) {
        Activity activity = ActivityStack.getInstance().top();
        RestfulApi
                .getPrimaryClient()
                .getUdeskInfo()
                .compose(ApiTransformers.responseForAndroidActivity(activity))
                .subscribe(new RequestSubscriber<UsdkData>() {
                    @Override
                    protected void onSuccess(UsdkData usdkData) {
                        enterChat(usdkData, orderNo);
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        ErrorHandler.handleError(throwable);
                    }
                });
    }

    /**
     * 进入聊天界面
     */
    public static void enterChat(UsdkData data, final String orderNo) {
        String userId;
        if (data != null && !StringUtils.isEmpty(data.getId())) {
            userId = data.getId();
        } else {
            // Without a profile id, the user id is the Android ID followed by the current thread's
            // CPU time in milliseconds, so fallback ids generally differ between calls.
            userId = DeviceUtils.getAndroidId(AppGlobals.getContext()) + SystemClock.currentThreadTimeMillis();
        }
        // The MD5 of the user id serves as the SDK token; the same value goes into the default
        // user info under sdk_token and is passed to entryChat.
        String mToken = Md5Utils.INSTANCE.md5(userId);
        LogUtils.log("傻逼客服sdk sdktoken= ***");
        Map<String, String> userinfo = new HashMap<>();
        userinfo.put("sdk_token", mToken);
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefaultUserInfo(userinfo);
        Map<String, String> customerInfoMap = new HashMap<>();
        // Profile fields are added only when data exists; with null data the map holds at most the
        // order number.
        if (data != null){
            customerInfoMap.put("TextField_4649", data.getName());
            customerInfoMap.put("TextField_4655", data.getPhone());
            customerInfoMap.put("TextField_4656", data.getId());
            customerInfoMap.put("TextField_4657", data.getTrade_no());
            customerInfoMap.put("TextField_4658", data.getTrade_contract_no());
            customerInfoMap.put("TextField_4659", data.getTrade_product());
            customerInfoMap.put("TextField_4661", data.getTrade_status());
            customerInfoMap.put("TextField_4662", data.getTrade_order_time());
        }
        if (StringUtils.isNotEmpty(orderNo)){
            customerInfoMap.put("TextField_4660", orderNo);
        }
        builder.setDefinedUserTextField(customerInfoMap);
        // Enters the chat with the application context rather than the top activity.
        UdeskSDKManager.getInstance().entryChat(AppGlobals.getContext(), builder.build(), mToken);
    }
}
