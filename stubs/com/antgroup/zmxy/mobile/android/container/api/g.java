// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// g: builder of an event e, empty or copied from an event: a(action), a(param), b(id),
// a(keepCallback), c(msgType), a(callback), and a() builds. A new event gets its own id.
package com.antgroup.zmxy.mobile.android.container.api;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class g {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private String id;
    private String action;
    private JSONObject param;
    private String msgType = "call";
    private boolean keepCallback;
    private b callback;

    public g() {
        id = "native_" + NEXT_ID.incrementAndGet();
    }

    public g(e event) {
        id = event.e();
        action = event.b();
        param = event.f();
        msgType = event.g();
        keepCallback = event.h();
        callback = event.a();
    }

    public g a(String action) {
        this.action = action;
        return this;
    }

    public g a(JSONObject param) {
        this.param = param;
        return this;
    }

    public g b(String id) {
        this.id = id;
        return this;
    }

    public g a(boolean keepCallback) {
        this.keepCallback = keepCallback;
        return this;
    }

    public g c(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public g a(b callback) {
        this.callback = callback;
        return this;
    }

    public e a() {
        return new e(id, action, param, msgType, keepCallback, callback);
    }
}
