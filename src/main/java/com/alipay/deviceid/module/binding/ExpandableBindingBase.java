/*
 * Holds the views of an expandable list entry and the bindable VasListViewModel item that a
 * concrete subclass renders into them. The subclass finds the views in the inflated layout and
 * passes them to the protected constructor. It also implements setItem to store the item and
 * schedule a rebind. The view fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.x.VasListViewModel;
import com.qualador.commonlib.widget.ExpandableLinearLayout;

public abstract class ExpandableBindingBase extends ViewDataBinding {
    @NonNull
    public final ExpandableLinearLayout expandableLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView arrowIcon;
    @Bindable
    protected VasListViewModel item;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView bottomText;

    /**
     * localFieldCount is passed to ViewDataBinding and sets how many observable slots the subclass
     * can fill with updateRegistration; ExpandableBindingImpl passes 2.
     */
    protected ExpandableBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount, ExpandableLinearLayout expandableLayout, FrameLayout frameLayout, ImageView arrowIcon, LinearLayout rootLayout, TextView bottomText) {
        super(bindingComponent, root_, localFieldCount);

        this.expandableLayout = expandableLayout;
        this.frameLayout = frameLayout;
        this.arrowIcon = arrowIcon;
        this.rootLayout = rootLayout;
        this.bottomText = bottomText;
    }

    public abstract void setItem(@Nullable VasListViewModel item);
}
