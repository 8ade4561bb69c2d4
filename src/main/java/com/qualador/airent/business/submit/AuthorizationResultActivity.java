/*
 * Shows the outcome of an order payment or authorization for one trade number through
 * PayResultViewModel and SubmitFlowBinding. The step list starts empty, and showPayResult later
 * fills it from the result's copy-write entries and binds a StepBarViewModel built from its step
 * bar. An "eb_phonecard_apply_success" string event makes the view model reload the result. Both
 * the header's right button and the back key leave through onBackPressed, which finishes the
 * screen and then opens the sell-product page.
 */
package com.qualador.airent.business.submit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.submit.adapter.StepAdapter;
import com.qualador.airent.business.submit.viewmodel.PayResultViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.CopyWrite;
import com.qualador.airent.model.submit.PayResultInfo;
import com.qualador.airent.model.submit.ReplacementInfo;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.utils.DeviceUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.binding.SubmitFlowBinding;
import com.reyun.tracking.sdk.Tracking;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/authorizationResult")
public class AuthorizationResultActivity extends BaseActivity {
    private SubmitFlowBinding binding;
    private StepAdapter stepAdapter;
    private PayResultViewModel viewModel;

    @Autowired
    String tradeNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_authorization_result);
        // The view model gets tradeNo as the field holds it at this point in onCreate.
        viewModel = new PayResultViewModel(this, tradeNo);
        binding.setStateViewModel(viewModel);

        // The adapter is created here with an empty list. Until this runs, showPayResult's null
        // check skips updating the steps.
        initStepList();

        // Logs a PURCHASE action carrying the tracked user id and the trade number. It then logs a
        // PAGE_VIEW action named by this class's simple name.
        DeviceUtils.logGdtAction("PURCHASE", "", UserPrefs.getTrackUserId(),
                tradeNo, "", "1", "");
        DeviceUtils.logGdtAction("PAGE_VIEW", this.getClass().getSimpleName(), "", "", "", "", "");
        Tracking.setEvent("event_6");

        // Registers last in onCreate so onEvent can reach the view model. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initStepList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stepAdapter = new StepAdapter(R.layout.item_change_phone_step, new ArrayList<>());
        binding.recyclerView.setAdapter(stepAdapter);
    }

    /**
     * Sets up the header with an empty title and a visible right button that acts like back. With
     * a result, it replaces the adapter data with the copy-write list and binds the step bar. A
     * null result leaves both untouched.
     */
    public void showPayResult(PayResultInfo resultInfo) {
        Button rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setText("");
        rightButton.setTextColor(getResources().getColor(R.color.text_default_2));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(v -> onRightButtonClick(v));

        TextView titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText("");

        if (resultInfo != null) {
            ReplacementInfo replacementInfo = resultInfo.getReplacement_info();
            if (replacementInfo != null) {
                ArrayList<CopyWrite> copyWriteArrayList = replacementInfo.getCopy_write();
                if (stepAdapter != null) {
                    stepAdapter.setNewData(copyWriteArrayList);
                }
            }

            binding.setDetailViewModel(new StepBarViewModel(resultInfo.getStep_bar()));
        }
    }

    private void onRightButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and the sell-product page is opened
        // after it.
        super.onBackPressed();
        Navigator.INSTANCE.openSellProduct(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Only the exact "eb_phonecard_apply_success" string reloads the result. The reload passes
        // true to loadPayResult.
        if (StringUtils.isNotEmpty(eventType) && TextUtils.equals("eb_phonecard_apply_success", eventType)) {
            if (viewModel != null) {
                viewModel.loadPayResult(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
