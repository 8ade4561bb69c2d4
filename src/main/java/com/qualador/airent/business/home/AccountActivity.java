/*
 * Shows account information bound to an AccountViewModel. It listens on the default EventBus from
 * onCreate until onDestroy and reloads data when an event reports a result. The string
 * "eb_bind_phone_success" triggers a user-info reload, and an EventBusBean with event
 * "eb_wechart_login_success" and string data passes that data to loadWechatLoginInfo.
 * resetPhoneButton turns the title control into a plain label that cannot be clicked.
 */
package com.qualador.airent.business.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.home.viewmodel.AccountViewModel;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ViewModelLayoutBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 账号信息
 */
@Route(path = "/app/account",extras = 1)
public class AccountActivity extends BaseActivity {
    ViewModelLayoutBinding binding;
    AccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ViewModelLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_account_layout);
        viewModel = new AccountViewModel(this);
        binding.setViewModel(viewModel);
        // Registered after viewModel is assigned, so the handlers never see a null view model.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the view model can update bound views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventMessage) {
        //接收字符串
        if (StringUtils.isNotEmpty(eventMessage) && TextUtils.equals("eb_bind_phone_success", eventMessage)) {
            viewModel.loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Other event names, null data and data that is not a String are all dropped.
        if(bean==null)return;
        if (TextUtils.equals("eb_wechart_login_success", bean.getEvent())) {
            Object data = bean.getData();
            if (data == null)return;
            if (data instanceof String) {
                viewModel.loadWechatLoginInfo((String) data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default bus would keep a reference
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void resetPhoneButton() {
        // Removes all compound drawables, then disables the control and its clicks.
        binding.titleText.setCompoundDrawables(null, null, null, null);
        binding.titleText.setEnabled(false);
        binding.titleText.setClickable(false);
    }
}
