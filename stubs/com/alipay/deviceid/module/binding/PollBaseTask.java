// Stand-in for the data-import (Moxie) SDK's PollBaseTask, the base of its status poller, which the
// first commit extends and does not hold: a BackgroundTask that can be stopped, and that tells its
// PollListener when a poll ends because it was stopped.
package com.alipay.deviceid.module.binding;

import com.moxie.client.core.BackgroundTask;

public abstract class PollBaseTask extends BackgroundTask {
    /** Set by stop(); the poller checks it before each round. */
    protected volatile boolean stopped;
    private PollListener listener;

    public void setListener(PollListener listener) {
        this.listener = listener;
    }

    public void stop() {
        stopped = true;
    }

    /** Ends the poll; a poll ended by stop() is reported to the listener as cancelled. */
    protected void finish(boolean byStop) {
        if (byStop && listener != null) {
            listener.onCancel();
        }
    }
}
