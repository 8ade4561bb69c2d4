/*
 * Base screen for app-update prompts, shared by the update screens that extend it. On creation it
 * registers a local broadcast receiver that closes the screen when "action_finish_update_activity"
 * arrives. On destruction it unregisters that receiver and clears the static download callback.
 * Subclasses set their layout, call initViews to bind the update button and progress bar, and call
 * startUpdate when the user agrees. startUpdate swaps the button for the progress bar, puts a
 * DownloadCallback into UpdateProgressService's static field and starts that service. Each
 * startUpdate call replaces whatever callback an earlier screen left there.
 */
package com.qualador.airent.business.launch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.service.UpdateProgressService;
import com.qualador.commonlib.utils.ActivityHelper;

import java.io.File;

public class BaseUpdateActivity extends BaseActivity {

    protected TextView updateButton;          // 安装更新按钮
    protected ProgressBar progressBar;        // 下载进度条

    /**
     * Closes this screen on the finish action. A null intent or any other action is ignored.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && TextUtils.equals(intent.getAction(), "action_finish_update_activity")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        registerFinishReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // The callback is an anonymous inner object that holds this activity's views, so it is
        // cleared here to stop the service's static field from keeping this activity reachable.
        UpdateProgressService.callback = null;
    }

    /**
     * 以普通方式打开升级页面，参数放在 "bundle" 中
     */
    public static void intentToNomal(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        // The arguments travel under the "bundle" extra key, which is where UpdateActivity reads
        // them with getBundleExtra.
        Intent intent = new Intent(activity, target);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Must run after setContentView. Otherwise both lookups return null, and startUpdate or any
     * listener set on updateButton would throw.
     */
    protected void initViews() {
        updateButton = (TextView) findViewById(R.id.btn_update);  // 安装更新按钮
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);  // 下载进度条
    }

    /**
     * 注册结束当前activity的广播接收者
     */
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish_update_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    /**
     * 开启升级服务
     */
    protected void startUpdate() {
        // 下载的时候隐藏更新按钮
        updateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Intent service = new Intent(this, UpdateProgressService.class);
        // The callback is stored in a static field instead of being passed in the intent, so the
        // service reaches the screen that started it through this shared reference.
        UpdateProgressService.callback = new UpdateProgressService.DownloadCallback() {
            @Override
            public void onProgress(int total, int current) {
                // and then update progress in activity
                progressBar.setProgress((int) ((float) total / current * 100));
            }

            @Override
            public void onDownloadFailure(int total, int current) {
                // On failure the button comes back and the progress bar is hidden, so the user can
                // tap update again.
                updateButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadSuccess(File apkFile) {
                // A successful download closes the prompt.
                finish();
            }
        };

        // Any exception from startService is printed and then ignored. The button stays hidden and
        // the progress bar stays visible.
        try {
            startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
