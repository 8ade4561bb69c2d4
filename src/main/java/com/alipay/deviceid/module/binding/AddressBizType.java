package com.alipay.deviceid.module.binding;

/**
 * The business type the address screen is opened with ("biz_type"): a is the long-rent order,
 * the address screen's own default, b the short-rent order.
 */
public final class AddressBizType {
    public static final String a = "1";
    public static final String b = "2";

    private AddressBizType() {
    }
}
