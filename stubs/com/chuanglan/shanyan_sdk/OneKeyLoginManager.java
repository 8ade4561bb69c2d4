// Stand-in for the Shanyan one-key (carrier) login SDK's OneKeyLoginManager. There is no mobile
// carrier network here to read the phone number from, so the sign-in page never opens:
// openLoginAuth reports failure (code 1023) to the open listener on the main thread, and the app
// falls back to its other sign-in ways. No token is ever given.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_NO_CARRIER_NETWORK = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        this.portraitConfig = portraitConfig;
        this.landscapeConfig = landscapeConfig;
    }

    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> openListener.getOpenLoginAuthStatus(CODE_NO_CARRIER_NETWORK,
                "{\"innerCode\":" + CODE_NO_CARRIER_NETWORK + ",\"innerDesc\":\"no mobile carrier network for one-key login\"}"));
    }

    /** Closes the sign-in page; none is open here. */
    public void finishAuthActivity() {
        portraitConfig = null;
        landscapeConfig = null;
    }
}
