// Stand-in for the SenseID silent-liveness SDK's SyncTaskService: runs tasks one at a time, in
// order, on its own worker thread; each task carries an id so pending ones can be looked up.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class SyncTaskService {
    private HandlerThread thread;
    private Handler handler;

    public void start() {
        thread = new HandlerThread("SyncTaskService");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Queues task under taskId; onPostExecute(taskId) follows it on the worker thread. */
    protected void execute(final int taskId, final Runnable task) {
        if (handler == null) {
            throw new IllegalStateException("start() was not called");
        }
        Message message = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                task.run();
                onPostExecute(taskId);
            }
        });
        message.what = taskId;
        handler.sendMessage(message);
    }

    /** True while a task with taskId is queued and not yet started. */
    protected boolean hasTasks(int taskId) {
        return handler != null && handler.hasMessages(taskId);
    }

    protected void onPostExecute(int taskId) {
    }

    /** Lets queued tasks finish, then stops the worker. */
    public void shutdown() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
