/*
 * Receives broadcasts but takes no action on them, since onReceive has an empty body.
 */
package com.lorrotix.shortrent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayTradeFlowReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
