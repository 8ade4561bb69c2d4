/*
 * Screen where the user accepts an agreement and submits a name and ID number for checking.
 * bindViews builds the view model and gives it to the binding. initData then registers for
 * EventBus, requests the agreement info to display and installs the checkbox listener.
 * checkIdAuthentication sends the entered pair and, when the reply's "passed" flag is true, starts
 * the risk control flow for orderNo. An "eb_finish_id_authentication" event closes the screen.
 */
package com.qualador.airent.business.submit;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.submit.viewmodel.IDAuthenticationViewModel;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.agreement.AgreementCheckedListener;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import kotlin.jvm.functions.Function1;
import com.alipay.deviceid.module.binding.RealNameCheckRepository;
import com.alipay.deviceid.module.binding.AgreementBaseBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 身份验证
 */

@Route(path = "/app/IDAuthenticationActivity")
public class IDAuthenticationActivity extends MvvmBaseActivity<AgreementBaseBinding> {

    private IDAuthenticationActivity activity = this;

    /**
     * Filled from the "order_no" extra by the ARouter injector; it stays null if the extra is
     * missing and is passed unchanged to authorizeUser and the risk control flow.
     */
    @Autowired
    String orderNo;

    /**
     * One repository instance, shared by the view model built in initTitleLayout and by this
     * activity's own requests.
     */
    private RealNameCheckRepository submitApi = new RealNameCheckRepository();
    private IDAuthenticationViewModel viewModel;

    /**
     * Despite its name, this builds the view model. ViewModelProviders returns the instance
     * already held for this activity, so the factory runs only when none exists, and then injects
     * this activity and submitApi.
     */
    private IDAuthenticationViewModel initTitleLayout() {
        return ViewModelProviders.of(this,
                new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        //noinspection unchecked
                        return (T) new IDAuthenticationViewModel(activity, submitApi);
                    }
                }).get(IDAuthenticationViewModel.class);
    }

    @Override
    protected void bindViews(@NotNull AgreementBaseBinding binding) {
        // viewModel must be set here before any agreement checkbox change arrives, because the
        // listener installed in initData dereferences it.
        viewModel = initTitleLayout();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        //注册
        EventBus.getDefault().register(this);
        setTitle("");

        // Despite their names, this call requests the agreement info and the next one installs the
        // checkbox listener; neither shows or hides a progress indicator.
        showProgress();
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen leaves the foreground, so it does not linger
        // over the next screen.
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (!StringUtils.isNotEmpty(event)) {
            return;
        }
        if (TextUtils.equals("eb_finish_id_authentication", event)) {
            finish();
        }
    }

    private void showProgress() {
        // Failures go to ErrorHandler. On success, a non-null AgreementInfo is bound to the layout
        // and shown as one agreement link; a null result leaves the view unchanged.
        handleData(submitApi.a(), true,
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable t) {
                        ErrorHandler.handleError(t);
                        return null;
                    }
                }
                , new Function1<AgreementInfo, Unit>() {

                    @Override
                    public Unit invoke(AgreementInfo info) {
                        if (info != null) {
                            binding.setAgreementInfo(info);
                            //展示协议内容
                            showAgreement(info);
                        }
                        return null;
                    }
                });
    }

    /**
     * Sends nothing when either field is null or empty.
     */
    public void checkIdAuthentication(String name, String idNumber){
        if(StringUtils.isNotEmpty(name)&&StringUtils.isNotEmpty(idNumber)){
            handleData(submitApi.a(name,idNumber),true,
                    new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable t) {
                            ErrorHandler.handleError(t);
                            return null;
                        }
                    }, new Function1<JSONObject, Unit>() {
                        @Override
                        public Unit invoke(JSONObject s) {
                            if(s!=null){
                                boolean isSuccess = s.getBoolean("passed");
                                // Only a true "passed" moves on; false leaves the user on this
                                // screen.
                                if(isSuccess){
                                    // The next step gets a fresh BaseViewModel and the injected
                                    // orderNo.
                                    StrategyPayHelper.startRiskControlFlow(activity,new BaseViewModel(),orderNo);
                                }
                            }
                            return null;
                        }
                    });


        }
    }


    /**
     * 初始化协议
     */
    private void showAgreement(AgreementInfo info) {
        // The agreement view gets a one-element list built from the single agreement's name and
        // URL.
        List<AgreementLink> list = new ArrayList<>();
        list.add(new AgreementLink(info.getAgreement_name(), info.getAgreement_url()));
        binding.agreementView.setAgreementList(list);
    }

    private void hideProgress() {
        // Runs on every change, whether checked or unchecked. The new state is stored in the view
        // model before authorizeUser(orderNo) is called.
        binding.agreementView.setOnAgreementCheckedListener(new AgreementCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                viewModel.getAgreementChecked().set(isChecked);
                viewModel.authorizeUser(orderNo);
            }
        });
    }

    public void initBinding() {
        binding.agreementView.setShowTips(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_authentication;
    }
}
