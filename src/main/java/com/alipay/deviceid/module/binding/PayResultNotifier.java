/*
 * Publishes a finished payment's PayResult to in-app listeners under the name "pay_complete". It
 * posts first on LiveEventBus and then, when a Context is given, sends a local broadcast.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayResult;

public class PayResultNotifier {

    /**
     * 支付页发出支付完成(成功/失败/取消)信号
     */
    public static void post(Context context, PayResult payResult) {
        LiveEventBus
                .get("pay_complete", PayResult.class)
                .post(payResult);
        // The event-bus post happens even with a null context; only the broadcast needs one, and
        // its receivers read the result from the "payResult" extra.
        if (context != null) {
            // 通过广播返回支付结果
            Intent intentAction = new Intent();
            intentAction.setAction("pay_complete");
            intentAction.setPackage(context.getPackageName());
            intentAction.putExtra("payResult", payResult);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentAction);
        }
    }

}
