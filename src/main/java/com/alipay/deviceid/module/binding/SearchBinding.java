/*
 * Abstract base for a binding with a search input, a button and a hint text view. A subclass
 * passes these views and its observer slot count to the constructor, and assigns the bindable
 * VerificationCodeViewModel field.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final Button searchButton;
    @NonNull
    public final TextView hintView;
    @Bindable
    protected VerificationCodeViewModel model;

    /**
     * localFieldCount sizes the observer slots that ViewDataBinding keeps for updateRegistration.
     */
    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText searchInput, Button searchButton, TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.hintView = hintView;
    }
}
