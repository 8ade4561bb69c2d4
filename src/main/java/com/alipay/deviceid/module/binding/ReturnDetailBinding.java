/*
 * Declares the base binding for a layout with a remark EditText and a nested header binding, plus
 * six bindable variables, four of which get abstract setters for a generated subclass to
 * implement. The constructor stores the two views and registers the header as part of this
 * binding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo;

public abstract class ReturnDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditText remarkInput;

    @NonNull
    public final ReturnInfoBinding header;

    @Bindable
    protected GiveBackPresenter costModel;

    /**
     * The remark input and header arrive already located, so the subclass decides how the layout
     * maps to these arguments.
     */
    protected ReturnDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText remarkInput
        , ReturnInfoBinding header
        ) {
        super(bindingComponent, root, localFieldCount);
        this.remarkInput = remarkInput;
        this.header = header;
        // Registering the header as contained lets it be bound and invalidated along with this
        // binding rather than separately.
        setContainedBinding(this.header);
    }

    public abstract void setBasicModel(@Nullable GiveBackDetailViewModel BasicModel);

    @Bindable
    protected GiveBackViewModel returnModel;

    public abstract void setReturnModel(@Nullable GiveBackViewModel ReturnModel);


    @Bindable
    protected GiveBackDetailViewModel basicModel;

    @Bindable
    protected SearchViewModel item;

    @Bindable
    protected ReturnDetailInfo detail;

    @Bindable
    protected BasicInfo basicInfo;

    public abstract void setBasicInfo(@Nullable BasicInfo Basic);

    public abstract void setDetail(@Nullable ReturnDetailInfo Detail);

}
