/*
 * Contract for a named operation that runs with a Context and an argument map and reports through
 * a ResultCallback.
 */
package com.qualador.airent.aidl.interfaces;

import android.content.Context;

import java.util.Map;

public interface AidlHandler {
    public void execute(Context context, Map arguments, ResultCallback callback);

    String getServiceName();
}
