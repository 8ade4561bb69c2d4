package com.alipay.deviceid.module.binding;

/**
 * AccountDataLoader under the short names its callers use: a() the start-up user action, c() the
 * user centre refresh.
 */
public final class AccountLoad {

    private AccountLoad() {
    }

    public static void a() {
        AccountDataLoader.loadProfile();
    }

    public static void c() {
        AccountDataLoader.loadOrders();
    }
}
