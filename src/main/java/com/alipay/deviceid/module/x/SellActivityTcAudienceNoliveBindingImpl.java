/*
 * Keeps the no-live overlay in step with a TXAudienceViewModel. setViewModel or setVariable stores
 * the model and sets a dirty bit, and the model's three observable fields report their changes
 * through onFieldChange. executeBindings then reads the collected bits, re-reads only the parts of
 * the model those bits cover, and writes them to the views. The state shared by these methods is
 * mDirtyFlags, which is read and written under synchronized(this). The constructor maps and untags
 * the views before invalidateAll schedules the first pass.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.VisibilityUtils;
import android.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for a layout with a RelativeLayout root and four TextViews. It has one variable, the
 * TXAudienceViewModel in mViewModel, and watches three observable fields inside it: statusSubtitle,
 * liveStatus and statusTitle.
 */
public class SellActivityTcAudienceNoliveBindingImpl extends SellActivityTcAudienceNoliveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public SellActivityTcAudienceNoliveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. Slot 0 is the root, 1 and 2 go to the parent's mTitleText and mSubtitleText, and 3 and
        // 4 go to mboundView3 and mboundView4. With no included layouts and no id map, every slot must come from a
        // tagged view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SellActivityTcAudienceNoliveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up sizes the listener slots for the observed fields, so it must cover local
        // ids 0 to 2, which updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each mapped view has its binding tag cleared after it is read, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mTitleText.setTag(null);

        setRootTag(root);
        // This replaces the all-ones start value of mDirtyFlags with 0x10 before any pass runs, so
        // the first executeBindings sees only the full-refresh bit, which every mask in it
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x10 lies in each of the
                // 0x18, 0x19, 0x1a and 0x1c masks, so any bit it overwrites would be rebound
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the lone 0x10 left by invalidateAll, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted. Any other id returns false and leaves the binding's
        // state untouched.
        if (com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND == variableId) {
            setViewModel((com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x18, 0x19, 0x1a and 0x1c masks, so a new model, or null, makes
            // the next pass re-read both commands and all three fields and move the listener
            // registrations to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged lets listeners on this binding see that the variable changed, and
        // requestRebind then schedules executeBindings instead of binding at once.
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slots given to updateRegistration: 0 for statusSubtitle, 1
        // for liveStatus and 2 for statusTitle. A true result tells the framework that a rebind is
        // needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveStatus((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a FLAG_FIRST notification marks bit 0x1, and any other field id returns false without
     * asking for a rebind. Bit 0x1 appears only in masks 0x19 and 0x1f, so only the subtitle is
     * re-read and rewritten.
     */
    private boolean onChangeViewModelStatusSubtitle(ObservableField<String> viewModelStatusSubtitle, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only masks 0x1a and 0x1f, so a liveStatus change recomputes just the root's
     * visibility.
     */
    private boolean onChangeViewModelLiveStatus(ObservableField<java.lang.Integer> viewModelLiveStatus, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches only masks 0x1c and 0x1f, so a statusTitle change rewrites just mTitleText.
     */
    private boolean onChangeViewModelStatusTitle(ObservableField<String> viewModelStatusTitle, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being written sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLiveStatusVisibility = 0;
        java.lang.String viewModelStatusTitleValue = null;
        ObservableField<String> viewModelStatusTitle = null;
        ConditionalActionImpl<View> viewModelHomeCommand = null;
        ConditionalActionImpl<View> viewModelBackCommand = null;
        java.lang.String viewModelStatusSubtitleValue = null;
        ObservableField<String> viewModelStatusSubtitle = null;
        com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel = this.mViewModel;
        ObservableField<java.lang.Integer> viewModelLiveStatus = null;
        java.lang.Integer viewModelLiveStatusValue = null;

        // 0x1f covers all five bits. When none is set, no model reads happen, and every later
        // write is skipped too, because each write mask lies inside 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are plain getters, not observables, so they are re-read only on a model
            // change (0x8) or a full refresh (0x10). A null model leaves both commands null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.getBackCommand();
                        // read viewModel.homeCommand
                        viewModelHomeCommand = viewModel.getHomeCommand();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statusSubtitle
                        viewModelStatusSubtitle = viewModel.getStatusSubtitle();
                    }
                    // This call runs even when the field is null, so switching models drops the
                    // listener on the old model's field. Slot 0 must match case 0 in
                    // onFieldChange.
                    updateRegistration(0, viewModelStatusSubtitle);


                    if (viewModelStatusSubtitle != null) {
                        // read viewModel.statusSubtitle.get()
                        viewModelStatusSubtitleValue = viewModelStatusSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatus
                        viewModelLiveStatus = viewModel.getLiveStatus();
                    }
                    updateRegistration(1, viewModelLiveStatus);


                    // safeUnbox turns a null value into 0, whether the model, the field or the
                    // stored Integer is null. Traced through: null gives 0, 0 != 2 is true, and
                    // true goes to toVisibility. Only a stored 2 passes false.
                    if (viewModelLiveStatus != null) {
                        // read viewModel.liveStatus.get()
                        viewModelLiveStatusValue = viewModelLiveStatus.get();
                    }


                    // container visibility depends on whether the live status differs from 2
                    viewModelLiveStatusVisibility = VisibilityUtils.toVisibility(ViewDataBinding.safeUnbox(viewModelLiveStatusValue) != 2);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusTitle
                        viewModelStatusTitle = viewModel.getStatusTitle();
                    }
                    updateRegistration(2, viewModelStatusTitle);


                    if (viewModelStatusTitle != null) {
                        // read viewModel.statusTitle.get()
                        viewModelStatusTitleValue = viewModelStatusTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView0.setVisibility(viewModelLiveStatusVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both click bindings are redone on a model change or a full refresh. With a null
            // model, the adapter is handed null commands.
            ImageBindingAdapter.bindClickWithView(this.mboundView3, viewModelBackCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView4, viewModelHomeCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subtitle goes to mSubtitleText and the title to mTitleText. A null field leaves the value null.
            TextViewBindingAdapter.setText(this.mSubtitleText, viewModelStatusSubtitleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Title and subtitle have separate bits, so a change to one never rewrites the other.
            // Both are rewritten after setViewModel or invalidateAll.
            TextViewBindingAdapter.setText(this.mTitleText, viewModelStatusTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusSubtitle
        flag 1 (0x2L): viewModel.liveStatus
        flag 2 (0x4L): viewModel.statusTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
