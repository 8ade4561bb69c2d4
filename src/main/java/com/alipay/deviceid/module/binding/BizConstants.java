package com.alipay.deviceid.module.binding;

/**
 * The business type ("biz_type") that the replacement order's address edit opens the address
 * screen with: the long-rent one (AddressBizType.LONG_RENT), as the replacement order is a long-rent order.
 */
public final class BizConstants {
    public static final String BIZ_TYPE = AddressBizType.LONG_RENT;

    private BizConstants() {
    }
}
