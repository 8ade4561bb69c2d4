/*
 * Runs one shared countdown and reports each remaining second to a caller's TimerCallback as
 * hours, minutes and seconds. Callers take the single instance and call startCountdown, which
 * stops a running timer and builds a new one without starting it. They then call startTimer to run
 * it, and stopTimer cancels and drops it; the running flag makes repeated start or stop calls do
 * nothing.
 */
package com.alipay.deviceid.module.binding;

import android.os.CountDownTimer;

public class CountDownManager {
    private volatile static CountDownManager instance = null;
    private CountDownTimer timer = null;
    private boolean running = false;

    // 抽象角色----公共接口
    public interface TimerCallback {
        // 倒计时结束时回调
        void onFinish2();
        // 每隔1秒回调一次
        void onTick2(long hour, long minute, long second);
    }

    private CountDownManager() {
        super();
    }

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    //单位为毫秒
    public void startCountdown(long countTimes, final TimerCallback callback) {
        stopTimer();
        timer = new CountDownTimer(countTimes, 1000) {
            @Override
            // 每隔1秒回调一次
            public void onTick(long millisUntilFinished) {
                // For 3,725,400 ms left: 3725 s, so hour 1, minute 125 / 60 = 2 and second 125 %
                // 60 = 5; any part below a whole second is dropped.
                long totalTimes = millisUntilFinished / 1000;
                long hour = totalTimes / 3600; // unit=h
                long minute = (totalTimes % 3600) / 60; // unit=min
                long second = (totalTimes % 3600) % 60; // unit=s
                callback.onTick2(hour, minute, second);
            }

            @Override
            // 结束的回调
            public void onFinish() {
                callback.onFinish2();
            }
        };
    }

    public void startTimer() {
        // running is not cleared when the timer finishes by itself, so after a natural finish this
        // does nothing until stopTimer or startCountdown resets the state.
        if (timer != null && !running) {
            timer.start();
            running = true;
        }
    }

    public void stopTimer() {
        if (timer != null && running) {
            timer.cancel();
            timer = null;
            running = false;
        }
    }
}
