// Stand-in for the Flutter v1 embedding's FlutterMain. There are no engine files to extract or native
// library to load: startInitialization only records that the app started Flutter (on the main thread,
// as the real one demands), and ensureInitializationComplete checks that it did.
package io.flutter.view;

import android.content.Context;
import android.os.Looper;

public class FlutterMain {
    private static volatile boolean started;

    public static void startInitialization(Context applicationContext) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("startInitialization must be called on the main thread");
        }
        started = true;
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
    }
}
