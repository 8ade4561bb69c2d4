/*
 * Handles push SDK callbacks for notifications and custom messages. Only the opened-notification
 * callback does real work. It parses the extras JSON, reads a route URL and may replace that URL
 * with an inner url query parameter. It then starts EnterActivity with the route attached. The
 * other five callbacks only call the superclass and log their arguments.
 */
package com.qualador.airent.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qualador.airent.business.launch.EnterActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 自定义消息接受处理
 */
public class AiRentMessageReceiver extends MessageReceiver {

    /**
     * 通知被点击后的回调方法
     * @param context 上下文
     * @param title 标题
     * @param summary 摘要
     * @param extraMap 扩展字段
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        try {
            LogUtils.log("onNotificationOpened-->title=" + title + " summary=" + summary + " extraMap=" + extraMap);
            // A null extras string skips routing entirely, and so does a parsed object that is
            // null or has no routeUrl.
            if(extraMap != null){
                JSONObject jobjs = JSON.parseObject(extraMap);
                if(jobjs != null){
                    // Only the routeUrl key is read, and any other extras are ignored.
                    String routeUrl = jobjs.getString("routeUrl");
                    if(StringUtils.isNotEmpty(routeUrl)){
                        // Android's Uri throws on getQueryParameter for an opaque,
                        // non-hierarchical string, and the catch below then drops the launch.
                        Uri uri = Uri.parse(routeUrl);
                        String rUrl=uri.getQueryParameter("url");
                        // Example: a routeUrl whose url parameter starts with airent2 is replaced
                        // by that parameter's value. A url parameter with any other prefix, or no
                        // url parameter, leaves routeUrl unchanged.
                        if(StringUtils.isNotEmpty(rUrl) && rUrl.startsWith("airent2")){
                            LogUtils.log("push routeUrl param is bad , real routeUrl is "+rUrl);
                            routeUrl = rUrl;
                        }
                        Intent intent = new Intent(context,EnterActivity.class);
                        // The receiver's context is not an Activity, so the launch has to start a
                        // new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("action_push");
                        // Whatever reads this intent must match the action_push action and the
                        // route_url key set here.
                        intent.putExtra("route_url",routeUrl);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or launch failure is printed and swallowed, so a malformed push never
            // escapes the callback.
            e.printStackTrace();
        }
    }

    /**
     * 系统通知被删除时，关联的回调
     * @param context 上下文
     * @param messageId 消息Id
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
        LogUtils.log("onNotificationRemoved-->messageId=" + messageId);
    }

    /**
     * 自定义消息到达时的回调
     * @param context 上下文
     * @param cPushMessage 消息
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        LogUtils.log("onMessage-->cPushMessage=" + cPushMessage);
    }

    /**
     * 通知到达时回调
     * @param context 上下文
     * @param title 标题
     * @param summary 摘要
     * @param extraMap 扩展字段
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        LogUtils.log("onNotification-->title=" + title + " summary=" + summary + " extraMap=" + extraMap.toString());
    }

    /**
     * app在前台时，收到推送消息
     * @param openType 处理方式
     * @param openActivity 处理的Activity
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        // This callback only logs and adds nothing to the superclass's foreground handling.
        LogUtils.log("onNotificationReceivedInApp-->title=" + title + " summary=" + summary + " extraMap="+ extraMap.toString() +" openType=" + openType + " openActivity=" + openActivity + " openUrl=" + openUrl);
    }

    /**
     * 无跳转逻辑的通知被点击时的回调
     * @param context 上下文
     * @param title 标题
     * @param summary 摘要
     * @param extraMap 扩展字段
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        // The log tag says onNotificationOpened here too, so a search for that tag also matches
        // clicks that have no action.
        LogUtils.log("onNotificationOpened-->title=" + title + " summary=" + summary + " extraMap=" + extraMap);
    }
}
