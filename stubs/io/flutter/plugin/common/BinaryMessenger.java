// Stand-in for the Flutter v1 embedding's BinaryMessenger. There is no engine here, so a messenger
// carries plain Java objects (a MethodCall, a reply) by channel name between the native side and the
// Dart side (FlutterNativeView.dart(), played by whoever stands in for Dart).
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Hands message to the other side's handler of channel; callback (may be null) gets its reply, null when none. */
    void send(String channel, Object message, BinaryReply callback);

    /** Registers handler for what the other side sends on channel, replacing any earlier one; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
