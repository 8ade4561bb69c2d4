/*
 * Backs the contact-store screen with a bindable title, a close action that finishes the activity
 * and a call action that dials the stored phone number when one is present.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.common.ContactShopActivity;
import com.qualador.commonlib.utils.DeviceUtils;

public class ContactShopViewModel extends BaseViewModel {
    private final ContactShopActivity activity;
    private final String phone;
    public ObservableField<String> title = new ObservableField<>();

    public ContactShopViewModel(ContactShopActivity activity, String phone) {
        this.phone = phone;
        this.activity = activity;
    }

    public void onCloseClicked(View view) {
        activity.finish();
    }

    public void onCallClicked(View view) {
        // An empty or null number skips dialing, but the screen is still closed through
        // onBackPressed either way.
        if (!TextUtils.isEmpty(phone)) {
            DeviceUtils.dialPhone(activity, phone);
        }
        activity.onBackPressed();
    }
}
