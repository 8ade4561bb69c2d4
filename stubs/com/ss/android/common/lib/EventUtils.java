// Stand-in for the ByteDance app-log SDK's EventUtils (not served). Nothing is recorded or sent: the
// purchase event is accepted and dropped.
package com.ss.android.common.lib;

public class EventUtils {

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
