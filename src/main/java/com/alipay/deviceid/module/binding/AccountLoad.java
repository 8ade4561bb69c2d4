package com.alipay.deviceid.module.binding;

/**
 * Forwards to AccountDataLoader: loadProfile() is the start-up user action, loadOrders() the user
 * centre refresh.
 */
public final class AccountLoad {

    private AccountLoad() {
    }

    public static void loadProfile() {
        AccountDataLoader.loadProfile();
    }

    public static void loadOrders() {
        AccountDataLoader.loadOrders();
    }
}
