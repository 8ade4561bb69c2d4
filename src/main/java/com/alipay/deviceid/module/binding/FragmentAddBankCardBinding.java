package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding of fragment_add_bank_card (the card form): the four inputs (ID number, reserved phone,
 * card number, holder name), the security-tip icon, the four clear icons, and the variable
 * viewModel.
 */
public abstract class FragmentAddBankCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText idNo;
    @NonNull
    public final EditText tel;
    @NonNull
    public final EditText cardNo;
    @NonNull
    public final EditText name;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView clearName;
    @NonNull
    public final TextView clearIdNo;
    @NonNull
    public final TextView clearTel;
    @NonNull
    public final TextView clearCardNo;
    @Bindable
    protected AddBankCardPresenter viewModel;

    protected FragmentAddBankCardBinding(DataBindingComponent component, View root, int localFieldCount, EditText idNo, EditText tel,
                 EditText cardNo, EditText name, TextView tip, TextView clearName, TextView clearIdNo,
                 TextView clearTel, TextView clearCardNo) {
        super(component, root, localFieldCount);
        this.idNo = idNo;
        this.tel = tel;
        this.cardNo = cardNo;
        this.name = name;
        this.tip = tip;
        this.clearName = clearName;
        this.clearIdNo = clearIdNo;
        this.clearTel = clearTel;
        this.clearCardNo = clearCardNo;
    }

    public abstract void setViewModel(@Nullable AddBankCardPresenter viewModel);
}
