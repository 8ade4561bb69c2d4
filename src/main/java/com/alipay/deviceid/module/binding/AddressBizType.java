package com.alipay.deviceid.module.binding;

/**
 * The business type the address screen is opened with ("biz_type"): the long-rent order (the
 * address screen's own default) or the short-rent order.
 */
public final class AddressBizType {
    public static final String LONG_RENT = "1";
    public static final String SHORT_RENT = "2";

    private AddressBizType() {
    }
}
