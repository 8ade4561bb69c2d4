/*
 * Connects a web view to the container API. Incoming events arrive through a(event) and outgoing
 * ones through b(event); each is wrapped in a Runnable and passed to the utils helper b.a, so the
 * real work happens in handleJsCall and sendJsCallback. Both of those record the event's id in a
 * shared field. a(JSONObject) and the error variant reply to that id, so they only send anything
 * after some event has set it. Callbacks attached to outgoing events are stored by id, and each is
 * consumed when an incoming event with the same id is handled.
 */
package com.alipay.deviceid.module.binding;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.antgroup.zmxy.mobile.android.container.webview.H5WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Bridge implements com.antgroup.zmxy.mobile.android.container.api.a {
    private H5WebView webView;
    /**
     * Callbacks keyed by event id, added in b(event) and removed in handleJsCall, so each one runs
     * at most once.
     */
    private Map<String, com.antgroup.zmxy.mobile.android.container.api.b> callbacks;
    private boolean released;
    /**
     * Id of the latest event handled or sent; "-1" means none yet, and a(JSONObject) sends nothing
     * while it holds that value.
     */
    private String eventId;

    public H5Bridge(H5WebView webView) {
        this.webView = webView;
        callbacks = new HashMap<>();
        released = false;
        eventId = "-1";
    }

    /**
     * Maps an error kind to the message put in error replies; NONE and any kind not listed get the
     * same fallback text.
     */
    private static String errorMessage(com.antgroup.zmxy.mobile.android.container.api.j error) {
        switch (error) {
            case NOT_FOUND:
                return "not implemented!";
            case INVALID_PARAM:
                return "invalid parameter!";
            case UNKNOWN_ERROR:
                return "unknown error!";
            case FORBIDDEN:
                return "forbidden!";
            case NONE:
            default:
                return "none error!";
        }
    }

    /**
     * If the event's id matches a stored callback, that callback gets the event's result and the
     * container API is never consulted. Otherwise the API handles the event, and only an error
     * other than NONE leads to a follow-up "h5PageJsCall" event carrying the error ordinal and the
     * function name.
     */
    final void handleJsCall(@NonNull com.antgroup.zmxy.mobile.android.container.api.e event) {
        String eventId = event.e();
        // Recorded first so any reply made while this event is being handled goes to its id.
        setEventId(eventId);

        boolean hasCallback = callbacks.containsKey(eventId);
        JSONObject result = event.f();

        if (hasCallback) {
            callbacks.remove(eventId).a(result);
            return;
        }

        com.antgroup.zmxy.mobile.android.container.api.j error = ContainerProvider.getContainerApi().a(this, event);
        if (error == com.antgroup.zmxy.mobile.android.container.api.j.NONE) {
            return;
        }
        //错误才处理，否则不应该处理
        String funcName = event.b();
        com.antgroup.zmxy.mobile.android.container.api.g builder = new com.antgroup.zmxy.mobile.android.container.api.g(event);
        JSONObject details = new JSONObject();
        try {
            // The ordinal is stored as a string here, while the error-reply method stores it as a
            // number.
            details.put("error", "" + error.ordinal());
            details.put("funcName", "" + funcName);
            com.antgroup.zmxy.mobile.android.container.api.e callEvent = builder.a("h5PageJsCall").a(details).a();
            ContainerProvider.getContainerApi().a(this, callEvent);

        } catch (JSONException e) {
            com.antgroup.zmxy.mobile.android.container.utils.e.a(e.getMessage());
        }
    }

    /**
     * Builds the JSON envelope for an outgoing event and runs it in the page as a call to
     * AlipayJSBridge._invokeJS; nothing happens when the web view is null.
     */
    final void sendJsCallback(@NonNull com.antgroup.zmxy.mobile.android.container.api.e event) {
        if (webView == null)
            return;

        String eventId = event.e();
        setEventId(eventId);

        String functionName = event.b();
        JSONObject result = event.f();
        String msgType = event.g();
        boolean keep = event.h();

        JSONObject data = new JSONObject();
        String jsCode;

        try {
            data.put("clientId", eventId);
            data.put("func", functionName);
            data.put("param", result);
            data.put("msgType", msgType);
            data.put("keepCallback", keep);
            // toJson receives data.toString(), a String, so the envelope is emitted as a quoted
            // and escaped JSON string literal; the page gets it as text, not as an object literal.
            jsCode = String.format("AlipayJSBridge._invokeJS(%s)", JsonSerializer.toJson(data.toString()));
        } catch (Exception e) {
            com.antgroup.zmxy.mobile.android.container.utils.e.a(e.getMessage());
            return;
        }

        try {
            // Any exception from loading the script is swallowed, so a failed delivery is silent.
            webView.loadUrl("javascript:"+jsCode);
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * Ignores null events and a released bridge; otherwise handleJsCall is run through the utils
     * helper b.a.
     */
    @Override
    public void a(com.antgroup.zmxy.mobile.android.container.api.e event) {
        if (event == null) {
            return;
        }

        if (this.released) {
            return;
        }

        com.antgroup.zmxy.mobile.android.container.utils.b.a(new H5HandleCallTask(this, event));
    }

    /**
     * Replies to the current event id with the error's message and its ordinal as a number.
     */
    @Override
    public void a(com.antgroup.zmxy.mobile.android.container.api.e event,
            com.antgroup.zmxy.mobile.android.container.api.j error) {
        JSONObject details = new JSONObject();
        try {
            details.put("message", errorMessage(error));
            details.put("error", error.ordinal());
            a(details);
        } catch (JSONException e) {
            com.antgroup.zmxy.mobile.android.container.utils.e.a(e.getMessage());
        }
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Sends details to the latest event id as a "callback" message whose keep flag is false.
     */
    @Override
    public void a(JSONObject details) {
        com.antgroup.zmxy.mobile.android.container.api.g builder = new com.antgroup.zmxy.mobile.android.container.api.g();

        if ("-1".equals(eventId)) {
            Logger.getInstance().warn("bridge_dev", "invalid event id");
            return;
        }
        builder.b(eventId).a(false).a(details).c("callback");

        b(builder.a());
    }

    /**
     * Drops null events, a released bridge, and empty or "-1" ids, then stores any callback for
     * the id and queues sendJsCallback.
     */
    @Override
    public void b(com.antgroup.zmxy.mobile.android.container.api.e event) {
        if (event == null || this.released) {
            Logger.getInstance().info("bridge_dev", "h5 bridge is released");
            return;
        }

        String id = event.e();
        if (TextUtils.isEmpty(id) || "-1".equals(id)) {
            Logger.getInstance().warn("bridge_dev", "invalid event id: " + id);
            return;
        }

        //只要有callback就存起来
        com.antgroup.zmxy.mobile.android.container.api.b cb = event.a();
        if (cb != null) {
            // HashMap.put replaces an earlier callback stored under the same id, so only the
            // latest one is kept.
            callbacks.put(id, cb);
        }

        com.antgroup.zmxy.mobile.android.container.utils.b.a(new H5SendCallTask(this, event));
    }

}
