// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// e: one bridge event: e() id, b() action (function name), f() parameters, g() message type,
// h() keep the callback after answering, a() the callback for the answer. Built with g.
package com.antgroup.zmxy.mobile.android.container.api;

import org.json.JSONObject;

public class e {
    private final String id;
    private final String action;
    private final JSONObject param;
    private final String msgType;
    private final boolean keepCallback;
    private final b callback;

    e(String id, String action, JSONObject param, String msgType, boolean keepCallback, b callback) {
        this.id = id;
        this.action = action;
        this.param = param;
        this.msgType = msgType;
        this.keepCallback = keepCallback;
        this.callback = callback;
    }

    public String e() {
        return id;
    }

    public String b() {
        return action;
    }

    public JSONObject f() {
        return param;
    }

    public String g() {
        return msgType;
    }

    public boolean h() {
        return keepCallback;
    }

    public b a() {
        return callback;
    }
}
