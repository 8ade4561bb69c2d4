package com.qualador.airent.util.router;

/**
 * The route constants some adapters read under this name; the values are those of RoutePaths.
 */
public final class RouterPath {

    private RouterPath() {
    }

    public static final String JIE_DIAN_COUPON = RoutePaths.JIE_DIAN_COUPON;
}
