/*
 * Binds an authorization confirmation screen. An authorization result fills the icon, step text,
 * remark and agreement button text, and sets the visibility of the root and the agreement view. A
 * confirm view model supplies the agreement button's click command, while a search view model and
 * a step bar view model go to the two included layouts. Setters and change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * updates only the views whose masks overlap them, then runs both included bindings.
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
import com.qualador.airent.business.submit.viewmodel.AuthorizeConfirmViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AuthorizeInfo;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public class AuthorizeConfirmBinding extends AuthorizeResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final TitleLayoutBinding titleBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final SubmitViewModelBaseBinding orderStepBinding;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView stepDocText;
    @NonNull
    private final TextView appraiseRemarkText;
    @NonNull
    private final TextView agreementButtonText;

    /**
     * Pending-work bits: 1 step bar view model, 2 search view model, 4 confirm view model, 8
     * result, 16 full refresh. Bits 32 and 64 are never stored here; executeBindings sets them
     * only in its local copy.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 6 is the included title layout and slot 7 the order step layout; with root slot 0,
        // the tagged views and the two id-mapped views this gives ten slots.
        sIncludes.setIncludes(0, new String[]{"title_layout", "include_order_step"}, new int[]{6, 7}, new int[]{R.layout.title_layout, com.qualador.airent.R.layout.include_order_step});
        // Slots 8 and 9 are found by view id rather than by tag and become the superclass's
        // confirmButton and recyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_title, 8);
        sViewsWithIds.put(R.id.rv, 9);
    }

    public AuthorizeConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AuthorizeConfirmBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // Three local observable ids (0 to 2) match onFieldChange; slot 3 becomes the superclass's
        // agreementView.
        super(bindingComponent, root, 3, (AgreementConfirmView) bindings[3], (RecyclerView) bindings[9], (TextView) bindings[8]);
        this.agreementView.setTag(null);
        this.titleBinding = (TitleLayoutBinding) bindings[6];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStepBinding = (SubmitViewModelBaseBinding) bindings[7];
        setContainedBinding(this.orderStepBinding);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.stepDocText = (TextView) bindings[2];
        this.stepDocText.setTag(null);
        this.appraiseRemarkText = (TextView) bindings[4];
        this.appraiseRemarkText.setTag(null);
        this.agreementButtonText = (TextView) bindings[5];
        this.agreementButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone suffices because every mask in executeBindings contains it.
            this.mDirtyFlags = 0x10;
        }
        this.titleBinding.invalidateAll();
        // Both includes are invalidated too, and hasPendingBindings below likewise checks each of
        // them.
        this.orderStepBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.orderStepBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 16 is the step bar view model; ids not listed return false and change
            // nothing.
            case 16:
                setStepViewModel((StepBarViewModel) variable);
                break;
            case 4:
                setAuthorizeResult((AuthorizeResultInfo) variable);
                break;
            case 3:
                setViewModel((SearchViewModel) variable);
                break;
            case 2:
                setAgreementViewModel((AuthorizeConfirmViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setStepViewModel(@Nullable StepBarViewModel viewModel) {
        // Registered under local id 0, so whole-object changes arrive through onFieldChange as the
        // same bit 1.
        updateRegistration(0, viewModel);
        this.stepViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setAuthorizeResult(@Nullable AuthorizeResultInfo viewModel) {
        // The result is not registered for callbacks; only calling this setter again refreshes the
        // views tied to bit 8.
        this.authorizeResult = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setAgreementViewModel(@Nullable AuthorizeConfirmViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.agreementViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
        this.orderStepBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepViewModel((StepBarViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 2:
                return onChangeAgreementViewModel((AuthorizeConfirmViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStepViewModel(StepBarViewModel vm, int fieldId) {
        // Only fieldId 0, the whole-object notification, sets the bit; property-level changes are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(SearchViewModel vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeAgreementViewModel(AuthorizeConfirmViewModel vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock lets changes made during the update set
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StepBarViewModel stepViewModel = this.stepViewModel;
        AuthorizeResultInfo result = this.authorizeResult;
        SearchViewModel viewModel = this.viewModel;

        AuthorizeConfirmViewModel agreementViewModel = this.agreementViewModel;

        String imageUrl = null;
        String context = null;
        String agreementString = null;
        Integer goneType = null;
        Integer agreementVisibility = null;
        Integer orderVisibility = null;
        Boolean resultNotNullFlag = null;
        String authorizeButton = null;
        boolean fundId = false;
        boolean fundId2 = false;
        boolean fundId3 = false;
        AuthorizeInfo info = null;

        // 24 is 16 plus 8: a full refresh or a new result.
        if ((dirtyFlags & 24) != 0) {
            if (result != null) {
                authorizeButton = result.getAgreement_btn();
                goneType = result.getFund_id();
                // Names and contents differ here: imageUrl carries step_doc text for stepDocText,
                // agreementString the remark, and context the icon value loaded into iconView.
                agreementString = result.getAppraise_remark();
                imageUrl = result.getStep_doc();
                info = result.getAuthorize_info();
            }
            resultNotNullFlag = result != null;
            // A null fund id unboxes to 0, so a missing fund id takes the same path as 0.
            orderVisibility = ViewDataBinding.safeUnbox(goneType);
            // The root's visibility depends only on whether a result is present.
            agreementVisibility = ViewUtils.goneUnlessTrue(resultNotNullFlag);
            if (info != null) {
                context = info.getIcon();
            }
            if (orderVisibility == 0) {
                fundId = true;
            } else {
                fundId = false;
            }
            // Bit 64 marks a fund id of 0, bit 32 any other fund id
            if ((dirtyFlags & 24) != 0) {
                if (fundId) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }

        // 18 is 16 plus 2: the title layout gets the search view model.
        if ((dirtyFlags & 18) != 0) {
            this.titleBinding.setViewModel(viewModel);
        }
        // 17 is 16 plus 1: the order step layout gets the step bar view model.
        if ((dirtyFlags & 17) != 0) {
            this.orderStepBinding.setViewModel(stepViewModel);
        }
        // 20 is 16 plus 4: the agreement button's click command is rebound, null when there is no
        // confirm view model.
        if ((dirtyFlags & 20) != 0) {
            BindingCommand payOrderClickOne = null;
            if (agreementViewModel != null) {
                payOrderClickOne = agreementViewModel.placeOrderClick;
            }
            ImageBindingAdapter.bindClickWithView(this.agreementButtonText, payOrderClickOne, false);
        }
        if ((dirtyFlags & 24) != 0) {
            // With bit 64 fundId is already true, so fundId2 becomes true; with bit 32 fundId2 is
            // true only for a fund id of 1.
            if ((dirtyFlags & 64) != 0) {
                if (fundId) {
                    fundId2 = true;
                } else {
                    fundId2 = false;
                }
            } else if ((dirtyFlags & 32) != 0) {
                if (orderVisibility == 1) {
                    fundId2 = true;
                } else {
                    fundId2 = false;
                }
            }
            if (!fundId2) {
                fundId3 = true;
            }
            // goneUnlessTrue receives true only for a fund id other than 0, 1 or null. For example
            // 2 sets bit 32, fundId2 false, fundId3 true; 1 sets bit 32, fundId2 true, fundId3
            // false; null sets bit 64, fundId2 true, fundId3 false.
            orderVisibility = ViewUtils.goneUnlessTrue(fundId3);
        }
        if ((dirtyFlags & 24) != 0) {
            // orderVisibility now holds the agreement view's visibility, no longer the unboxed
            // fund id.
            this.agreementView.setVisibility(orderVisibility);
            this.rootLayout.setVisibility(agreementVisibility);
            ImageBindingAdapter.loadImageWithPlaceholder(this.iconView, context);
            TextBindingAdapter.setText(this.stepDocText, imageUrl);
            TextBindingAdapter.setText(this.appraiseRemarkText, agreementString);
            TextBindingAdapter.setText(this.agreementButtonText, authorizeButton);
        }
        // Both includes run their pending bindings in this pass, after their view models may have
        // been set above.
        executeBindingsOn(this.titleBinding);
        executeBindingsOn(this.orderStepBinding);
    }
}
