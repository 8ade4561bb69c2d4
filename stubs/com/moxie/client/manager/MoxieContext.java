// Stand-in for the Moxie SDK's MoxieContext: the running task's page, which a callback may finish.
package com.moxie.client.manager;

import android.app.Activity;

public class MoxieContext {
    private final Activity activity;
    private boolean finished;

    public MoxieContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Ends the task's page; the stand-in shows none, so it only marks the task finished. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
