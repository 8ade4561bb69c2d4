package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.content.Intent;

/**
 * MainNavigator under the short names its callers use: the instance is a_4 (also a and INSTANCE),
 * and each method keeps MainNavigator's declaration order, a for the first of a parameter list and
 * b, c for later ones with the same list (openSellProduct, openUserCenter).
 */
public final class Navigator {

    public static final Navigator a_4 = new Navigator();
    public static final Navigator a = a_4;
    public static final Navigator INSTANCE = a_4;

    private Navigator() {
    }

    /** openUserHome */
    public void a(Context context) {
        MainNavigator.INSTANCE.openUserHome(context);
    }

    /** openSellProduct */
    public void b(Context context) {
        MainNavigator.INSTANCE.openSellProduct(context);
    }

    /** openUserCenter */
    public void c(Context context) {
        MainNavigator.INSTANCE.openUserCenter(context);
    }

    /** openProductCategory */
    public void a(Context context, String tagId) {
        MainNavigator.INSTANCE.openProductCategory(context, tagId);
    }

    /** openServiceDetail */
    public void a(Context context, String orderNo, String contractNo) {
        MainNavigator.INSTANCE.openServiceDetail(context, orderNo, contractNo);
    }

    /** onNewIntent */
    public void a(Intent intent) {
        MainNavigator.INSTANCE.onNewIntent(intent);
    }

    public void openUserHome(Context context) {
        MainNavigator.INSTANCE.openUserHome(context);
    }

    public void openProductCategory(Context context, String tagId) {
        MainNavigator.INSTANCE.openProductCategory(context, tagId);
    }
}
