/*
 * Reacts to three session broadcasts. Maintenance mode opens MaintenanceModeActivity in a new
 * task. The unLogin action logs out locally and starts login. A forced sign-out logs out, opens
 * the user home and posts the sender's message over EventBus. A null intent and any unknown action
 * are ignored.
 */
package com.qualador.airent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.MaintenanceModeActivity;
import com.qualador.commonlib.model.EventBusBean;
import com.alipay.deviceid.module.binding.MainNavigator;
import com.lorrotix.commonservice.login.LoginHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 维护模式广播
 */
public class MaintenanceModeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_maintenance_mode")) {
                Intent intent2 = new Intent(context, MaintenanceModeActivity.class);
                // The receiver context is not an Activity, so the launch has to start a new task.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } else if (TextUtils.equals(action, "action_unLogin_mode")) {
                // Local logout runs first, so the login flow starts from a signed-out state; 7 is
                // passed as given.
                AppApplication.get().loginOut();
                LoginHelper.INSTANCE.loginAndNavigate(7, "");
            } else if (TextUtils.equals(action, "action_force_sign_out")) {
                AppApplication.get().loginOut();
                MainNavigator.INSTANCE.openUserHome(context);
                EventBusBean bean = new EventBusBean();
                bean.setEvent("action_force_sign_out");
                // msg is null when the sender omits it, and it travels as the bean's data.
                bean.setData(intent.getStringExtra("msg"));
                EventBus.getDefault().post(bean);
            }
        }
    }

}
