// Stand-in for the Moxie SDK's SdkManager: gives the configuration (api key and the rest) of the
// task that MoxieSDK.start began.
package com.moxie.client.core;

import com.moxie.client.model.MxParam;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public MxParam getConfig() {
        return SdkContext.getInstance().getParams();
    }
}
