/*
 * Holds the retry limit and the wait after a failed run. getDfp multiplies waitSeconds by 1000 to
 * compare it with millisecond timestamps, and NetworkClient.setPolicy clamps both values to zero
 * or above.
 */
package com.alipay.deviceid.module.binding;

public final class RetryPolicy {
    private int failCount;
    private long waitSeconds;

    public RetryPolicy() {
    }

    public RetryPolicy(int failCount, long waitSeconds) {
        this.failCount = failCount;
        this.waitSeconds = waitSeconds;
    }

    public final int getFailCount() {
        return failCount;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public final long getWaitSeconds() {
        return waitSeconds;
    }

    public final void setWaitSeconds(long waitSeconds) {
        this.waitSeconds = waitSeconds;
    }
}
