// Stand-in for the Flutter v1 embedding's BinaryMessenger. There is no Dart side and no engine here,
// so a messenger carries plain Java objects (a MethodCall, a reply) between the handlers that channels
// register on it by channel name; a message sent to a channel reaches the handler registered for it.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Hands message to the handler of channel; callback (may be null) gets its reply, null when none. */
    void send(String channel, Object message, BinaryReply callback);

    /** Registers handler for channel, replacing any earlier one; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
