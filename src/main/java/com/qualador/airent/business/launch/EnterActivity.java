/*
 * Single entry screen that forwards to a destination and then closes itself. An "action_push"
 * intent is routed through its "route_url" extra, and a VIEW intent opens its data URI as a deep
 * link. Any other action opens NewMainActivity, and a missing intent opens the home page. onStop
 * finishes the activity, so it does not stay behind once the target screen covers it.
 */
package com.qualador.airent.business.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;

/**
 * app统一入口界面
 * 把点击通知栏和接收到推送的跳转都变成以前门为入口
 */
public class EnterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            LogUtils.debug("intent= " + intent.toString());
            String action = intent.getAction();

            if (TextUtils.equals("action_push", action)) {
                handlePushIntent(intent);
            } else if (TextUtils.equals(Intent.ACTION_VIEW, action)) {
                AppUtils.openDeepLink(this, intent.getData());
            }else {
                this.startActivity(new Intent(this, NewMainActivity.class));
            }
        } else {
            LogUtils.error("intent is null");
            AppUtils.openHomePage(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * A missing or empty "route_url" falls back to the home page instead of opening a deep link.
     */
    private void handlePushIntent(Intent intent) {
        String routeUrl = intent.getStringExtra("route_url");
        if (StringUtils.isNotEmpty(routeUrl)) {
            AppUtils.openDeepLink(this, Uri.parse(routeUrl));
        } else {
            AppUtils.openHomePage(this);
            LogUtils.error("push routeUrl is empty");
        }
    }

}
