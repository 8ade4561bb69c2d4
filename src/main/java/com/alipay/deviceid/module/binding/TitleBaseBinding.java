/*
 * Serves as the abstract base for layouts with an included title bar and a title TextView. It
 * keeps both references plus two bindable inputs, a GivebackResultViewModel and a SearchViewModel,
 * which subclasses set and read while rebinding. The constructor links the title bar's binding as
 * a child of this one.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.alipay.deviceid.module.x.GivebackResultViewModel;

public abstract class TitleBaseBinding extends ViewDataBinding
{
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected GivebackResultViewModel imageViewModel;
    @Bindable
    protected SearchViewModel titleViewModel;
    
    /**
     * setContainedBinding runs before titleText is stored; the included binding is attached as
     * soon as the base constructor returns.
     */
    protected TitleBaseBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final TitleLayoutBinding titleLayout, final TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleLayout = titleLayout;
        this.setContainedBinding(this.titleLayout);
        this.titleText = titleText;
    }
}
