/*
 * Binds an authorization-result screen: a step-bar view model, an authorization result, an item
 * view model and a confirm view model are copied into the views of a root LinearLayout and two
 * included layouts. Each setter records a bit in mDirtyFlags and requests a rebind. Observable
 * inputs also get a listener slot, and its change callbacks set the same bit. executeBindings
 * later takes and clears the bits under the lock, updates only the views whose masks intersect
 * them, then flushes the included bindings. Bit 16 means full invalidation and is part of every
 * mask, so invalidateAll refreshes everything.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AuthorizeInfo;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public class ActivityShortrentAuthorizeResultBindingBase extends AgreementBinding {

    /**
     * Include table for the ten-slot bindings array: slot 0, the root, includes title_layout at
     * slot 6 and include_order_step at slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by id rather than by binding tag: tv_title goes to slot 8 and rv to
     * slot 9.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 viewModel, 2 item view model, 4 detail view model, 8 authorizeResult, 16 full
     * invalidation. Bits 32 and 64 exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView stepDocView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView appraiseRemarkView;
    @NonNull
    private final TextView agreementBtnView;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @Nullable
    private final SubmitViewModelBaseBinding orderStepLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"title_layout", "include_order_step"}, new int[]{6, 7},
                new int[]{R.layout.title_layout, R.layout.include_order_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_title, 8);
        sViewsWithIds.put(R.id.rv, 9);
    }

    public ActivityShortrentAuthorizeResultBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-entry array whose indexes match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityShortrentAuthorizeResultBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local field slots match the updateRegistration ids 0, 1 and 2 used by the
        // setters; the agreement view, list and title view come from slots 3, 9 and 8.
        super(bindingComponent, root, 3, (AgreementConfirmView) bindings[3], (RecyclerView) bindings[9], (TextView) bindings[8]);
        // invalidateAll at the end of the constructor overwrites this with the full-invalidation
        // bit.
        this.mDirtyFlags = -1;
        // Clearing the tag removes the data-binding marker that mapBindings used to locate this
        // view.
        this.agreementView.setTag(null);
        this.titleLayout = (TitleLayoutBinding) bindings[6];
        // Registering the include as contained lets it be tracked and rebound together with this
        // binding.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStepLayout = (SubmitViewModelBaseBinding) bindings[7];
        setContainedBinding(this.orderStepLayout);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.stepDocView = (TextView) bindings[2];
        this.stepDocView.setTag(null);
        this.appraiseRemarkView = (TextView) bindings[4];
        this.appraiseRemarkView.setTag(null);
        this.agreementBtnView = (TextView) bindings[5];
        this.agreementBtnView.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, because invalidateAll calls titleLayout and
        // orderStepLayout directly and they would still be null before this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, since bit 16 alone already makes every mask in
            // executeBindings match.
            this.mDirtyFlags = 16;
        }
        // Included layouts keep their own dirty state, so they must be invalidated separately.
        this.titleLayout.invalidateAll();
        this.orderStepLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in either include counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        if (this.orderStepLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are generated variable ids. An unknown id changes nothing and returns false, so
        // the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((StepBarViewModel) variable);
        } else if (4 == variableId) {
            setAuthorizeResult((AuthorizeResultInfo) variable);
        } else if (3 == variableId) {
            setItemViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setDetailViewModel((AuthorizeConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepBarViewModel viewModel) {
        // Slot 0 listens to the step-bar view model; registering a new object moves the listener
        // to it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setAuthorizeResult(@Nullable AuthorizeResultInfo authorizeResult) {
        // No listener slot is registered here, so changes inside an existing result object are not
        // seen; only calling this setter again marks bit 8.
        this.authorizeResult = authorizeResult;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setItemViewModel(@Nullable SearchViewModel itemViewModel) {
        // Slot 1 listens to the item view model and maps to bit 2 in onFieldChange.
        updateRegistration(1, itemViewModel);
        this.itemModel = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setDetailViewModel(@Nullable AuthorizeConfirmViewModel detailViewModel) {
        // Slot 2 listens to the confirm view model, and the value is stored in the inherited
        // formModel field.
        updateRegistration(2, detailViewModel);
        this.formModel = detailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings need the same owner to observe lifecycle-aware data.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
        this.orderStepLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case casts to the type
        // registered in that slot. Returning true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((StepBarViewModel) object, fieldId);
            case 1:
                return onItemViewModelChange((SearchViewModel) object, fieldId);
            case 2:
                return onDetailViewModelChange((AuthorizeConfirmViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChange(StepBarViewModel viewModel, int fieldId) {
        // Field id 0 means the whole object changed. Notifications for single properties are
        // ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onItemViewModelChange(SearchViewModel itemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailViewModelChange(AuthorizeConfirmViewModel detailViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String iconAgreementBtn;
        int fundId;
        int rootVisibility;
        boolean isCallback;
        String iconAppraiseRemark;
        String iconStepDoc;
        String iconIcon;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one consistent set of
        // inputs.
        StepBarViewModel viewModel = this.viewModel;
        AuthorizeResultInfo authorizeResult = this.authorizeResult;
        SearchViewModel itemViewModel = this.itemModel;
        AuthorizeConfirmViewModel formModel = this.formModel;

        // 24 is bits 8 and 16: either the result changed or everything was invalidated.
        long resultDirty = 24 & dirtyFlags;
        if (resultDirty != 0) {
            Integer iconFundId;
            AuthorizeInfo iconAuthorizeInfo;
            if (authorizeResult != null) {
                iconAgreementBtn = authorizeResult.getAgreement_btn();
                iconFundId = authorizeResult.getFund_id();
                iconAppraiseRemark = authorizeResult.getAppraise_remark();
                iconStepDoc = authorizeResult.getStep_doc();
                iconAuthorizeInfo = authorizeResult.getAuthorize_info();
            } else {
                iconAgreementBtn = null;
                iconFundId = null;
                iconAppraiseRemark = null;
                iconStepDoc = null;
                iconAuthorizeInfo = null;
            }
            boolean hasResult = authorizeResult != null;
            // A null result and a null fund_id both unbox to 0 here, so they take the same branch
            // as fund_id 0.
            fundId = safeUnbox(iconFundId);
            // Root visibility depends only on whether a result is present, not on its content.
            rootVisibility = ViewUtils.goneUnlessTrue(hasResult);
            if (iconAuthorizeInfo != null) {
                iconIcon = iconAuthorizeInfo.getIcon();
            } else {
                iconIcon = null;
            }
            // Bits 64 and 32 record the fund_id branch in the local copy only. For example,
            // fund_id 0 sets 64, while fund_id 1 or 2 sets 32; the visibility expression below
            // then checks fundId == 1 only under bit 32.
            isCallback = fundId == 0;
            if (resultDirty != 0) {
                if (isCallback) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            iconAppraiseRemark = null;
            iconIcon = null;
            iconAgreementBtn = null;
            iconStepDoc = null;
            rootVisibility = 0;
            fundId = 0;
            isCallback = false;
        }
        // The masks 18 and 20 pair the item and confirm bits with full invalidation.
        long itemDirty = dirtyFlags & 18;
        long formDirty = dirtyFlags & 20;
        BindingCommand bindingCommand = null;
        if (formDirty != 0) {
            if (formModel != null) {
                // The confirm command is looked up only when the confirm view model or everything
                // is dirty; otherwise it stays null and is not applied below.
                bindingCommand = formModel.confirmCommand;
            }
        }
        // The agreement is visible only when fund_id is neither 0 nor 1
        int agreementVisibility = (dirtyFlags & 24) != 0
                ? ViewUtils.goneUnlessTrue(!(isCallback || ((dirtyFlags & 32) != 0 && fundId == 1)))
                : 0;
        // All result-driven views are set under the same mask that guarded their computed values,
        // so the defaults assigned in the else branch never reach a view.
        if ((dirtyFlags & 24) != 0) {
            this.agreementView.setVisibility(agreementVisibility);
            this.rootLayout.setVisibility(rootVisibility);
            ImageBindingAdapter.loadImage(this.iconView, iconIcon);
            TextBindingAdapter.setText(this.stepDocView, iconStepDoc);
            TextBindingAdapter.setText(this.appraiseRemarkView, iconAppraiseRemark);
            TextBindingAdapter.setText(this.agreementBtnView, iconAgreementBtn);
        }
        if (itemDirty != 0) {
            this.titleLayout.setItem(itemViewModel);
        }
        // 17 is bit 1 plus full invalidation.
        if ((dirtyFlags & 17) != 0) {
            this.orderStepLayout.setViewModel(viewModel);
        }
        if (formDirty != 0) {
            // Clicking the agreement button runs the confirm command.
            ImageBindingAdapter.onClickCommand(this.agreementBtnView, bindingCommand, false);
        }
        // The includes are flushed after their variables are set, so they render in this same
        // pass.
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.orderStepLayout);
    }
}
