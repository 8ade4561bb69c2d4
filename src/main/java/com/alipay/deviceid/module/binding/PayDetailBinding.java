/*
 * Binds a payment-detail screen: a step-bar view model, a payment detail, an item view model and a
 * pay-type view model are pushed into a root LinearLayout, two text views and two included
 * layouts. Setters mark dirty bits and request a rebind, and three of the inputs also get listener
 * slots. The payType field of the pay-type view model gets its own slot, attached in
 * executeBindings rather than in a setter, so its text can update without the view model being
 * replaced. executeBindings consumes the bits, recomputes only the values whose masks match, then
 * flushes the includes.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.LeasePrice;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.util.ViewUtils;

/**
 * Dirty bits: 1 viewModel, 2 the payType field of priceViewModel, 4 item view model, 8
 * priceViewModel, 16 payDetail, 32 full invalidation.
 */
public class PayDetailBinding extends SubmitPayBinding {

    /**
     * Slot 0 includes title_layout at index 3 and include_order_step at index 4 of the seven-entry
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * tv_yajin fills slot 5 (the title view) and rv fills slot 6 (the list).
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final TextView stepTitleView;
    @NonNull
    private final TextView leasePriceView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @Nullable
    private final SubmitViewModelBaseBinding orderStepLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"title_layout", "include_order_step"}, new int[]{3, 4},
                new int[]{R.layout.title_layout, R.layout.include_order_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_yajin, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }

    public PayDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four local field slots: 0 step-bar view model, 1 payType field, 2 item view
        // model, 3 pay-type view model.
        super(bindingComponent, root, 4, (RecyclerView) bindings[6], (TextView) bindings[5]);
        // invalidateAll at the end of the constructor replaces this with the full-invalidation
        // bit.
        this.mDirtyFlags = -1;
        this.titleLayout = (TitleLayoutBinding) bindings[3];
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStepLayout = (SubmitViewModelBaseBinding) bindings[4];
        setContainedBinding(this.orderStepLayout);
        this.stepTitleView = (TextView) bindings[1];
        this.stepTitleView.setTag(null);
        this.leasePriceView = (TextView) bindings[2];
        this.leasePriceView.setTag(null);
        setRootTag(root);
        // This must run after both includes are assigned, because invalidateAll invalidates them
        // directly.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask used by executeBindings, so this one bit refreshes all
            // views.
            this.mDirtyFlags = 32;
        }
        this.titleLayout.invalidateAll();
        this.orderStepLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Unknown ids return false and change nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((StepBarViewModel) variable);
        } else if (4 == variableId) {
            setPayDetail((PayDetailV3) variable);
        } else if (3 == variableId) {
            setItemViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setPriceViewModel((ChoosePayTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepBarViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setPayDetail(@Nullable PayDetailV3 payDetail) {
        // No listener is registered, so edits inside the same PayDetailV3 object need another
        // setPayDetail call before they show up.
        this.payDetail = payDetail;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setItemViewModel(@Nullable SearchViewModel itemViewModel) {
        updateRegistration(2, itemViewModel);
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPriceViewModel(@Nullable ChoosePayTypeViewModel priceViewModel) {
        // Bit 8 also makes executeBindings re-register slot 1 on the new view model's payType
        // field.
        updateRegistration(3, priceViewModel);
        this.priceViewModel = priceViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
        this.orderStepLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((StepBarViewModel) object, fieldId);
            case 1:
                // Slot 1 holds an ObservableField, not a view model, and it is attached inside
                // executeBindings.
                return onDisplayNameChange((ObservableField) object, fieldId);
            case 2:
                return onItemViewModelChange((SearchViewModel) object, fieldId);
            case 3:
                return onPriceViewModelChange((ChoosePayTypeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChange(StepBarViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onDisplayNameChange(ObservableField<String> displayName, int fieldId) {
        // Field id 0 means the value itself changed; only then is the text marked for refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onItemViewModelChange(SearchViewModel itemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceViewModelChange(ChoosePayTypeViewModel priceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        LeasePrice leasePrice;
        int goneIfEmpty;
        BindingCommand bindingCommand;
        String displayName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are taken and cleared under the lock, so setter calls made during binding
            // are kept for the next pass.
            this.mDirtyFlags = 0;
        }
        StepBarViewModel viewModel = this.viewModel;
        PayDetailV3 payDetail = this.payDetail;
        SearchViewModel itemViewModel = this.itemViewModel;
        ChoosePayTypeViewModel priceViewModel = this.priceViewModel;
        // 33 is bit 1 plus full invalidation, and 48 is payDetail plus full invalidation.
        long viewModelDirty = dirtyFlags & 33;
        long payDetailDirty = dirtyFlags & 48;
        if (payDetailDirty != 0) {
            // This result becomes the root's visibility, and it is applied below only under the
            // same mask.
            goneIfEmpty = ViewUtils.goneIfEmpty(payDetail);
            if (payDetail != null) {
                // A missing payment detail or missing lease price info leaves the title null.
                leasePrice = payDetail.getLease_price_info();
            } else {
                leasePrice = null;
            }
            if (leasePrice != null) {
                title = leasePrice.getTitle();
            } else {
                title = null;
            }
        } else {
            goneIfEmpty = 0;
            title = null;
        }
        long itemDirty = dirtyFlags & 36;
        // 42 covers the payType field, the pay-type view model and full invalidation. 40 leaves
        // out the payType bit. For example, a payType change sets only bit 2, so priceDirty is 2
        // and the 40 mask is 0: the text is re-read but the click command is left as it was.
        long priceDirty = dirtyFlags & 42;
        ObservableField<String> observableField = null;
        if (priceDirty != 0) {
            if (priceViewModel != null) {
                observableField = priceViewModel.payType;
            }
            // This re-points slot 1 at the current payType field, so later set calls on it reach
            // onDisplayNameChange. With no view model, the slot receives null.
            updateRegistration(1, observableField);
            if (observableField != null) {
                displayName = observableField.get();
            } else {
                displayName = null;
            }
            bindingCommand = null;
            // The submit command is read only when the view model itself changed or everything was
            // invalidated.
            if ((dirtyFlags & 40) != 0) {
                if (priceViewModel != null) {
                    bindingCommand = priceViewModel.submitCommand;
                }
            }
        } else {
            bindingCommand = null;
            displayName = null;
        }
        if (itemDirty != 0) {
            this.titleLayout.setItem(itemViewModel);
        }
        if (payDetailDirty != 0) {
            // Visibility and title are applied together under the payDetail mask, so the defaults
            // of 0 and null never reach the views.
            this.rootLayout.setVisibility(goneIfEmpty);
            TextBindingAdapter.setText(this.stepTitleView, title);
        }
        if (viewModelDirty != 0) {
            this.orderStepLayout.setViewModel(viewModel);
        }
        if (priceDirty != 0) {
            // leasePriceView shows the payType text and also carries the submit click.
            TextBindingAdapter.setText(this.leasePriceView, displayName);
        }
        if ((dirtyFlags & 40) != 0) {
            // This is guarded by 40 rather than 42, matching the condition under which the command
            // was read.
            ImageBindingAdapter.onClickCommand(this.leasePriceView, bindingCommand, false);
        }
        // The included bindings run their own pending work after this pass has given them new
        // variables.
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.orderStepLayout);
    }
}
