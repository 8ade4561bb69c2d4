// Stand-in for the Udesk customer-service SDK's UdeskSDKManager (not served). The chat service is
// not reachable here, so no chat page opens: entryChat keeps the session it was asked for and tells
// the user that customer service is unavailable.
package cn.udesk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private UdeskConfig lastConfig;
    private String lastSdkToken;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(final Context context, UdeskConfig config, String sdkToken) {
        lastConfig = config;
        lastSdkToken = sdkToken;
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context, "Customer service chat is not available", Toast.LENGTH_SHORT).show());
        }
    }

    public UdeskConfig getLastConfig() {
        return lastConfig;
    }

    public String getLastSdkToken() {
        return lastSdkToken;
    }
}
