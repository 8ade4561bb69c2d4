/*
 * Starts a service in the foreground with an empty notification under ID 1001. On API 18 and above
 * it first starts the nested service, which takes the same ID in the foreground, then calls
 * stopForeground(true) and stops itself, removing the notification under that ID. Both services
 * return the base onStartCommand result and neither can be bound.
 */
package com.qualador.airent.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 以前台服务方式运行，提高所在进程的优先级。
 * API 18 及以上先启动 KeepLiveInnerService，由它移除同一 ID 的通知。
 */
public class KeepLiveService extends Service {

    public KeepLiveService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 18) {
            //使用空通知直接进入前台
            startForeground(1001, new Notification());
        } else {
            // startService only queues the start, so the nested service's onStartCommand runs
            // after this method returns, that is, after the startForeground call below has already
            // posted ID 1001.
            Intent in = new Intent(this, KeepLiveInnerService.class);
            startService(in);
            //以与 InnerService 相同的通知 ID 进入前台
            startForeground(1001, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 在KeepLiveService中启动该InnerService
     * 以相同的通知 ID 进入前台后立即 stopForeground，并停止自身
     */
    public static class KeepLiveInnerService extends Service {

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1001, new Notification());
            //退出前台并移除通知
            stopForeground(true);
            //停止自身
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
