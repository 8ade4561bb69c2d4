/*
 * Binds a layout with an included title bar to three inputs: a ReturnFlowDetailInfo that sets the
 * content layout's visibility, a SearchViewModel handed on to the included title binding, and a
 * GiveBackFreeInfoViewModel whose price and notice texts and two click commands fill the text
 * views. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, refreshes just the views whose mask matches,
 * and then runs the included title binding. Bit 0x20 stands for a full invalidation and is part of
 * every mask, so the first pass refreshes every view.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.giveback.ReturnFlowDetailInfo;
import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.alipay.deviceid.module.x.GiveBackFreeInfoViewModel;

public class ActivityGivebackFreeInfoBindingImpl extends ReturnFlowDetailBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes: 0x1 priceText, 0x2 noticeText, 0x4 title view model, 0x8 detail
     * view model, 0x10 returnFlowDetail, 0x20 full invalidation. It is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView valueText;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final TextView subtitleText;
    
    static {
        // Six binding slots are mapped. Slot 5 is filled by the included title_layout, which sits
        // inside the root view at slot 0, and no views are looked up by a separate id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sViewsWithIds = null;
        ActivityGivebackFreeInfoBindingImpl.sIncludes.setIncludes(0, new String[] { "title_layout" }, new int[] { 5 }, new int[] { R.layout.title_layout });
    }
    
    /**
     * mapBindings walks the inflated tree into a six-element array, and the private constructor
     * pulls each view out of it by index.
     */
    public ActivityGivebackFreeInfoBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, ActivityGivebackFreeInfoBindingImpl.sIncludes, ActivityGivebackFreeInfoBindingImpl.sViewsWithIds));
    }
    
    private ActivityGivebackFreeInfoBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Four observable slots (0 to 3) are reserved for updateRegistration. Element 1 of the
        // array is the TextView the base class keeps as tvTitle.
        super(bindingComponent, view, 4, (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleLayout = (TitleLayoutBinding)bindings[5];
        // Marks the included title binding as a child of this one.
        this.setContainedBinding(this.titleLayout);
        this.contentLayout = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings located the view by.
        this.contentLayout.setTag(null);
        this.titleText = (TextView)bindings[2];
        this.titleText.setTag(null);
        this.valueText = (TextView)bindings[3];
        this.valueText.setTag(null);
        this.subtitleText = (TextView)bindings[4];
        this.subtitleText.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(view);
        // invalidateAll overwrites the -1 start value with the single full-invalidation bit and
        // schedules the first bind.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        // The included title binding is invalidated as well, so its views are refreshed in the
        // same pass.
        this.titleLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included title binding counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Variable ids 4, 3 and 2 map to the detail info, the title view model and the return-flow
        // view model. Any other id returns false, telling the caller this layout does not use that
        // variable.
        if (4 == variableId) {
            this.setReturnFlowDetail((ReturnFlowDetailInfo)variable);
        }
        else if (3 == variableId) {
            this.setTitleViewModel((SearchViewModel)variable);
        }
        else {
            if (2 != variableId) {
                return false;
            }
            this.setReturnFlowViewModel((GiveBackFreeInfoViewModel)variable);
        }
        return true;
    }
    
    @Override
    public void setReturnFlowDetail(@Nullable final ReturnFlowDetailInfo returnFlowDetail) {
        // ReturnFlowDetailInfo is stored as a plain object, so no observer is registered and only
        // bit 0x10 is set.
        this.returnFlowDetail = returnFlowDetail;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    public void setTitleViewModel(@Nullable final SearchViewModel viewModel) {
        // Registering in slot 2 makes later notifications from this view model arrive in
        // onFieldChange as local field 2, which sets bit 0x4.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    public void setReturnFlowViewModel(@Nullable final GiveBackFreeInfoViewModel detailModel) {
        // Slot 3 routes notifications from this view model to onChangeReturnFlowViewModel, which
        // sets bit 0x8.
        this.updateRegistration(3, detailModel);
        this.detailModel = detailModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title binding observes the same lifecycle.
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each known slot marks its
        // own bit and returns true so a rebind follows, while unknown slots return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeSubtitle((ObservableField<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeTitleViewModel((SearchViewModel)object, fieldId);
            }
            case 3: {
                return this.onChangeReturnFlowViewModel((GiveBackFreeInfoViewModel)object, fieldId);
            }
        }
    }
    
    private boolean onChangeTitle(final ObservableField<String> observableField, final int fieldId) {
        // Only fieldId 0, a whole-object change, marks the bit; notifications about a single
        // property return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSubtitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitleViewModel(final SearchViewModel searchViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeReturnFlowViewModel(final GiveBackFreeInfoViewModel giveBackFreeInfoViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A change that arrives while the
            // views are being updated therefore sets a fresh bit and triggers another pass instead
            // of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReturnFlowDetailInfo returnFlowDetail = this.returnFlowDetail;
        final SearchViewModel viewModel = this.viewModel;
        final GiveBackFreeInfoViewModel detailModel = this.detailModel;
        // 0x30 matches a returnFlowDetail change or a full invalidation; only then is visibility
        // computed and applied.
        final long detailFlags = mDirtyFlags & 0x30L;
        int visibility = 0;
        if (detailFlags != 0L) {
            visibility = VisibilityUtils.getGone(returnFlowDetail);
        }
        // 0x24 matches a title view model change or a full invalidation.
        final long titleFlags = mDirtyFlags & 0x24L;
        String notice = null;
        ConditionalAction conditionalAction;
        ConditionalAction conditionalAction2;
        String price;
        // 0x2B gathers every bit that depends on detailModel (0x1, 0x2, 0x8, 0x20). Example: a
        // priceText change gives flags 0x1, so this block runs but 0x28 and 0x2A do not match;
        // only the price is re-read and written to tvTitle.
        if ((mDirtyFlags & 0x2BL) != 0x0L) {
            if ((mDirtyFlags & 0x28L) != 0x0L && detailModel != null) {
                conditionalAction = detailModel.applyCommand;
                conditionalAction2 = detailModel.detailCommand;
            }
            else {
                conditionalAction = null;
                conditionalAction2 = null;
            }
            if ((mDirtyFlags & 0x29L) != 0x0L) {
                ObservableField<String> observableField2 = null;
                if (detailModel != null) {
                    observableField2 = detailModel.priceText;
                }
                // Re-registering slot 0 on the current priceText moves the listener when the view
                // model is swapped. A null detailModel registers null, and the price stays null.
                this.updateRegistration(0, observableField2);
                if (observableField2 != null) {
                    price = observableField2.get();
                }
                else {
                    price = null;
                }
            }
            else {
                price = null;
            }
            if ((mDirtyFlags & 0x2AL) != 0x0L) {
                ObservableField<String> observableField3 = null;
                if (detailModel != null) {
                    observableField3 = detailModel.noticeText;
                }
                // Slot 1 follows noticeText the same way, and its changes set bit 0x2.
                this.updateRegistration(1, observableField3);
                if (observableField3 != null) {
                    notice = observableField3.get();
                }
            }
        }
        else {
            notice = null;
            conditionalAction = null;
            conditionalAction2 = null;
            price = null;
        }
        if (titleFlags != 0L) {
            // The included binding receives the title view model itself and renders its own views
            // from it.
            this.titleLayout.setViewModel(viewModel);
        }
        if (detailFlags != 0L) {
            this.contentLayout.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x2AL) != 0x0L) {
            // The notice text, not the price, goes into titleText.
            TextBindingAdapter.setText(this.titleText, notice);
        }
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            // valueText runs detailCommand and subtitleText runs applyCommand. A null detailModel
            // leaves both with null commands.
            ImageBindingAdapter.bindClick(this.valueText, conditionalAction2, false);
            ImageBindingAdapter.bindClick(this.subtitleText, conditionalAction, false);
        }
        if ((mDirtyFlags & 0x29L) != 0x0L) {
            TextBindingAdapter.setText(this.tvTitle, price);
        }
        // Runs the included title binding's pending bindings after this binding's own views are
        // updated.
        executeBindingsOn(this.titleLayout);
    }
}
