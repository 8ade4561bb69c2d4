/*
 * Full-screen update prompt registered at the route "/app/update". It reads a VersionInfoV3 from
 * the "version_info" key inside the "bundle" extra, which is the layout intentToNomal produces. It
 * shows the title and description, and hides the close button for forced updates. It also records
 * the download URL and version in UpdateProgressService's static fields, so a later tap on update
 * can start the download. Back presses are swallowed, and onDestroy posts
 * "eb_update_activity_finish" on the default EventBus.
 */
package com.qualador.airent.business.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.airent.service.UpdateProgressService;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/update")
public class UpdateActivity extends BaseUpdateActivity {

    private TextView titleView;       // 升级冒泡标题
    private TextView descriptionView; // 升级冒泡描述
    private ImageView closeButton;        // 关闭升级按钮
    private VersionInfoV3 versionInfo;          // 版本更新信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_info);

        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if(bundle != null) {
                versionInfo = (VersionInfoV3) bundle.getSerializable("version_info");
            }
        }

        // Runs before updateButton gets its listener below, because updateButton is null until
        // initViews binds it.
        initViews();

        titleView = (TextView) findViewById(R.id.tv_title);  // 升级冒泡标题
        descriptionView = (TextView) findViewById(R.id.tv_description);  // 升级冒泡描述
        closeButton = (ImageView) findViewById(R.id.iv_close);  // 关闭升级按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate();
            }
        });

        // Runs last, because it writes into views that are only looked up above.
        showVersionInfo();
    }

    /**
     * 显示版本更新信息，并记录下载地址和版本号
     */
    private void showVersionInfo() {

        // If the version info is null, the layout keeps its default texts, the close button keeps
        // its default visibility, and the service fields stay as they were.
        if (versionInfo != null) {
            titleView.setText(versionInfo.getTitle());
            descriptionView.setText(versionInfo.getDescription());

            // 如果强制升级，则需要隐藏关闭按钮
            closeButton.setVisibility(versionInfo.getNeedForceUpdate() ? View.GONE : View.VISIBLE);
            // These are recorded here, before any tap on update, so the values are already in
            // place when startUpdate launches the service.
            UpdateProgressService.downloadUrl = versionInfo.getUrl();
            UpdateProgressService.versionName = versionInfo.getVersion();

            // Saves the offered version string under the "productProperty" key.
            SharedPrefsUtils.putObject("productProperty",versionInfo.getVersion(),true);
        }
    }

    @Override
    public void onBackBtnClicked(View view) {
        // nothing to do
    }

    /**
     * Back does nothing. Only the close button (shown when the update is not forced), a successful
     * download or the finish broadcast can close this screen.
     */
    @Override
    public void onBackPressed() {
        // nothing to do
    }

    /**
     * When an existing instance is reused, the new intent's info replaces the old. If the new
     * intent has no "bundle", the previous versionInfo is shown again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if(bundle != null) {
                versionInfo = (VersionInfoV3) bundle.getSerializable("version_info");
            }
        }

        showVersionInfo();

    }


    /**
     * Announces on the EventBus that the update screen is gone, after the base class has released
     * its receiver and callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setEvent("eb_update_activity_finish");
        EventBus.getDefault().post(eventBusBean);
    }
}
