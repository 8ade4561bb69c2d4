// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// b: the callback that gets the page's answer to an event sent to it.
package com.antgroup.zmxy.mobile.android.container.api;

import org.json.JSONObject;

public interface b {
    void a(JSONObject result);
}
