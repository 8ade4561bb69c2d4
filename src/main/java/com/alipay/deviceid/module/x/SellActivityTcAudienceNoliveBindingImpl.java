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
 * TXAudienceViewModel in e, and watches three observable fields inside it: statusSubtitle,
 * liveStatus and statusTitle.
 */
public class SellActivityTcAudienceNoliveBindingImpl extends SellActivityTcAudienceNoliveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts f = null;
    @Nullable
    private static final SparseIntArray g = null;
    // views
    @NonNull
    private final RelativeLayout h;
    @NonNull
    private final TextView i;
    @NonNull
    private final TextView j;

    public SellActivityTcAudienceNoliveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. Slot 0 is the root, 1 and 2 go to the parent's d and c, and 3 and
        // 4 go to i and j. With no included layouts and no id map, every slot must come from a
        // tagged view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, f, g));
    }
    private SellActivityTcAudienceNoliveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields. It must match the ids 0 to 2 used in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.h = (RelativeLayout) bindings[0];
        // The tag was only needed so mapBindings could locate the view, so it is cleared once the
        // view is held.
        this.h.setTag(null);
        this.i = (TextView) bindings[3];
        this.i.setTag(null);
        this.j = (TextView) bindings[4];
        this.j.setTag(null);
        this.mTitleText.setTag(null);
        this.mCountText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask checked in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c) contains it, so a full invalidate refreshes every view.
                k = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (k != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only FLAG_SECOND is accepted. Any other id returns false and leaves the binding
        // untouched. A value of the wrong type throws ClassCastException on the cast.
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
            // 0x8 marks the view model itself as replaced. It is part of all four per-view masks,
            // so a new or null view model re-reads every property.
            k |= 0x8L;
        }
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration: 0 is statusSubtitle, 1 is
        // liveStatus and 2 is statusTitle. A true result means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return a((ObservableField<String>) object, fieldId);
            case 1 :
                return b((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return c((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean a(ObservableField<String> viewModelStatusSubtitle, int fieldId) {
        // Only FLAG_FIRST change notifications set a bit. Any other property id is ignored and
        // returns false.
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                k |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean b(ObservableField<java.lang.Integer> viewModelLiveStatus, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                k |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean c(ObservableField<String> viewModelStatusTitle, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                k |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = k;
            k = 0;
        }
        int viewModelLiveStatusVisibility = 0;
        java.lang.String viewModelStatusTitleValue = null;
        ObservableField<String> viewModelStatusTitle = null;
        ra<View> viewModelHomeCommand = null;
        ra<View> viewModelBackCommand = null;
        java.lang.String viewModelStatusSubtitleValue = null;
        ObservableField<String> viewModelStatusSubtitle = null;
        com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel = this.mViewModel;
        ObservableField<java.lang.Integer> viewModelLiveStatus = null;
        java.lang.Integer viewModelLiveStatusValue = null;

        // 0x1f is all five flags, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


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
                    // This is registered even when null, so a listener on an old field is dropped
                    // when the view model goes away or hands out a different field.
                    updateRegistration(0, viewModelStatusSubtitle);


                    if (viewModelStatusSubtitle != null) {
                        // read viewModel.statusSubtitle.get()
                        viewModelStatusSubtitleValue = viewModelStatusSubtitle.get();
                    }
            }
            // With a null view model or a null liveStatus, safeUnbox yields 0. That counts as
            // "differs from 2" in the same way as any status other than 2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatus
                        viewModelLiveStatus = viewModel.getLiveStatus();
                    }
                    updateRegistration(1, viewModelLiveStatus);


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

            // The root's visibility is rewritten only when liveStatus or the view model changed,
            // or on a full invalidate.
            this.h.setVisibility(viewModelLiveStatusVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When the view model is null, both commands are null and are still passed on.
            ImageBindingAdapter.bindClickWithView(this.i, viewModelBackCommand, false);
            ImageBindingAdapter.bindClickWithView(this.j, viewModelHomeCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subtitle goes to c and the title to d. A null field leaves the value null.
            TextViewBindingAdapter.setText(this.mTitleText, viewModelStatusSubtitleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mCountText, viewModelStatusTitleValue);
        }
    }
    // dirty flag
    private  long k = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusSubtitle
        flag 1 (0x2L): viewModel.liveStatus
        flag 2 (0x4L): viewModel.statusTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
