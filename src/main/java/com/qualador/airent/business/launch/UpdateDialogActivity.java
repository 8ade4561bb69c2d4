/*
 * Update dialog registered at the route "/app/A_UPDATE_DIALOG". It shows a VersionInfoV2 that
 * ARouter fills from the "versionInfo" string extra. showVersionInfo sets the title and
 * description, and hides the cancel button for forced updates. It also records the download URL
 * and version in UpdateProgressService's static fields. Tapping update hides the bottom layout,
 * starts the download through startUpdate and sends a tracking event that tells forced updates
 * from optional ones. Tapping cancel sends a "no" event and closes the dialog.
 */
package com.qualador.airent.business.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.service.UpdateProgressService;
import com.qualador.commonlib.utils.EventTracker;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorrotix.commonservice.model.VersionInfoV2;

@Route(path = "/app/A_UPDATE_DIALOG")
public class UpdateDialogActivity extends BaseUpdateActivity {

    private FrameLayout rootLayout;        // 背景布局
    private LinearLayout bottomLayout;     // 升级中心布局,用于调节大小和显示隐藏
    private TextView titleView;            // 升级冒泡标题
    private TextView contentView;          // 升级冒泡描述
    private TextView cancelView;           // 取消升级按钮

    /**
     * Package-private, so the generated injector in this package can assign it directly.
     */
    @Autowired
    VersionInfoV2 versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_info_2);
        initViews();

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);  // 升级中心布局,用于调节大小和显示隐藏
        titleView = (TextView) findViewById(R.id.tv_title);  // 升级冒泡标题
        contentView = (TextView) findViewById(R.id.tv_content);  // 升级冒泡描述
        cancelView = (TextView) findViewById(R.id.tv_cancel);  // 取消升级按钮


        cancelView.setOnClickListener(this::onCancelClick);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏bottomLayout
                bottomLayout.setVisibility(View.GONE);
                startUpdate();
                // A null versionInfo is tracked as an optional update.
                if(versionInfo != null && versionInfo.getNeedForceUpdate()){
                    //强制升级
                    EventTracker.instance.trackCategoryEvent("liveDetail","Forceupdate");
                }else {
                    //可选升级
                    EventTracker.instance.trackCategoryEvent("liveDetail","determiningupdate");

                }
            }
        });

        showVersionInfo();
    }

    /**
     * Records the refusal before closing. The button is hidden for forced updates, so this path
     * only occurs for optional ones.
     */
    private void onCancelClick(View view) {
        EventTracker.instance.trackCategoryEvent("liveDetail","no");
        finish();
    }

    /**
     * 显示版本更新信息，并记录下载地址和版本号
     */
    private void showVersionInfo() {
        // If versionInfo is null, the default texts, cancel visibility and the service fields are
        // left unchanged.
        if (versionInfo != null) {
            titleView.setText(versionInfo.getTitle());
            contentView.setText(versionInfo.getDescription());

            // 如果强制升级，则需要隐藏取消按钮
            cancelView.setVisibility(versionInfo.getNeedForceUpdate() ? View.GONE : View.VISIBLE);
            UpdateProgressService.downloadUrl = versionInfo.getUrl();
            UpdateProgressService.versionName = versionInfo.getVersion();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs injection again before the info is redrawn. The injector parses "versionInfo" from
        // getIntent().
        ARouter.getInstance().inject(this);
        showVersionInfo();
    }

}
