/*
 * Exposes a click action that routes to the address form page, passing page and field titles, type
 * "1" and the business type constant, and then logs a tracking event for the replacement order
 * confirmation screen.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.util.TrackingUtils;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import rx.functions.Action1;

public class AddressEditViewModel extends BaseViewModel {

    public ConditionalAction<View> addressEditClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            openAddressEditor(view);
        }

        public void openAddressEditor(View view) {
            // The tracking event on the next statement fires right after navigation is requested,
            // whatever the user later does on the opened page.
            ArouterUtils.INSTANCE.getRouter().build("/Address/aAddressActivity")
                    .withString("pageTitle", "填写收货人信息")
                    .withString("nameTitle", "收货人")
                    .withString("addressTitle", "收货城市")
                    .withString("phoneTitle", "联系电话")
                    .withString("type", "1")
                    .withString("biz_type", BizConstants.BIZ_TYPE)
                    .navigation();
            TrackingUtils.instance.logScreenWithParam("ReplacementOrderConfirmed", "AddressEdited");
        }
    });
}
