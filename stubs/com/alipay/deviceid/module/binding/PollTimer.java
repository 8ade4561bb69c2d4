// Stand-in for the device-fingerprint SDK's PollTimer, the owner of PollTimerTask, which the first
// commit does not hold: runs an action at a fixed period on a java.util.Timer until stopped.
package com.alipay.deviceid.module.binding;

import java.util.Timer;

public class PollTimer {
    private final Runnable action;
    private Timer timer;

    public PollTimer(Runnable action) {
        this.action = action;
    }

    public synchronized void start(long periodMillis) {
        stop();
        timer = new Timer("poll-timer", true);
        timer.schedule(new PollTimerTask(this), 0, periodMillis);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void tick() {
        action.run();
    }
}
