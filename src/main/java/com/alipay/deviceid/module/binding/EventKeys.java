/*
 * Shared string values; defaultSource is the pay source AlipayHelper stamps on each PayResult.
 */
package com.alipay.deviceid.module.binding;

public class EventKeys {
    public static String defaultSource = "default";
    public static String trueValue = "true";
    // 放弃支付页
    public static String giveUpPayPage = "give_up_pay_page";
    public static String finishPayByOuter = "finish_pay_by_outer";
}
