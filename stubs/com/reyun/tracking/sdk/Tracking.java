// Stand-in for the Reyun tracking SDK (not served). Nothing is sent: each custom event is written
// to the log.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {

    public static void setEvent(String eventName) {
        Log.d("Tracking", "event " + eventName);
    }
}
