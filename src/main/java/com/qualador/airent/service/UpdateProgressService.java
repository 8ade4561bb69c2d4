/*
 * Downloads an update APK, shows progress, checks its signing and hands it to the system
 * installer. onCreate builds the notifier and starts the download at once, so the static
 * downloadUrl, versionName and callback must be set before the service is started. A file already
 * at the target path is reused only if its package name and signatures match the installed app;
 * otherwise it is deleted and fetched again. The success, failure and install paths all notify the
 * callback if one is set and stop the service.
 */
package com.qualador.airent.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.DownloadNotifier;
import com.qualador.commonlib.utils.ApkUtils;
import com.qualador.httplib.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.Header;

public class UpdateProgressService extends Service {
    /**
     * Highest whole percent reported so far; only a larger value lets onProgress update the
     * notifier and the callback.
     */
    private int progress;
    private DownloadNotifier notifier;

    /**
     * These three are set by the caller before the service starts and are read when onCreate runs
     * downloadApk. Being static, they keep their values across runs until they are reassigned.
     */
    public static String downloadUrl;
    public static String versionName;
    public static DownloadCallback callback;


    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new DownloadNotifier(UpdateProgressService.this);
        downloadApk();
    }

    public void downloadApk() {
        final File downloadFile = AppUtils.getApkDownloadFile(this, versionName);
        // The binary handler rejects responses whose Content-Type is not in this list.
        String[] allowedContentTypes = new String[]{"application/octet-stream", "application/x-zip-compressed", "application/vnd.android.package-archive"};

        // A file left by an earlier run skips the network only if it passes the signature check.
        // Here installApk runs before showComplete, which is the reverse of the order in
        // onSuccess.
        if (downloadFile.exists() && isSignedAsThisApp(downloadFile)) {
            installApk(downloadFile);
            notifier.showComplete();
        } else {
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
            AsyncHttpClient httpClient = new AsyncHttpClient(true, 80, 443);
            LogUtils.info("downloadUrl=" + downloadUrl);
            httpClient.get(downloadUrl, new BinaryHttpResponseHandler(allowedContentTypes) {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    // The float division keeps the fraction before the cast truncates it: 512000
                    // of 2048000 bytes gives 0.25 × 100 = 25.
                    int curPercent = (int) (((float) bytesWritten / totalSize) * 100);

                    // Updates fire at most once for each new whole percent, which limits notifier
                    // updates; the callback still receives raw byte counts.
                    if (curPercent > progress) {
                        progress = curPercent;

                        notifier.updateProgress(progress);
                        if (callback != null) {
                            callback.onProgress(bytesWritten, totalSize);
                        }
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    super.onSuccess(statusCode, headers, binaryData);

                    LogUtils.info("apk 下载成功");

                    try {
                        // The whole body arrives in memory as binaryData and is written in one
                        // call; the finally block closes the stream even if the write fails.
                        FileOutputStream fos = new FileOutputStream(downloadFile);
                        try {
                            fos.write(binaryData);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        // The check reads the archive from disk, so it must come after the write.
                        // A mismatch is thrown into the catch below, which deletes the file just
                        // as it does for a write error.
                        if (!isSignedAsThisApp(downloadFile)) {
                            throw new SecurityException("apk signature does not match the installed app");
                        }

                        notifier.showComplete();
                        installApk(downloadFile);

                    } catch (Exception e) {
                        e.printStackTrace();

                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }

                        Toast.makeText(UpdateProgressService.this, "安装新版本失败", Toast.LENGTH_SHORT).show();

                        if (callback != null) {
                            // Both failure paths pass 0, 0; the HTTP status is not forwarded.
                            callback.onDownloadFailure(0,0);
                        }
                        UpdateProgressService.this.stopSelf();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    super.onFailure(statusCode, headers, binaryData, error);

                    // Same cleanup as a failed install: delete the file, show a toast, notify the
                    // callback and stop the service.
                    if (downloadFile.exists()) {
                        downloadFile.delete();
                    }

                    Toast.makeText(UpdateProgressService.this, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onDownloadFailure(0,0);
                    }
                    UpdateProgressService.this.stopSelf();
                }
            });
        }
    }

    /**
     * Returns true only when the archive parses, has at least one signature and this app's package
     * name, and its signatures equal the installed app's as a set, so order and duplicates do not
     * matter. Any exception yields false.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the installer through ApkUtils, passes the file to the callback and stops the
     * service; a null file does nothing, and the service keeps running.
     */
    private void installApk(File apkFile) {
        if (apkFile != null) {
            ApkUtils.install(UpdateProgressService.this, apkFile);

            if (callback != null) {
                callback.onDownloadSuccess(apkFile);
            }
            UpdateProgressService.this.stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Listener held in the static callback field. onProgress receives byte counts rather than a
     * percent, and onDownloadFailure receives 0, 0 from both failure paths here.
     */
    public interface DownloadCallback {
        void onProgress(int current, int total);

        void onDownloadSuccess(File downloadFilePath);

        void onDownloadFailure(int code, int et);
    }
}
