/*
 * Binds a pay-info screen from four inputs. A PayDetailV3 sets titleText and the root's
 * visibility, a ChoosePayTypeViewModel drives statusText's text and click command, a
 * StepBarViewModel goes to the included order-step binding, and a SearchViewModel goes to the
 * included title bar. Setters and change callbacks mark bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots the bits, recomputes only the values whose mask matches, writes the
 * views, and then runs both included bindings. Bits: 0x1 submitViewModel, 0x2 payTypeText, 0x4
 * deviceInfo, 0x8 payViewModel, 0x10 payDetail, 0x20 full rebind.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.LeasePrice;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.util.ViewUtils;

public class PayInfoBindingImpl extends PayInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the root, 1 titleText, 2 statusText, 3 and 4 the two includes nested in
        // the root, 5 the tv_yajin view and 6 the rv list.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout", "include_order_step"},
            new int[] {3, 4},
            new int[] {R.layout.title_layout, R.layout.include_order_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_yajin, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }

    @Nullable
    private final TitleLayoutBinding includedTitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final SubmitViewModelBaseBinding orderStep;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView statusText;

    public PayInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PayInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots: 0 submitViewModel, 1 payViewModel.payTypeText, 2 deviceInfo and
        // 3 payViewModel, matching onFieldChange. Slot 6 becomes recyclerView and slot 5
        // amountText.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.includedTitle = (TitleLayoutBinding) bindings[3];
        setContainedBinding(this.includedTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStep = (SubmitViewModelBaseBinding) bindings[4];
        // Both includes become children, so their rebind requests are routed through this binding.
        setContainedBinding(this.orderStep);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit remains after this assignment, which replaces the -1L
                // start value.
                mDirtyFlags = 0x20L;
        }
        // Both includes are invalidated as well, so a full rebind also redraws the title bar and
        // the order steps.
        includedTitle.invalidateAll();
        orderStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending here.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        if (orderStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 16, 4, 3 and 2 map to submitViewModel, payDetail, deviceInfo and
        // payViewModel; any other id is reported with false.
        if (16 == variableId) {
            setSubmitViewModel((com.qualador.airent.business.submit.viewmodel.StepBarViewModel) variable);
        }
        else if (4 == variableId) {
            setPayDetail((com.qualador.airent.model.submit.PayDetailV3) variable);
        }
        else if (3 == variableId) {
            setDeviceInfo((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setPayViewModel((com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitViewModel(@Nullable com.qualador.airent.business.submit.viewmodel.StepBarViewModel SubmitViewModel) {
        // Slot 0 observes the new step model, so its whole-object changes set 0x1 again; passing
        // null only clears the slot.
        updateRegistration(0, SubmitViewModel);
        this.submitViewModel = SubmitViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPayDetail(@Nullable com.qualador.airent.model.submit.PayDetailV3 PayDetail) {
        // payDetail is not registered for change notifications, so the views refresh from it only
        // through this setter or invalidateAll.
        this.payDetail = PayDetail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDeviceInfo(@Nullable SearchViewModel deviceInfo) {
        updateRegistration(2, deviceInfo);
        this.deviceInfo = deviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPayViewModel(@Nullable com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel PayViewModel) {
        // Slot 3 tracks only whole-object changes of the pay model; its payTypeText field is
        // registered separately in slot 1 during executeBindings.
        updateRegistration(3, PayViewModel);
        this.payViewModel = PayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to both includes.
        includedTitle.setLifecycleOwner(lifecycleOwner);
        orderStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases must stay in step with the slot numbers passed to updateRegistration in the
        // setters and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitViewModel((com.qualador.airent.business.submit.viewmodel.StepBarViewModel) object, fieldId);
            case 1 :
                return onChangeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDeviceInfo((SearchViewModel) object, fieldId);
            case 3 :
                return onChangePayViewModel((com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitViewModel(com.qualador.airent.business.submit.viewmodel.StepBarViewModel SubmitViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks a bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfo(SearchViewModel DeviceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayViewModel(com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel PayViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock lets changes that arrive mid-pass set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> PayViewModelText = null;
        ChoosePayTypeViewModel payViewModel = this.payViewModel;
        StepBarViewModel submitViewModel = this.submitViewModel;
        PayDetailV3 payDetail = this.payDetail;
        java.lang.String payDetailTitle = null;
        ConditionalAction payViewModelPayFTYPE = null;
        LeasePrice payDetailLeasePriceInfo = null;
        SearchViewModel deviceInfo = this.deviceInfo;

        java.lang.String payViewModelTextGet = null;

        int payDetailVisibility = 0;
            // 0x2a = 0x20 + 0x8 + 0x2. For example, a set on payTypeText gives 0x2, 0x2 & 0x2a =
            // 0x2, so the text is re-read here and written to statusText below.
            if ((dirtyFlags & 0x2aL) != 0) {
                        if(payViewModel != null) {
                            PayViewModelText = payViewModel.payTypeText;
                        }
                        // Re-registering slot 1 on each matching pass moves the observer to the
                        // current payTypeText, or drops it when the pay model or the field is
                        // null.
                        updateRegistration(1, PayViewModelText);


                        if (PayViewModelText != null) {
                            payViewModelTextGet = PayViewModelText.get();
                        }

            }
            // 0x30 means a new payDetail or a full rebind. A null payDetail or a null lease price
            // info leaves payDetailTitle null.
            if ((dirtyFlags & 0x30L) != 0) {
                        payDetailVisibility = ViewUtils.goneIfEmpty(payDetail);
                if (payDetail != null) {
                    payDetailLeasePriceInfo = payDetail.getLease_price_info();
                }
            if (payDetailLeasePriceInfo != null) {
                        payDetailTitle = payDetailLeasePriceInfo.getTitle();
            }
            }
            // The click command is a plain field, so only a new pay model or a full rebind (0x28)
            // re-reads it.
            if ((dirtyFlags & 0x28L) != 0) {
                        if(payViewModel != null) {
                            payViewModelPayFTYPE = payViewModel.payClickCommand;
                        }
            }
        // 0x24 means a new deviceInfo or a full rebind, which pushes the model into the title bar.
        if ((dirtyFlags & 0x24L) != 0) {
                    this.includedTitle.setDeviceInfo(deviceInfo);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                    // The root's visibility comes from ViewUtils.goneIfEmpty applied to payDetail,
                    // and titleText shows the lease price title.
                    this.rootLayout.setVisibility(payDetailVisibility);
                            TextBindingAdapter.setText(this.titleText, payDetailTitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                    // 0x21 means a new step model or a full rebind, which hands it to the
                    // order-step include through its setViewModel.
                    this.orderStep.setViewModel(submitViewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                            // statusText both shows payTypeText and, below, receives
                            // payClickCommand, so the text and its tap action come from the same
                            // pay model.
                            TextBindingAdapter.setText(this.statusText, payViewModelTextGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                ClickBindingAdapter.setOnClickCommand(this.statusText, payViewModelPayFTYPE, false);
        }
        // The includes run their own bindings last, after this pass has set their variables.
        executeBindingsOn(includedTitle);
        executeBindingsOn(orderStep);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
