/*
 * Routes broadcasts by action string to app helpers. The targets are tracking events, a device
 * black-box token request, SDK launches, face and verification results, EventBus posts, customer
 * chat, mini-program launch and login. Each branch reads its own extras and hands them to one
 * helper call. The black-box branch is the only one that replies, and it does so with a local
 * broadcast carrying the token. An exception from any branch is caught and printed, so one bad
 * intent cannot crash the receiver.
 */
package com.qualador.airent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.tongdun.android.shell.FMAgent;

import com.qualador.airent.global.common.H5BridgeHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.alibaba.fastjson.JSONObject;
import com.lorrotix.commonservice.login.LoginHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 主进程广播
 */
public class MainProcessBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A null or empty action matches no branch and is ignored.
            if (StringUtils.isNotEmpty(action)) {
                if (TextUtils.equals("action_h5_piwik_page", action)) {
                    String simpleName = intent.getStringExtra("simpleName");
                    String extra = intent.getStringExtra("extra");
                    // Both extras are passed through as received, and a missing extra arrives as
                    // null.
                    TrackingUtils.INSTANCE.logEventWithParam(simpleName, extra);
                } else if (TextUtils.equals("action_h5_piwik_event", action)) {
                    String category = intent.getStringExtra("category");
                    // The extra named action is separate from the intent action matched above.
                    String c_action = intent.getStringExtra("action");
                    String name = intent.getStringExtra("name");
                    // value defaults to 1 when the sender omits it, so such an event is logged
                    // with 1.0.
                    float value = intent.getFloatExtra("value", 1);
                    TrackingUtils.INSTANCE.logEventWithValue(category, c_action, name, value);
                } else if (TextUtils.equals("action_get_tongdun_blackbox", action)) {
                    // FMAgent.onEvent returns the token directly, so the reply can be sent at once
                    // in this same call.
                    String blackBox = FMAgent.onEvent(context);
                    Intent broadIntent = new Intent("action_send_tongdun_blackbox");
                    broadIntent.setPackage(context.getPackageName());
                    broadIntent.putExtra("blackBox", blackBox);
                    // This reply goes through LocalBroadcastManager, so only receivers registered
                    // with LocalBroadcastManager in this process get it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntent);
                    Log.d("MainProcessBroadcast", "blackBox= " + blackBox);
                } else if (TextUtils.equals("action_execute_moxie", action)) {
                    String token = intent.getStringExtra("token");
                    String task = intent.getStringExtra("task");
                    String appKey = intent.getStringExtra("appkey");
                    H5BridgeHelper.startMoxieSdk(task, token, appKey);
                } else if (TextUtils.equals("action_silent_face_sdk_result", action)) {
                    String videopath = intent.getStringExtra("file_path");
                    String imgpath = intent.getStringExtra("image_file_path");
                    String livenessData = intent.getStringExtra("SilentlivenessData");
                    // Any of the three paths may be null if the sender left it out, and they reach
                    // the upload helper as received.
                    H5BridgeHelper.uploadSilentFace(videopath, imgpath, livenessData);
                } else if (TextUtils.equals("action_h5_destory", action)) {
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.setEvent("action_h5_destory");
                    // The bean's event name equals the broadcast action, so subscribers can switch
                    // on the same string.
                    EventBus.getDefault().post(eventBusBean);
                } else if (TextUtils.equals("action_do_zim_facade_verify", action)) {
                    String jsonString = intent.getStringExtra("json");
                    // A malformed json extra makes parseObject throw, and the outer catch absorbs
                    // it, so startZimVerify is never called.
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    H5BridgeHelper.startZimVerify(jsonObject);
                } else if (TextUtils.equals("action_h5_open_only_service", action)) {
                    UdeskChatLauncher.startChat();
                } else if (TextUtils.equals("action_h5_wx_launch_mini_program", action)) {
                    String jsonString = intent.getStringExtra("json");
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    H5BridgeHelper.launchMiniProgram(jsonObject);
                } else if (TextUtils.equals("action_h5_login", action)) {
                    // from defaults to 0 when absent and is forwarded with an empty second
                    // argument.
                    int from = intent.getIntExtra("from", 0);
                    LoginHelper.INSTANCE.loginAndNavigate(from, "");
                }
            }
        } catch (Exception e) {
            // Catching here keeps a bad extra in one branch from propagating out of onReceive.
            e.printStackTrace();
        }
    }

}
