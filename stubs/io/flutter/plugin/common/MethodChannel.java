// Stand-in for the Flutter v1 embedding's MethodChannel. A channel registers its MethodCallHandler on
// its messenger under the channel name, for the calls the other side makes; invokeMethod delivers a
// MethodCall to the other side's handler of that name (native to Dart, or Dart, played on
// FlutterNativeView.dart(), to native) and hands its Result (success, error, notImplemented) back.
package io.flutter.plugin.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("messenger and name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends the call to the other side's handler of this channel's name; callback gets its answer. */
    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : new BinaryMessenger.BinaryReply() {
            @Override
            public void reply(Object reply) {
                if (reply == null) {
                    callback.notImplemented();
                } else if (reply instanceof FlutterException) {
                    FlutterException e = (FlutterException) reply;
                    callback.error(e.code, e.getMessage(), e.details);
                } else if (reply instanceof Success) {
                    callback.success(((Success) reply).value);
                } else {
                    callback.success(reply);
                }
            }
        });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
                if (!(message instanceof MethodCall)) {
                    reply.reply(new FlutterException("error", "not a method call: " + message, null));
                    return;
                }
                ReplyOnce result = new ReplyOnce(reply);
                try {
                    handler.onMethodCall((MethodCall) message, result);
                } catch (RuntimeException e) {
                    result.error("error", e.getMessage(), String.valueOf(e));
                }
            }
        });
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** A success reply, kept apart from the null that means "not implemented". */
    private static final class Success {
        final Object value;

        Success(Object value) {
            this.value = value;
        }
    }

    /** The Result a handler gets: it may answer once. */
    private static final class ReplyOnce implements Result {
        private final BinaryMessenger.BinaryReply reply;
        private final AtomicBoolean done = new AtomicBoolean();

        ReplyOnce(BinaryMessenger.BinaryReply reply) {
            this.reply = reply;
        }

        private void send(Object value) {
            if (!done.compareAndSet(false, true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            reply.reply(value);
        }

        @Override
        public void success(Object result) {
            send(new Success(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            send(new FlutterException(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            send(null);
        }
    }
}
