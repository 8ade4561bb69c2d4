/*
 * Activity base with fixed defaults over BaseCompatActivity: no transition, no translucent status
 * bar, layout id 0 and empty view setup. onCreate fills ARouter-injected fields, hides the action
 * bar and sets a white status bar. onResume and onPause report page start and end to Umeng and
 * TeaAgent, and onResume also sends the class name to EventTracker through sendPiwik. Subclasses
 * override these hooks to change the defaults.
 */
package com.qualador.commonlib.base;

import android.os.Bundle;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.EventTracker;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseCommonActivity extends BaseCompatActivity {


    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so base-class code inside super.onCreate sees
        // injected fields still unset.
        ARouter.getInstance().inject(this);
        ActivityHelper.hideActionBar(this);
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPiwik();
        // Adding a Class to an empty string gives text like "class com.example.FooActivity", which
        // must match the onPageEnd name in onPause.
        MobclickAgent.onPageStart(getClass()+"");
        MobclickAgent.onResume(this);
        TeaAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass()+"");
        MobclickAgent.onPause(this);
        TeaAgent.onPause(this);
    }

    /**
     * Empty default; subclasses override to show a dialog.
     */
    public void showProgressDialog(){

    }

    public void dismissProgressDialog(){

    }

    /**
     * Sends the plain class name, with no "class " prefix, unlike the Umeng page name.
     */
    protected void sendPiwik() {
        String value = this.getClass().getName();
        EventTracker.instance.trackPage(value);
    }

}
