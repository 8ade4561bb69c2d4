/*
 * Adapts a PollTimer to java.util.TimerTask, so that each scheduled run calls the owner's tick().
 */
package com.alipay.deviceid.module.binding;

import java.util.TimerTask;

final class PollTimerTask extends TimerTask {
    private PollTimer owner;

    PollTimerTask(PollTimer o) {
        owner = o;
    }

    /**
     * 此重写方法为定时器任务的主体
     */
    @Override
    public final void run() {
        owner.tick();
    }
}
