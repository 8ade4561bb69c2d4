/*
 * Shows the verification-code step of binding a card. The host sets a CardBindInfoV2 through
 * setCardBindInfo before showing the fragment, and loadData and onRevisit pass it to
 * VerificationCodeViewModel. initViews attaches the shared VerifyCodeTimer to the search button
 * and starts its countdown. resendCode restarts the countdown, and onDestroy detaches the button.
 */
package com.qualador.airent.business.bankcard.fragment;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.VerificationCodeViewModel;
import com.alipay.deviceid.module.binding.SearchBinding;
import com.alipay.deviceid.module.binding.VerifyCodeTimer;

@Route(path = "/app/fVerificationCode")
public class VerificationCodeFragment extends BaseDataBindingFragment {
    private CardBindInfoV2 cardBindInfo;

    @Override
    protected ActivityViewModel createViewModel() {
        return createPresenter();
    }

    protected VerificationCodeViewModel createPresenter() {
        return new VerificationCodeViewModel(this);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        setTrackingEnabled(false);
    }

    @Override
    protected void initViews() {
        // VerifyCodeTimer is shared through getInstance, so the unbind in onDestroy is what
        // detaches this fragment's button from it.
        VerifyCodeTimer.getInstance().bindTextView(((SearchBinding) binding).searchButton);
        // The resend label reads "Get again".
        VerifyCodeTimer.getInstance().setResendText("重新获取");
        VerifyCodeTimer.getInstance().startCountdown();
    }

    @Override
    protected void loadData() {
        ((VerificationCodeViewModel) viewModel).setCardBindInfo(cardBindInfo);
    }

    @Override
    protected void onRevisit() {
        super.onRevisit();
        ((VerificationCodeViewModel) viewModel).setCardBindInfo(cardBindInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VerifyCodeTimer.getInstance().unbindTextView();
    }

    public void setCardBindInfo(CardBindInfoV2 cardBindInfo) {
        // Must be called before the fragment is added, because loadData reads this field when the
        // view model is first filled.
        this.cardBindInfo = cardBindInfo;
    }

    public void resendCode(){
        // Reset comes before start, so each resend begins the countdown afresh.
        VerifyCodeTimer.getInstance().resetCountdown();
        VerifyCodeTimer.getInstance().startCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }
}
