package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.content.Intent;

/**
 * Forwards to MainNavigator under its method names; the instance is INSTANCE.
 */
public final class Navigator {

    public static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public void openUserHome(Context context) {
        MainNavigator.INSTANCE.openUserHome(context);
    }

    public void openSellProduct(Context context) {
        MainNavigator.INSTANCE.openSellProduct(context);
    }

    public void openUserCenter(Context context) {
        MainNavigator.INSTANCE.openUserCenter(context);
    }

    public void openProductCategory(Context context, String tagId) {
        MainNavigator.INSTANCE.openProductCategory(context, tagId);
    }

    public void openServiceDetail(Context context, String orderNo, String contractNo) {
        MainNavigator.INSTANCE.openServiceDetail(context, orderNo, contractNo);
    }

    public void onNewIntent(Intent intent) {
        MainNavigator.INSTANCE.onNewIntent(intent);
    }
}
