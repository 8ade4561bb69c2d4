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
 * Binding of fragment_add_bank_card (the card form): the four inputs (ID number c, reserved phone
 * d, card number e, holder name f), the security-tip icon g and the four clear icons h (name),
 * i (ID number), j (phone) and k (card number), and the variable viewModel.
 */
public abstract class FragmentAddBankCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText c;
    @NonNull
    public final EditText d;
    @NonNull
    public final EditText e;
    @NonNull
    public final EditText f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @Bindable
    protected AddBankCardPresenter viewModel;

    protected FragmentAddBankCardBinding(DataBindingComponent component, View root, int localFieldCount, EditText idNo, EditText tel,
                 EditText cardNo, EditText name, TextView tip, TextView clearName, TextView clearIdNo,
                 TextView clearTel, TextView clearCardNo) {
        super(component, root, localFieldCount);
        this.c = idNo;
        this.d = tel;
        this.e = cardNo;
        this.f = name;
        this.g = tip;
        this.h = clearName;
        this.i = clearIdNo;
        this.j = clearTel;
        this.k = clearCardNo;
    }

    public abstract void setViewModel(@Nullable AddBankCardPresenter viewModel);
}
