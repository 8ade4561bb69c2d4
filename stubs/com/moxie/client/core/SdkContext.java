// Stand-in for the Moxie SDK's SdkContext: holds the parameters of the task that MoxieSDK.start began.
package com.moxie.client.core;

import com.moxie.client.model.MxParam;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private volatile MxParam params;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    /** The current task's parameters; empty ones when no task was started. */
    public MxParam getParams() {
        MxParam p = params;
        return p != null ? p : new MxParam();
    }

    public void setParams(MxParam params) {
        this.params = params;
    }
}
