/*
 * Delivers a LoadSiteConfigTask failure to the task's onError callback on the main looper, and
 * does nothing when the task has no listener.
 */
package com.alipay.deviceid.module.binding;

final class NotifySiteConfigErrorRunnable implements Runnable {
    private Exception error;
    private LoadSiteConfigTask task;
    NotifySiteConfigErrorRunnable(LoadSiteConfigTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        if (task.listener != null) {
            task.listener.onError(error);
        }
    }
}
