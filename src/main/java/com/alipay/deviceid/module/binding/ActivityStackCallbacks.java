package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.qualador.commonlib.utils.ActivityStack;

/**
 * Keeps ActivityStack in step with the app's screens: register(application), called as each screen is
 * created, registers (once per process) callbacks that push every activity when it is created or
 * first started and remove it when it is destroyed.
 */
public final class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {

    private static Application registered;

    private ActivityStackCallbacks() {
    }

    public static synchronized void register(Application application) {
        if (application == null || application == registered) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The screen that registered these callbacks was created before them.
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
