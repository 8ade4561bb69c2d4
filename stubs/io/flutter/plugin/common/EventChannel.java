// Stand-in for the Flutter v1 embedding's EventChannel. The stream handler is registered on the
// messenger under the channel name; a "listen" MethodCall that Dart sends there calls onListen,
// and each event the sink gets (a value, or a FlutterException for an error) goes to the reply of that
// "listen" message on the main thread, until "cancel" or endOfStream.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("messenger and name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            private Sink active;

            @Override
            public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
                MethodCall call = message instanceof MethodCall ? (MethodCall) message : null;
                if (call != null && "listen".equals(call.method)) {
                    if (active != null) {
                        active.closed = true;
                        handler.onCancel(null);
                    }
                    active = new Sink(reply);
                    handler.onListen(call.arguments, active);
                } else if (call != null && "cancel".equals(call.method)) {
                    if (active != null) {
                        active.closed = true;
                        active = null;
                        handler.onCancel(call.arguments);
                    }
                    reply.reply(null);
                } else {
                    reply.reply(null);
                }
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private static final class Sink implements EventSink {
        private final BinaryMessenger.BinaryReply listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        volatile boolean closed;

        Sink(BinaryMessenger.BinaryReply listener) {
            this.listener = listener;
        }

        private void post(final Object event) {
            if (closed) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!closed) {
                        listener.reply(event);
                    }
                }
            });
        }

        @Override
        public void success(Object event) {
            post(event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            post(new FlutterException(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void endOfStream() {
            closed = true;
        }
    }
}
