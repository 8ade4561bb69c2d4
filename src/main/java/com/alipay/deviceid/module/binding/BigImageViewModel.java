/*
 * Holds a bindable title for the big image screen and forwards back clicks to the activity it was
 * built with.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.common.BigImageActivity;

public class BigImageViewModel extends BaseViewModel {
    private final BigImageActivity activity;
    public ObservableField<String> title = new ObservableField<>();

    public BigImageViewModel(BigImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes through onBackPressed rather than finish, so the activity's own back handling runs.
     */
    public void onBackClicked(View view) {
        activity.onBackPressed();
    }
}
