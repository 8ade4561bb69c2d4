/*
 * Drives the audience foot bar from a TXAudienceViewModel. a stores the model, and the model's
 * observable inputEnabled and elapsedTime fields report changes through onFieldChange.
 * executeBindings turns the collected bits into five click bindings, one visibility and one text.
 * mDirtyFlags, read and written under synchronized(this), is the only state these methods share.
 * Views come partly from tags and partly from ids in sViewsWithIds, and the constructor finishes
 * mapping them before invalidateAll schedules the first pass.
 */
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

public class SellActivityTxAudienceFootBindingImpl extends SellActivityTxAudienceFootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views found by id go into slots 7 and 8, after tagged slots 0 to 6, so mapBindings
     * needs 9 slots in total.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_like, 7);
        sViewsWithIds.put(R.id.tchl, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final CardView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public SellActivityTxAudienceFootBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SellActivityTxAudienceFootBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives ivCoupon from slot 4, ivLike from slot 7, lavCouponGuide from slot 6 and tchl from slot 8. The 2
        // is the count of watched fields.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LottieAnimationView) bindings[6]
            , (TCHeartLayout) bindings[8]
            );
        // Only ivCoupon and lavCouponGuide were found by tag. ivLike and tchl came by id and have no tag to clear.
        this.ivCoupon.setTag(null);
        this.lavCouponGuide.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // This replaces the all-ones start value with 0x8 before any pass reads it. Every mask in
        // executeBindings contains 0x8, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting pending bits is harmless, because 0x8 lies in the 0xc, 0xd and 0xe
                // masks and so covers every write.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is the only variable. An unknown id returns false without touching any
        // state.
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
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the updateRegistration slots: 0 for inputEnabled and 1 for elapsedTime.
        // The 2 passed to the parent constructor sizes exactly these two slots.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelElapsedTime((ObservableField<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * Only FLAG_FIRST marks 0x1, which matches just the 0xd and 0xf masks, so only mboundView3's
     * visibility is recomputed.
     */
    private boolean onChangeViewModelInputEnabled(ObservableBoolean viewModelInputEnabled, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 matches only 0xe and 0xf, so only the elapsed-time text is redone.
     */
    private boolean onChangeViewModelElapsedTime(ObservableField<java.lang.Long> viewModelElapsedTime, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelElapsedTimeString = null;
        com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel = this.mViewModel;
        int viewModelInputEnabledVisibility = 0;
        ObservableBoolean viewModelInputEnabled = null;
        java.lang.Long viewModelElapsedTimeValue = null;
        ConditionalActionImpl<View> viewModelCouponCommand = null;
        ConditionalActionImpl<View> viewModelProductListCommand = null;
        ConditionalActionImpl<View> viewModelEmptyCommand = null;
        ConditionalActionImpl<View> viewModelInputCommand = null;
        ObservableField<java.lang.Long> viewModelElapsedTime = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The four commands are plain getters, so they refresh only with a new model (0x4) or
            // a full refresh (0x8).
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


                    // A null model or field falls back to false before toVisibility, which gives
                    // the same result as inputEnabled being false.
                    viewModelInputEnabledVisibility = VisibilityUtils.toVisibility(viewModelInputEnabled != null ? viewModelInputEnabled.get() : false);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elapsedTime
                        viewModelElapsedTime = viewModel.getElapsedTime();
                    }
                    // Registering even a null field drops the listener on a previous model's
                    // field. Slot 1 matches case 1 in onFieldChange.
                    updateRegistration(1, viewModelElapsedTime);


                    if (viewModelElapsedTime != null) {
                        // read viewModel.elapsedTime.get()
                        viewModelElapsedTimeValue = viewModelElapsedTime.get();
                    }


                    // The Long is printed as a plain decimal, so 125 becomes "125". A null model,
                    // field or value leaves the text null.
                    if (viewModelElapsedTimeValue != null) {
                        // read viewModel.elapsedTime.get().toString()
                        viewModelElapsedTimeString = viewModelElapsedTimeValue.toString();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The coupon command is bound to both ivCoupon and lavCouponGuide.
            ImageBindingAdapter.bindClickWithView(this.ivCoupon, viewModelCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(this.lavCouponGuide, viewModelCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView1, viewModelEmptyCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView2, viewModelProductListCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView3, viewModelInputCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView3 is both shown or hidden by inputEnabled and wired to the input command.
            this.mboundView3.setVisibility(viewModelInputEnabledVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This runs only when 0x2, 0x4 or 0x8 is set, so an inputEnabled change leaves the
            // text alone.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelElapsedTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputEnabled
        flag 1 (0x2L): viewModel.elapsedTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
