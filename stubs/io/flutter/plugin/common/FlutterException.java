// Stand-in for the Flutter v1 embedding's FlutterException: the error reply of a method call
// (code, message, details), as a MethodCallHandler's Result.error gives it.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
