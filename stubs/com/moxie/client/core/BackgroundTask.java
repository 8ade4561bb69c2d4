// Stand-in for the Moxie SDK's BackgroundTask, an AsyncTask-like base: doInBackground runs on a
// worker thread, progress and the result (or the cancellation) are delivered on the main thread.
package com.moxie.client.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "moxie-task");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    protected abstract Object doInBackground(Object... params);

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Object... values) {
    }

    protected void onPostExecute(Object result) {
    }

    protected void onCancelled() {
    }

    public final BackgroundTask execute(final Object... params) {
        onPreExecute();
        WORKERS.execute(() -> {
            final Object result = doInBackground(params);
            main.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    protected final void publishProgress(final Object... values) {
        if (!cancelled) {
            main.post(() -> onProgressUpdate(values));
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
