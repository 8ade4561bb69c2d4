/*
 * Abstract binding base for a bill layout that stores seven views and two included bindings handed
 * in by a subclass, plus two bindable variables. The constructor registers both included bindings
 * as children, and subclasses implement the two setters.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ListBindingBase;
import com.alipay.deviceid.module.binding.MyBillViewModel;
import com.qualador.airent.model.service.BillData;

/**
 * Base for a bill layout. The two included bindings billDetails and settleDetails are contained here, and subclasses
 * supply setBillData(BillData).
 */
public abstract class FragmentMyBillBinding extends ViewDataBinding {

    @Bindable
    protected MyBillViewModel viewModel;
    @Bindable
    protected BillData billData;
    @NonNull
    public final View c;
    @NonNull
    public final ListBindingBase billDetails;
    @NonNull
    public final MyBillIncludeSettleDetailsBinding settleDetails;
    @NonNull
    public final LinearLayout f;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;

    /**
     * Parameters are matched by position: a subclass passes its binding slots in exactly this
     * order, so reordering them would assign views to the wrong fields.
     */
    protected FragmentMyBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , View dividerView0
            , ListBindingBase headerInfo0
            , MyBillIncludeSettleDetailsBinding footerInfo0
            , LinearLayout listContainer0
            , RecyclerView billList0
            , TextView totalText0
            , TextView dateText0
    ) {
        // localFieldCount sizes the table of observed fields that a subclass registers with
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.c = dividerView0;
        this.billDetails = headerInfo0;
        setContainedBinding(this.billDetails);
        this.settleDetails = footerInfo0;
        setContainedBinding(this.settleDetails);
        this.f = listContainer0;
        this.rvHistory = billList0;
        this.h = totalText0;
        this.i = dateText0;
    }

    public abstract void setBillData(@Nullable BillData billInfo);

    public abstract void setViewModel(@Nullable MyBillViewModel viewModel);
}
