/*
 * Keeps every view field final and assigns it once in the constructor, so a subclass must locate
 * all five views before calling super. The two models start unset here and are only readable and
 * writable by subclasses.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Base for a layout with a radio group of four buttons. The subclass supplies the views and binds
 * settingViewModel and appraiseInfo (the title bar's model).
 */
public abstract class RadioGroupBinding extends ViewDataBinding {

    @Bindable
    protected EnvConfigViewModel settingViewModel;
    @Bindable
    protected SearchViewModel appraiseInfo;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioButton radioButton4;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * localFieldCount goes to ViewDataBinding to size its observable-registration table, and the
     * five views are stored exactly as passed.
     */
    protected RadioGroupBinding(DataBindingComponent bindingComponent, View root, final int localFieldCount
            , RadioButton radioButton1
            , RadioButton radioButton2
            , RadioButton radioButton3
            , RadioButton radioButton4
            , RadioGroup radioGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioGroup = radioGroup;
    }

}
