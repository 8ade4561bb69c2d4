/*
 * Drives the add-bank-card form. initViews copies signNo from the arguments into the
 * AddBankCardPresenter, sets up the tip and four clear buttons, and wires focus listeners on the
 * card number, phone, ID number and name fields. Each listener shows its field's clear button only
 * while that field has focus and holds text, by writing VISIBLE or GONE into the matching
 * presenter observable. loadData calls the presenter's initData, and onRevisit repeats it.
 */
package com.qualador.airent.business.bankcard.fragment;

import android.os.Bundle;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AddBankCardPresenter;
import com.alipay.deviceid.module.binding.FragmentAddBankCardBinding;

@Route(path = "/app/fAddBankCard")
public class AddBankCardFragment extends BaseDataBindingFragment {
    /**
     * Bundle.getString returns null for a missing key, so this can become null after initViews
     * even though it starts as an empty string.
     */
    private String signNo="";

    @Override
    protected ActivityViewModel createViewModel() {
        return createPresenter();
    }

    protected AddBankCardPresenter createPresenter(){
        return new AddBankCardPresenter(this);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        setTrackingEnabled(false);
    }

    @Override
    protected void initViews() {
        // BankCardManageActivity sets these arguments before adding the fragment. Without them,
        // the presenter's signNo keeps its own value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            signNo = bundle.getString("signNo");
            ((AddBankCardPresenter) viewModel).signNo.set(signNo);
        }
        ViewUtils.setupInput(((FragmentAddBankCardBinding) binding).tip);
        ViewUtils.setupView(((FragmentAddBankCardBinding) binding).clearTel);
        ViewUtils.setupView(((FragmentAddBankCardBinding) binding).clearIdNo);
        ViewUtils.setupView(((FragmentAddBankCardBinding) binding).clearCardNo);
        ViewUtils.setupView(((FragmentAddBankCardBinding) binding).clearName);
        ((FragmentAddBankCardBinding) binding).cardNo.setOnFocusChangeListener((v, hasFocus) -> onCardNoFocusChanged(v,hasFocus));
        ((FragmentAddBankCardBinding) binding).tel.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v,hasFocus));
        ((FragmentAddBankCardBinding) binding).idNo.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v,hasFocus));
        ((FragmentAddBankCardBinding) binding).name.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v,hasFocus));
    }

    private void onCardNoFocusChanged(View v, boolean hasFocus) {
        // Visibility is decided only when focus changes. Focusing an empty field sets GONE, and
        // this handler does not run again as the user types.
        String cardNo = ((FragmentAddBankCardBinding) binding).cardNo.getText().toString();
        // Losing focus always hides the button, whatever the text.
        if (hasFocus && StringUtils.isNotEmpty(cardNo)) {
            ((AddBankCardPresenter) viewModel).cardNoClearVisible.set(View.VISIBLE);
        } else {
            ((AddBankCardPresenter) viewModel).cardNoClearVisible.set(View.GONE);
        }
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        String phoneNo = ((FragmentAddBankCardBinding) binding).tel.getText().toString();
        // Same rule as the card number handler, applied to the phone clear button.
        if (hasFocus && StringUtils.isNotEmpty(phoneNo)) {
            ((AddBankCardPresenter) viewModel).telClearVisible.set(View.VISIBLE);
        } else {
            ((AddBankCardPresenter) viewModel).telClearVisible.set(View.GONE);
        }
    }

    private void onCodeFocusChanged(View v, boolean hasFocus) {
        String code = ((FragmentAddBankCardBinding) binding).idNo.getText().toString();
        // Same rule, applied to the ID number clear button.
        if (hasFocus && StringUtils.isNotEmpty(code)) {
            ((AddBankCardPresenter) viewModel).idNoClearVisible.set(View.VISIBLE);
        } else {
            ((AddBankCardPresenter) viewModel).idNoClearVisible.set(View.GONE);
        }
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        String name = ((FragmentAddBankCardBinding) binding).name.getText().toString();
        // Same rule, applied to the name clear button.
        if (hasFocus && StringUtils.isNotEmpty(name)) {
            ((AddBankCardPresenter) viewModel).nameClearVisible.set(View.VISIBLE);
        } else {
            ((AddBankCardPresenter) viewModel).nameClearVisible.set(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        ((AddBankCardPresenter) viewModel).initData();
    }

    @Override
    protected void onRevisit() {
        super.onRevisit();
        // initData runs again on every revisit the base class reports, not only on the first load.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }
}
