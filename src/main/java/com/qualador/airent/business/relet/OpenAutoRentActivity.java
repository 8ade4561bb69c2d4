/*
 * Screen for turning on automatic rent renewal for one trade, routed at "/app/openAutoRent". Its
 * AutoRentPresenter is created from tradeNo, so ARouter injection has to come before
 * createViewModel. After setup, onAfterInit binds the presenter's flow detail and adds one dotted
 * text row per auto-rent line. Results arrive as local broadcasts handled by autoRentReceiver or
 * as an EventBus string event, and a success from either path asks the presenter to check the sign
 * status again.
 */
package com.qualador.airent.business.relet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.model.relet.RenewFlowDetail;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AbstractRenewFlowBinding;
import com.alipay.deviceid.module.binding.AutoRentPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@Route(path = "/app/openAutoRent")
public class OpenAutoRentActivity extends BaseDataBindingActivity {
    /**
     * Package-private so the injector in this package can assign it from the intent extra.
     */
    @Autowired
    String tradeNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_open_auto_rent;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected AutoRentPresenter initBinding() {
        // Uses tradeNo as it is when the view model is created, which is null if injection has not
        // happened yet.
        return new AutoRentPresenter(tradeNo);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setTitle("开启自动续租");
        ViewUtils.applyTextStyle(((AbstractRenewFlowBinding) binding).mSubtitleText);
        ViewUtils.applyTextStyle(((AbstractRenewFlowBinding) binding).mTitleText);
        // Registers autoRentReceiver for the two withhold result actions; onDestroy removes it
        // together with the EventBus registration.
        registerReceiver2();
    }

    public void initStatusBar() {
        // 0 and 8 are the values of View.VISIBLE and View.GONE: an empty subtitle stays visible
        // and the standard back button is hidden, so textView3 handles going back instead.
        statusBarHelper.subtitleVisibility.set(0);
        statusBarHelper.backVisibility.set(8);
        statusBarHelper.subtitle.set("");
        findViewById(R.id.textView3).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        RenewFlowDetail renewFlowDetail = ((AutoRentPresenter) viewModel).flowDetail.get();
        // Without a flow detail, nothing is bound and no text rows are added.
        if (null != renewFlowDetail) {
            ((AbstractRenewFlowBinding) binding).setRenewFlowDetail(renewFlowDetail);
            showFlowDetail(renewFlowDetail);
        }
    }

    /**
     * Kept in a field so onDestroy can unregister the same instance that registerReceiver2
     * registered.
     */
    public BroadcastReceiver autoRentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("自动续租代扣回调");
            // A null intent or empty action is ignored entirely. Any other action falls through to
            // the broadcast below, even when it matches neither known action.
            if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
                if (TextUtils.equals(intent.getAction(), "action_open_withhold_auto_rent_success")) {
                    ((AutoRentPresenter) viewModel).checkSignStatus();
                } else if (TextUtils.equals(intent.getAction(), "action_open_withhold_auto_rent_faild")) {
                    ToastUtils.showMessage("开启续租失败");
                }
                // Sent after both success and failure. For example, a "faild" action shows the
                // toast and still sends "action_start_autorentactivity".
                Intent i = new Intent();
                i.setAction("action_start_autorentactivity");
                LocalBroadcastManager.getInstance(OpenAutoRentActivity.this)
                        .sendBroadcast(i);
            }
        }
    };

    private void registerReceiver2() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_open_withhold_auto_rent_success");
        myIntentFilter.addAction("action_open_withhold_auto_rent_faild");
        LocalBroadcastManager.getInstance(this).registerReceiver(autoRentReceiver, myIntentFilter);
    }

    /**
     * Rows are appended, never replaced, so calling this again adds a second set of rows to
     * mRootLayout.
     */
    public void showFlowDetail(RenewFlowDetail renewFlowDetail) {
        ArrayList<String> list = renewFlowDetail.getAuto_rent_text();
        if (null != list && list.size() > 0) {
            addTextItems(list, ((AbstractRenewFlowBinding) binding).mRootLayout);
        }
    }

    private void addTextItems(ArrayList<String> list, LinearLayout linearLayout) {
        if (ListUtils.isNotEmpty(list)) {
            // Observable.from emits synchronously on subscribe when no scheduler is given, so rows
            // are added in list order on the calling thread.
            Observable.from(list)
                    .subscribe(s -> addTextItem(linearLayout, s));
        }
    }

    /**
     * Each row is a horizontal layout with a dot image and 14sp text. It has an 8dp top margin and
     * 8dp of padding between the dot and the text, and is appended to the end of linearLayout.
     */
    private void addTextItem(LinearLayout linearLayout, String text) {
        LinearLayout itemLayout = new LinearLayout(OpenAutoRentActivity.this);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DeviceUtils.dpToPx(OpenAutoRentActivity.this, 8.0F), 0, 0);
        itemLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(OpenAutoRentActivity.this);
        imageView.setImageResource(R.drawable.shape_dot_fe5649);
        itemLayout.addView(imageView);
        TextView textView = new TextView(OpenAutoRentActivity.this);
        textView.setPadding(DeviceUtils.dpToPx(OpenAutoRentActivity.this, 8.0F), 0, 0, 0);
        textView.setTextSize(14);
        textView.setText(text);
        itemLayout.addView(textView);
        linearLayout.addView(itemLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String json) {
        // Has the same effect as the success broadcast, so either path triggers a new sign status
        // check.
        if (StringUtils.isNotEmpty(json) && json.equals("eb_open_auto_rent_withhold_success")) {
            ((AutoRentPresenter) viewModel).checkSignStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(autoRentReceiver);
    }

    public void onAutoRentOpened() {
        // Changes only the status-bar title and the presenter's titleText; it does not re-check
        // the sign status.
        statusBarHelper.title.set("");
        ((AutoRentPresenter) viewModel).titleText.set("已开启自动续租");
    }
}
