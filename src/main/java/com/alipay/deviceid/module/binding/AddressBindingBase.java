package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.address.mvvm.viewModel.AddressActivityViewModel;
import com.qualador.commonlib.view.edittext.MenuActionEditText;

/**
 * Base of the address form binding (adr_activity_address): the three inputs, the three field
 * titles and the three clear marks, plus the bindable view model and title model. The inputs
 * keep the names AddressActivityBinding gives them: nameInput is et_address (the detail line),
 * addressInput is et_name, phoneInput is et_phone. iconLeft clears the detail line (tag "3"),
 * iconCenter the name (tag "1"), iconRight the phone (tag "2").
 */
public abstract class AddressBindingBase extends ViewDataBinding {
    @NonNull
    public final MenuActionEditText nameInput;
    @NonNull
    public final MenuActionEditText addressInput;
    @NonNull
    public final MenuActionEditText phoneInput;
    @NonNull
    public final TextView addressTopTitle;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView phoneTitle;
    @NonNull
    public final TextView iconLeft;
    @NonNull
    public final TextView iconCenter;
    @NonNull
    public final TextView iconRight;
    @Bindable
    protected SearchViewModel itemModel;
    @Bindable
    protected AddressActivityViewModel viewModel;

    protected AddressBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 MenuActionEditText et_address, MenuActionEditText et_name, MenuActionEditText et_phone,
                                 TextView tv_address_top_title, TextView tv_name_title, TextView tv_phone_title,
                                 TextView tv_clear_address, TextView tv_clear_name, TextView tv_clear_phone) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = et_address;
        this.addressInput = et_name;
        this.phoneInput = et_phone;
        this.addressTopTitle = tv_address_top_title;
        this.nameTitle = tv_name_title;
        this.phoneTitle = tv_phone_title;
        this.iconLeft = tv_clear_address;
        this.iconCenter = tv_clear_name;
        this.iconRight = tv_clear_phone;
    }

    public abstract void setViewModel(@Nullable AddressActivityViewModel viewModel);
}
