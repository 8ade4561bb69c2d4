/*
 * Attaches the gesture image activity to the activity view-model base and exposes a close action
 * that finishes the inherited activity2; the setup hooks do nothing.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.common.GestureImageActivity;

import rx.functions.Action1;

public class GestureImageViewModel extends ActivityViewModel<GestureImageActivity> {

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    public ConditionalAction<View> closeClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onCloseClicked(view);
        }

        public void onCloseClicked(View view) {
            activity2.finish();
        }

    });
}
