/*
 * Flutter event channel handler that streams a counter. registerWith creates the channel under
 * channelName and binds one handler to the registrar's activity. onListen starts a once-per-second
 * RxJava interval whose values and errors are forwarded to the Flutter side, and onCancel stops
 * it. Every EventSink call is posted to the main looper.
 */
package com.qualador.airent.global.activity.test;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualador.httplib.utils.LogUtils;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class TimerStreamHandler implements EventChannel.StreamHandler {
    /**
     * Static, so each registerWith call replaces the channel set by the one before.
     */
    static EventChannel channel;
    public static String channelName = "com.lorrotix.counter/plugin";

    private Activity activity;
    private Subscription subscription;

    /**
     * Private, so instances come only from registerWith.
     */
    private TimerStreamHandler(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        channel = new EventChannel(registrar.messenger(), channelName);
        TimerStreamHandler handler = new TimerStreamHandler(registrar.activity());
        channel.setStreamHandler(handler);
    }


    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {

        LogUtils.log("onListen");
        // Emits an increasing counter to the Flutter side once per second
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // interval emits 0, 1, 2 and so on, the first at once and then one each second on RxJava's
        // computation scheduler, so each value is posted to the main thread, where the event sink
        // must be used.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS).
                subscribe(i -> mainHandler.post(() -> emitTimerEvent(events, i)),
                        e -> mainHandler.post(() -> emitError(events, e)),
                        () -> logCompletion());
    }

    private static void emitTimerEvent(final EventChannel.EventSink events, Long i) {
        Log.e("FlutterPluginCounter", "emitting timer event " + i);
        events.success(i);
    }

    private static void emitError(final EventChannel.EventSink events, Throwable e) {
        Log.e("FlutterPluginCounter", "error in emitting timer", e);
        // Errors reach Flutter with the code STREAM and the throwable's message as details.
        events.error("STREAM", "Error in processing observable", e.getMessage());
    }

    private static void logCompletion() {
        Log.e("FlutterPluginCounter", "closing the timer observable");
    }

    @Override
    public void onCancel(Object arguments) {
        Log.e("FlutterPluginCounter", "FlutterPluginCounter:onCancel");
        // Unsubscribing stops the interval, and clearing the field makes a second cancel do
        // nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
