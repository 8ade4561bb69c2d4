package com.qualador.airent.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The notification that shows the new version's download progress.
 */
public class DownloadNotifier {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public DownloadNotifier(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        this.builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(this.context.getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /**
     * percent is 0 to 100.
     */
    public void updateProgress(int percent) {
        builder.setProgress(100, percent, false).setContentText(percent + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void showComplete() {
        builder.setProgress(0, 0, false)
                .setContentTitle("新版本下载完成")
                .setContentText("")
                .setOngoing(false)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
