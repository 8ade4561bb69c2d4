/*
 * Declares the abstract binding for the phone-number selection layout. It exposes five views as
 * final public fields: an input box, two recycler lists and two text buttons. It also holds three
 * bindable slots, for a title view model, a SelectPhoneNumViewModel and a SelectPhoneInfo.
 * Subclasses do the actual view updates and must implement setPhoneInfo.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualador.airent.model.selectphonenum.SelectPhoneInfo;
import com.alipay.deviceid.module.x.SelectPhoneNumViewModel;

public abstract class SelectPhoneNumBinding extends ViewDataBinding {
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final RecyclerView phoneList;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final TextView clearButton;
    @Bindable
    protected SearchViewModel titleViewModel;
    @Bindable
    protected SelectPhoneNumViewModel selectPhoneViewModel;
    @Bindable
    protected SelectPhoneInfo phoneInfo;

    /**
     * The five views arrive already resolved by the subclass and are stored as given;
     * _localFieldCount is passed up so the base class can size its table of tracked observables.
     */
    protected SelectPhoneNumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    EditText phoneInput, RecyclerView phoneList, RecyclerView optionList, TextView nextButton, TextView clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneInput = phoneInput;
        this.phoneList = phoneList;
        this.optionList = optionList;
        this.nextButton = nextButton;
        this.clearButton = clearButton;
    }

    public abstract void setPhoneInfo(@Nullable SelectPhoneInfo phoneInfo);

}
