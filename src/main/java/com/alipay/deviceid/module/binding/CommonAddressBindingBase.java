/*
 * Binds an address card to two variables: an AddressEditViewModel, whose addressEditClick becomes
 * the click handler of the whole card, and an OrderConfirmInfo, whose delivery info fills the
 * name, phone and address texts and sets two visibilities. Setters and field-change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and touches only the views whose bits are set. Bit 1 is the view model, bit 2 the
 * order info and bit 4 a full refresh from invalidateAll.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.pay.R;

public class CommonAddressBindingBase extends OrderConfirmBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public CommonAddressBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into an array of 6 views, and the private constructor casts
        // each slot, so the slot order must match the layout: 0 root, 1 phoneText, 2
        // deliveryLayout, 3 addressText, 4 nameText, 5 iconAddressText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommonAddressBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable slots this binding can register; only slot
        // 0, the view model, is used.
        super(bindingComponent, root, 1, (TextView) bindings[5]
                , (LinearLayout) bindings[2], (TextView) bindings[4]
                , (TextView) bindings[1], (TextView) bindings[3]);
        mDirtyFlags = -1L;
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        iconAddressText.setTag(null);
        deliveryLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        nameText.setTag(null);
        phoneText.setTag(null);
        addressText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 set above with the full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full bind because executeBindings also tests it through
            // masks 5 and 6: 4 & 5 = 4 and 4 & 6 = 4, so the click handler, the delivery texts and
            // the icon text are all rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 10 and 4 are the only ones accepted; any other id returns false, telling
        // the caller this layout has no such variable.
        if (10 == variableId) {
            setViewModel((AddressEditViewModel) variable);
        } else if (4 == variableId) {
            setOrderConfirmInfo((OrderConfirmInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AddressEditViewModel viewModel) {
        // Registering slot 0 moves the change listener to the new view model, so its later
        // notifications reach onFieldChange and the previous model stops reporting here.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo) {
        // Unlike the view model, the order info is not registered as an observable, so changes
        // inside it are not seen; only another call to this setter marks bit 2.
        this.orderConfirmInfo = orderConfirmInfo;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressEditViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AddressEditViewModel addressEditViewModel, int fieldId) {
        // Field id 0 means the whole object signalled a change, and it sets bit 1 so the click
        // handler is looked up again; any other field id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a setter that runs
            // during this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressEditViewModel viewModel = this.viewModel;
        OrderConfirmInfo mOrder = this.orderConfirmInfo;
        String address = null;
        // Mask 5 is bits 1 and 4, so the click handler is recomputed only when the view model
        // changes or on a full refresh.
        long clickFlags = 5L & dirtyFlags;
        Command addressEditClick = clickFlags != 0L && viewModel != null ? viewModel.addressEditClick : null;
        // Mask 6 is bits 2 and 4. For example, a lone setOrderConfirmInfo call gives dirty 2: 2 &
        // 5 = 0 skips the click, while 2 & 6 = 2 rebinds the delivery views.
        long deliveryFlags = 6L & dirtyFlags;
        int phoneVisibility;
        int deliveryVisibility;
        String namePhone;
        if (deliveryFlags != 0L) {
            DeliveryInfo mDelivery_info;
            if (mOrder != null) {
                mDelivery_info = mOrder.getDelivery_info();
            } else {
                mDelivery_info = null;
            }
            String user_name;
            String user_phone;
            if (mDelivery_info != null) {
                user_name = mDelivery_info.getUser_name();
                address = mDelivery_info.getUser_address();
                user_phone = mDelivery_info.getUser_phone();
            } else {
                user_name = null;
                user_phone = null;
            }
            // Both visibilities come from the same delivery info; phoneText uses visibleIfEmpty
            // while deliveryLayout uses goneIfEmpty.
            phoneVisibility = ViewUtils.visibleIfEmpty(mDelivery_info);
            deliveryVisibility = ViewUtils.goneIfEmpty(mDelivery_info);

            String nameAndPhoneString = user_name + " ";
            namePhone = nameAndPhoneString + user_phone;
        } else {
            namePhone = null;
            // These defaults never reach a view, because the writes below are guarded by the same
            // deliveryFlags test.
            deliveryVisibility = 0;
            phoneVisibility = 0;
        }
        // The icon string is a fixed resource, so it is set only on a full refresh.
        if ((dirtyFlags & 4L) != 0) {
            IconTextBindingAdapter.setIconText(iconAddressText, iconAddressText.getResources()
                    .getString(R.string.icon_input_address2));
        }
        if (deliveryFlags != 0) {
            deliveryLayout.setVisibility(deliveryVisibility);
            TextBindingAdapter.setText(nameText, namePhone);
            phoneText.setVisibility(phoneVisibility);//是否显示
            TextBindingAdapter.setText(addressText, address);
        }
        if (clickFlags != 0) {
            // addressEditClick is null when the view model is null, and that null is still passed
            // on to the adapter.
            ImageBindingAdapter.bindClickWithView(rootLayout, addressEditClick, false);
        }
    }
}
