/*
 * Contract for objects that answer Flutter method-channel calls and react to event-bus events,
 * given the channel to use.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.model.EventBusBean;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * flutter 方法的方法处理者
 */
public interface FlutterMethodHandler {

    void onEventBus(MethodChannel channel, EventBusBean eventBusBean);

    boolean handleMethodCall(MethodCall call, MethodChannel.Result result);
}
