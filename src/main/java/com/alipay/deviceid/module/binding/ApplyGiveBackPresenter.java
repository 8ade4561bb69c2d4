/*
 * Backs the give-back application screen with a bound bulletin-visibility flag that starts as
 * true, and a bulletin click that re-runs the activity's status bar setup and then logs a tracking
 * event.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.util.TrackingUtils;

public class ApplyGiveBackPresenter extends ActivityViewModel<ApplyGiveBackV2Activity> {

    public ObservableBoolean bulletinVisible = new ObservableBoolean(true);

    public ConditionalAction<View> bulletinClick = new ConditionalAction<>(this::onBulletinClick);

    /**
     * The status bar step needs an attached activity, but the tracking event below is logged
     * either way.
     */
    private void onBulletinClick(View v) {
        if (activity2 != null) {
            activity2.initStatusBar();
        }

        TrackingUtils.instance.logScreenWithParam("ReplacementReturnApply", "BulletinBoardInReplacementReturn");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
