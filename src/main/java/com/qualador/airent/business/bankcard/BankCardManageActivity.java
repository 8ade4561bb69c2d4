/*
 * Hosts the add-bank-card flow: setup hides the view behind statusBarHelper.f, registers two named
 * CallbackManager listeners and then shows AddBankCardFragment in fl_container with signNo as its
 * argument. When "commit_Verification_code_Fragment" fires with a CardBindInfoV2,
 * VerificationCodeFragment is stacked on top with a back-stack entry and given that bind info.
 * When "bank_card_list_add_success" fires, the activity sends a local broadcast with tradeNo,
 * posts an EventBus event, shows a toast and finishes. Both listeners are unregistered in
 * onDestroy.
 */
package com.qualador.airent.business.bankcard;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Bundle;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.bankcard.fragment.AddBankCardFragment;
import com.qualador.airent.business.bankcard.fragment.VerificationCodeFragment;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.oopinter.Action;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.qualador.commonlib.utils.oopinter.ParamAction;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BankCardDetailPresenter;

@Route(path = "/app/bankCardManage", extras = 1)
public class BankCardManageActivity extends BaseDataBindingActivity {
    @Autowired
    String tradeNo;
    @Autowired
    String signNo;
    private AddBankCardFragment addBankCardFragment;
    private VerificationCodeFragment verificationCodeFragment;

    /**
     * The code fragment is built once per activity and then reused. A trigger while it is still
     * added does nothing, so that second bind info is not passed on.
     */
    ParamAction<CardBindInfoV2> verificationCodeListener=new ParamAction<CardBindInfoV2>("commit_Verification_code_Fragment") {
        @Override
        public void execute(CardBindInfoV2 cardBindInfo) {
            if (verificationCodeFragment==null){
                verificationCodeFragment = (VerificationCodeFragment) getRouter().build(RoutePaths.F_VERIFICATION_CODE).navigation();
            }
            if (!verificationCodeFragment.isAdded()) {
                // The back-stack entry lets Back pop the code screen and reveal the add-card form
                // underneath.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, verificationCodeFragment).addToBackStack(RoutePaths.F_VERIFICATION_CODE).commit();
                setViewHidden(true);
                // commit() only schedules the transaction, so the bind info is already in place
                // before the fragment's lifecycle runs.
                verificationCodeFragment.setCardBindInfo(cardBindInfo);
            }
        }
    };

    Action addSuccessListener=new Action("bank_card_list_add_success") {
        @Override
        public void execute() {
            // The local broadcast reaches only receivers in this app process. The EventBus post
            // reaches subscribers to String events.
            Intent intent = new Intent("action_withhold_success");
            intent.putExtra("tradeNo", tradeNo);
            LocalBroadcastManager.getInstance(BankCardManageActivity.this).sendBroadcast(intent);
            org.greenrobot.eventbus.EventBus.getDefault().post("eb_withhold_success");
            // The toast reads "Bank card bound successfully".
            ToastUtils.showMessage("已成功绑定银行卡");
            finish();
        }
    };

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected BankCardDetailPresenter initBinding(){
        return new BankCardDetailPresenter();
    }

    @Override
    protected void initViews() {
        // Listeners are registered before initStatusBar adds the form fragment, so callbacks it
        // triggers already have a receiver.
        initView();
        registerListeners();
        initStatusBar();
    }

    private void initStatusBar(){
        // Builds AddBankCardFragment through the router and adds it as the first screen. It is not
        // put on the back stack, so Back from it leaves the activity.
        addBankCardFragment = (AddBankCardFragment) getRouter().build(RoutePaths.F_ADD_BANK_CARD).navigation();
        Bundle bundle=new Bundle();
        bundle.putString("signNo",signNo);
        addBankCardFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, addBankCardFragment).commit();
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After these calls, later triggers of these names no longer reach this destroyed
        // activity.
        CallbackManager.getInstance().unregister(verificationCodeListener);
        CallbackManager.getInstance().unregister(addSuccessListener);
        AppUtils.clearInputMethodRootView(this);
    }

    private void registerListeners() {
        CallbackManager.getInstance().register(verificationCodeListener);
        CallbackManager.getInstance().register(addSuccessListener);
    }

    private void initView(){
        setTitle("添加银行卡");
        setViewHidden(true);
    }

    /**
     * Only true is passed within this class, so here the view is always set to GONE.
     */
    private void setViewHidden(boolean isHidden){
        if (isHidden){
            statusBarHelper.f.set(View.GONE);
        }else {
            statusBarHelper.f.set(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bank_card_manage;
    }
}
