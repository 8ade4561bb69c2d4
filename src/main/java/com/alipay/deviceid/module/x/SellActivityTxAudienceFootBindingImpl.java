package com.alipay.deviceid.module.x;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import android.databinding.adapters.TextViewBindingAdapter;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.xiaozhibo.widget.like.TCHeartLayout;

/**
 * Like-area binding. It watches inputEnabled (field 0) and elapsedTime (field 1) on the view
 * model.
 */
public class SellActivityTxAudienceFootBindingImpl extends SellActivityTxAudienceFootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts h = null;
    @Nullable
    private static final SparseIntArray i = new SparseIntArray();
    static {
        // iv_like and tchl carry no binding tag, so they are located by id into slots 7 and 8.
        // Slots 0 to 6 come from tags.
        i.put(R.id.iv_like, 7);
        i.put(R.id.tchl, 8);
    }
    // views
    @NonNull
    private final FrameLayout j;
    @NonNull
    private final View k;
    @NonNull
    private final ImageView l;
    @NonNull
    private final CardView m;
    @NonNull
    private final TextView n;

    public SellActivityTxAudienceFootBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 by tag and 7 to 8 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, h, i));
    }
    private SellActivityTxAudienceFootBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives c from slot 4, d from slot 7, e from slot 6 and f from slot 8. The 2
        // is the count of watched fields.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LottieAnimationView) bindings[6]
            , (TCHeartLayout) bindings[8]
            );
        // Only c and e were found by tag. d and f came by id and have no tag to clear.
        this.c.setTag(null);
        this.e.setTag(null);
        this.j = (FrameLayout) bindings[0];
        this.j.setTag(null);
        this.k = (View) bindings[1];
        this.k.setTag(null);
        this.l = (ImageView) bindings[2];
        this.l.setTag(null);
        this.m = (CardView) bindings[3];
        this.m.setTag(null);
        this.n = (TextView) bindings[5];
        this.n.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask (0xf, 0xc, 0xd, 0xe), so a full invalidate
                // refreshes all views.
                o = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (o != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND == variableId) {
            a((com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void a(@Nullable com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel) {
        this.g = viewModel;
        synchronized(this) {
            // 0x4 marks a new view model and appears in 0xc, 0xd and 0xe, so every view is
            // re-read.
            o |= 0x4L;
        }
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return a((ObservableBoolean) object, fieldId);
            case 1 :
                // The two private overloads of a differ only by parameter type. localFieldId
                // decides which one is called.
                return a((ObservableField<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean a(ObservableBoolean viewModelInputEnabled, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                o |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean a(ObservableField<java.lang.Long> viewModelElapsedTime, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                o |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes during the pass
            // schedule another pass.
            dirtyFlags = o;
            o = 0;
        }
        java.lang.String viewModelElapsedTimeString = null;
        com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel = this.g;
        int viewModelInputEnabledVisibility = 0;
        ObservableBoolean viewModelInputEnabled = null;
        java.lang.Long viewModelElapsedTimeValue = null;
        ra<View> viewModelCouponCommand = null;
        ra<View> viewModelProductListCommand = null;
        ra<View> viewModelEmptyCommand = null;
        ra<View> viewModelInputCommand = null;
        ObservableField<java.lang.Long> viewModelElapsedTime = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputCommand
                        viewModelInputCommand = viewModel.getInputCommand();
                        // read viewModel.emptyCommand
                        viewModelEmptyCommand = viewModel.getEmptyCommand();
                        // read viewModel.couponCommand
                        viewModelCouponCommand = viewModel.getCouponCommand();
                        // read viewModel.productListCommand
                        viewModelProductListCommand = viewModel.getProductListCommand();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputEnabled
                        viewModelInputEnabled = viewModel.getInputEnabled();
                    }
                    updateRegistration(0, viewModelInputEnabled);


                    // A null view model or a null field is treated as false.
                    viewModelInputEnabledVisibility = VisibilityUtils.toVisibility(viewModelInputEnabled != null ? viewModelInputEnabled.get() : false);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elapsedTime
                        viewModelElapsedTime = viewModel.getElapsedTime();
                    }
                    updateRegistration(1, viewModelElapsedTime);


                    if (viewModelElapsedTime != null) {
                        // read viewModel.elapsedTime.get()
                        viewModelElapsedTimeValue = viewModelElapsedTime.get();
                    }


                    // When the elapsed time is null, the text view receives null rather than the
                    // string "null".
                    if (viewModelElapsedTimeValue != null) {
                        // read viewModel.elapsedTime.get().toString()
                        viewModelElapsedTimeString = viewModelElapsedTimeValue.toString();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The coupon command is bound to both c and e.
            ImageBindingAdapter.bindClickWithView(this.c, viewModelCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(this.e, viewModelCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(this.k, viewModelEmptyCommand, false);
            ImageBindingAdapter.bindClickWithView(this.l, viewModelProductListCommand, false);
            ImageBindingAdapter.bindClickWithView(this.m, viewModelInputCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // m is both shown or hidden by inputEnabled and wired to the input command.
            this.m.setVisibility(viewModelInputEnabledVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.n, viewModelElapsedTimeString);
        }
    }
    // dirty flag
    private  long o = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputEnabled
        flag 1 (0x2L): viewModel.elapsedTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
