/*
 * Binds a return-detail layout, including its mail and door-pickup sections, to five variables and
 * to the observable fields of a MailGiveBackPresenter. Setters and observable change callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, works out text, visibility, colours and click commands only for the groups whose
 * bits are set, and pushes the results into the views and the two included bindings. Typed text
 * flows back the other way: a watcher calls textChangeCallback, which writes into the presenter's
 * expressNo field.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.PostAddress;
import com.qualador.airent.model.givebackv2.ReturnCommonInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.model.givebackv2.TimeItem;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.address.model.ReturnAddress;

import java.util.ArrayList;

public class ReturnDetailBindingImpl extends GiveBackInfoBinding  {

    /**
     * Records which included layouts sit inside which mapped views, so that mapBindings can
     * inflate them as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings collects views only by their binding tags and never looks them up by
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // writes the text typed into the input back to expressNo
    private  InverseBindingListener textChangeCallback = new InverseBindingListener(){
        // The new text is written only when both the presenter and its expressNo field exist.
        // Setting expressNo fires onChangeVmText, which marks bit 0x2 and schedules a pass that
        // writes the value back into the input.
        @Override
        public void onChange() {
            String textViewandroidTextAttrChanged = TextBindingAdapter.getText(mInputEdit);
            MailGiveBackPresenter orderInfo = mOrderInfo;
            if ((orderInfo != null)) {
                ObservableField<String> expressNo = orderInfo.expressNo;
                if ((expressNo != null)) {
                    expressNo.set(textViewandroidTextAttrChanged);
                }
            }
    }
    };
    /**
     * Each bit marks an input whose views need refreshing. Bits 0x1 to 0x400 match local
     * observable slots 0 to 10, 0x800 marks the return detail, 0x1000 the basic info, and 0x2000 a
     * full rebind, a bit that every mask in executeBindings includes. The starting value of -1 has
     * every bit set until the constructor's invalidateAll replaces it with 0x2000.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout pickupSection;
    @NonNull
    private final LinearLayout pickupContainer;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView arrowView;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout addressContainer;
    @NonNull
    private final TextView contactText;
    @NonNull
    private final TextView addressDetailText;
    @NonNull
    private final TextView arrowTwoView;
    @NonNull
    private final LinearLayout deliverySection;
    @NonNull
    private final TextView nameAndPhoneText;
    @NonNull
    private final FrameLayout successFrame;
    @NonNull
    private final TextView noticeText;
    @Nullable
    private final IncludeApplyGivebackSuccessBinding successInclude;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView confirmButton;
    @NonNull
    private final LinearLayout mailSection;
    @NonNull
    private final TextView deliveryMethodText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView mailHintText;
    @NonNull
    private final TextView subTitleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final LinearLayout mailContainer;

    static {
        // 26 is the total number of slots in the array that mapBindings fills. The success include
        // becomes slot 24 nested in view slot 2, and the basic-info include becomes slot 25 nested
        // in view slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2, new String[] {"include_apply_giveback_success"}, new int[] {24}, new int[] {R.layout.include_apply_giveback_success});
        sIncludes.setIncludes(1, new String[]{"include_apply_giveback_v2"},
            new int[]{25},
            new int[]{R.layout.include_apply_giveback_v2});
        sViewsWithIds = null;
    }
    /**
     * Each slot index comes from the array that mapBindings built from the tagged views. Slot 22
     * (the express-number input) and slot 25 (the basic-info include) go to the superclass, and
     * every other view lands in a field here.
     */
    private ReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.EditText) bindings[22], (BasicInfoBinding) bindings[25]
            );
        this.mInputEdit.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing each tag removes the binding marker once the view has been captured, so the tag
        // no longer carries mapping data.
        this.rootFrame.setTag(null);
        this.pickupSection = (LinearLayout) bindings[1];
        this.pickupSection.setTag(null);
        this.pickupContainer = (LinearLayout) bindings[10];
        this.pickupContainer.setTag(null);
        this.dateText = (TextView) bindings[11];
        this.dateText.setTag(null);
        this.arrowView = (TextView) bindings[12];
        this.arrowView.setTag(null);
        this.divider = (View) bindings[13];
        this.divider.setTag(null);
        this.addressContainer = (LinearLayout) bindings[14];
        this.addressContainer.setTag(null);
        this.contactText = (TextView) bindings[15];
        this.contactText.setTag(null);
        this.addressDetailText = (TextView) bindings[16];
        this.addressDetailText.setTag(null);
        this.arrowTwoView = (TextView) bindings[17];
        this.arrowTwoView.setTag(null);
        this.deliverySection = (LinearLayout) bindings[18];
        this.deliverySection.setTag(null);
        this.nameAndPhoneText = (TextView) bindings[19];
        this.nameAndPhoneText.setTag(null);
        this.successFrame = (FrameLayout) bindings[2];
        this.successFrame.setTag(null);
        this.noticeText = (TextView) bindings[20];
        this.noticeText.setTag(null);
        this.successInclude = (IncludeApplyGivebackSuccessBinding) bindings[24];
        // Attaching the success include as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.successInclude);
        this.addressText = (TextView) bindings[21];
        this.addressText.setTag(null);
        this.confirmButton = (TextView) bindings[23];
        this.confirmButton.setTag(null);
        this.mailSection = (LinearLayout) bindings[3];
        this.mailSection.setTag(null);
        this.deliveryMethodText = (TextView) bindings[4];
        this.deliveryMethodText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.mailHintText = (TextView) bindings[6];
        this.mailHintText.setTag(null);
        this.subTitleText = (TextView) bindings[7];
        this.subTitleText.setTag(null);
        this.timeText = (TextView) bindings[8];
        this.timeText.setTag(null);
        this.mailContainer = (LinearLayout) bindings[9];
        this.mailContainer.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public ReturnDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tagged views and nested includes into a 26-slot array,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2000 instead of OR-ing it in is enough, because every refresh mask
                // in executeBindings contains that bit, so one bit forces every group to rebind.
                dirtyFlags = 0x2000L;
        }
        // Both includes are invalidated too, so their own views also refresh on the next pass.
        successInclude.invalidateAll();
        mIncludedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or either include still has
        // bindings pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (successInclude.hasPendingBindings()) {
            return true;
        }
        if (mIncludedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a numeric variable id to its typed setter, using the same ids the setters pass to
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException at the cast.
        // An unknown id returns false, so the caller learns the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (4 == variableId) {
            setReturnDetail((com.qualador.airent.model.givebackv2.ReturnDetailInfo) variable);
        }
        else if (8 == variableId) {
            setPriceInfo((com.alipay.deviceid.module.binding.ReplacementReturnViewModel) variable);
        }
        else if (7 == variableId) {
            setBasicInfo((com.qualador.airent.model.givebackv2.BasicInfo) variable);
        }
        else if (5 == variableId) {
            setDeviceInfo((com.alipay.deviceid.module.binding.ApplySuccessViewModel) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.alipay.deviceid.module.binding.MailGiveBackPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReturnDetail(@Nullable com.qualador.airent.model.givebackv2.ReturnDetailInfo ReturnDetail) {
        // The return detail is never registered as an observable, so changes made inside it only
        // appear after this setter is called again. Bit 0x800 drives the post-address and
        // express-list group.
        this.mReturnDetail = ReturnDetail;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo(@Nullable com.alipay.deviceid.module.binding.ReplacementReturnViewModel PriceInfo) {
        // updateRegistration moves slot 6's listener to the new object, or drops it on null, so
        // later change notices reach onChangeAddressInfo and set the same 0x40 bit. That bit,
        // under mask 0x2040, passes the value to the basic-info include.
        updateRegistration(6, PriceInfo);
        this.mPriceInfo = PriceInfo;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBasicInfo(@Nullable com.qualador.airent.model.givebackv2.BasicInfo BasicInfo) {
        // Bit 0x1000 under mask 0x3000 passes this value into the basic-info include; the object
        // is not observed.
        this.mBasicInfo = BasicInfo;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDeviceInfo(@Nullable com.alipay.deviceid.module.binding.ApplySuccessViewModel DeviceInfo) {
        // Slot 9 makes whole-object changes set bit 0x200 again. Under mask 0x2200 that bit
        // controls the success frame's visibility and the success include's variable.
        updateRegistration(9, DeviceInfo);
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.alipay.deviceid.module.binding.MailGiveBackPresenter ViewModel) {
        // Bit 0x400 is part of every presenter mask, so swapping the presenter re-reads each of
        // its observable fields and re-registers them in slots 0 to 5 and 7.
        updateRegistration(10, ViewModel);
        this.mOrderInfo = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same lifecycle owner, so all three bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        successInclude.setLifecycleOwner(lifecycleOwner);
        mIncludedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered with updateRegistration reports a change.
        // localFieldId is the slot it was registered under. A true result makes the framework
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeAddress((ObservableField<ReturnAddress>) object, fieldId);
            case 5 :
                return onChangeExpressType((ObservableField<ReturnCommonInfo>) object, fieldId);
            case 6 :
                return onChangeAddressInfo((ReplacementReturnViewModel) object, fieldId);
            case 7 :
                return onChangeTimeItem((ObservableField<TimeItem>) object, fieldId);
            case 8 :
                return onChangePickupBinding((BasicInfoBinding) object, fieldId);
            case 9 :
                return onChangePickupInfo((ApplySuccessViewModel) object, fieldId);
            case 10 :
                return onChangeViewModel((MailGiveBackPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelected(ObservableBoolean ViewModel, int fieldId) {
        // Field id 0 is what ObservableBoolean and ObservableField send from set() and what a
        // whole-object notifyChange sends. A notice for any other property id leaves the bits
        // untouched, and this holds for every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmText(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnabled(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChecked(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(ObservableField<ReturnAddress> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressType(ObservableField<ReturnCommonInfo> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x40 with setPriceInfo, so a change notice from the price view model pushes it
     * into the include again.
     */
    private boolean onChangeAddressInfo(ReplacementReturnViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeItem(ObservableField<TimeItem> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupBinding(BasicInfoBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x200 with setDeviceInfo, so the success frame and include are refreshed the same
     * way as when the setter is called.
     */
    private boolean onChangePickupInfo(ApplySuccessViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is part of every presenter-driven mask, so a whole-presenter change re-reads all
     * of its fields.
     */
    private boolean onChangeViewModel(MailGiveBackPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReturnDetailInfo returnDetail = this.mReturnDetail;
        ReplacementReturnViewModel priceInfo = this.mPriceInfo;
        BasicInfo basicInfo = this.mBasicInfo;
        ApplySuccessViewModel deviceInfo = this.mDeviceInfo;
        MailGiveBackPresenter viewModel = this.mOrderInfo;
        int timeTextVisibility = 0;
        String postNameAndPhone = null;
        String postAddressText = null;
        // Runs for a new return detail (0x800) or a full rebind. A null detail or a null post
        // address leaves the address text null and counts the express list as 0 entries.
        if ((dirtyFlags & 0x2800L) != 0) {
            PostAddress postAddress = null;
            ArrayList<ReturnCommonInfo> expressTypeList = null;
            if (returnDetail != null) {
                // read mReturnDetail.post_address and mReturnDetail.express_type_list
                postAddress = returnDetail.getPost_address();
                expressTypeList = returnDetail.getExpress_type_list();
            }
            String postPhone = null;
            String postName = null;
            if (postAddress != null) {
                postPhone = postAddress.getPhone();
                postName = postAddress.getName();
                postAddressText = postAddress.getAddress();
            }
            int expressTypeCount = expressTypeList != null ? expressTypeList.size() : 0;
            postNameAndPhone = postName + " " + postPhone;
            // The list size decides timeText's visibility through count > 1. Two or more express
            // types give true, while a null list or a single entry gives false.
            timeTextVisibility = ViewUtils.invisibleIfFalse(expressTypeCount > 1);
        }
        // The success frame's visibility depends only on whether a device-info object is present,
        // and it is computed only under mask 0x2200.
        int successFrameVisibility = (dirtyFlags & 0x2200L) != 0 ? ViewUtils.goneIfFalse(deviceInfo != null) : 0;
        BindingCommand<View> pickupTimeCommand = null;
        BindingCommand<View> pickupAddressCommand = null;
        BindingCommand<View> copyAddressCommand = null;
        BindingCommand<View> submitCommand = null;
        BindingCommand<View> changeTypeCommand = null;
        String deliveryMethodIcon = null;
        int deliverySectionVisibility = 0;
        int mailVisibility = 0;
        String vmTextGet = null;
        boolean inputEnabled = false;
        int pickupVisibility = 0;
        boolean canSubmitGet = false;
        int confirmForegroundColor = 0;
        ReturnAddress addressGet = null;
        boolean addressMissing = false;
        int contactTextVisibility = 0;
        String contactAndPhone = null;
        String expressName = null;
        String subTitleForPage = null;
        TimeItem timeItemGet = null;
        boolean timeItemMissing = false;
        int dateTextColor = 0;
        // 0x24bf combines the full-rebind bit, the presenter bit 0x400 and every presenter
        // observable bit except 0x40, which this block does not read.
        if ((dirtyFlags & 0x24bfL) != 0) {
            if ((dirtyFlags & 0x2401L) != 0) {
                ObservableBoolean isDoorPickup = null;
                if (viewModel != null) {
                    // read mOrderInfo.isDoorPickup
                    isDoorPickup = viewModel.isDoorPickup;
                }
                // Registering even a null field in slot 0 removes the listener on the previous
                // presenter's field, so an old presenter can no longer trigger rebinds here.
                updateRegistration(0, isDoorPickup);
                boolean vmIsDoorPickup = false;
                if (isDoorPickup != null) {
                    // read mOrderInfo.isDoorPickup.get()
                    vmIsDoorPickup = isDoorPickup.get();
                }
                if (vmIsDoorPickup) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                Resources resources = deliveryMethodText.getResources();
                // The door-pickup flag picks the icon string, taking the door icon when true and
                // the mail icon when false.
                deliveryMethodIcon = resources.getString(vmIsDoorPickup ? com.lorrotix.pay.R.string.icon_shangmen
                    : com.lorrotix.pay.R.string.icon_mail);
                // mailVisibility follows the door-pickup flag and deliverySectionVisibility
                // follows its negation, so the two view groups are driven by opposite values.
                mailVisibility = ViewUtils.goneIfFalse(vmIsDoorPickup);
                deliverySectionVisibility = ViewUtils.goneIfFalse(!vmIsDoorPickup);
            }
            // With a null presenter all five commands stay null, and the null values are still
            // bound to their views below.
            if ((dirtyFlags & 0x2400L) != 0 && viewModel != null) {
                pickupTimeCommand = viewModel.pickupTimeCommand;
                pickupAddressCommand = viewModel.pickupAddressCommand;
                submitCommand = viewModel.submitCommand;
                changeTypeCommand = viewModel.changeTypeCommand;
                copyAddressCommand = viewModel.copyAddressCommand;
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                ObservableField<String> expressNo = null;
                if (viewModel != null) {
                    // read mOrderInfo.expressNo
                    expressNo = viewModel.expressNo;
                }
                updateRegistration(1, expressNo);
                if (expressNo != null) {
                    // read mOrderInfo.expressNo.get()
                    vmTextGet = expressNo.get();
                }
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                ObservableBoolean isPickupTimeSet = null;
                if (viewModel != null) {
                    // read mOrderInfo.isPickupTimeSet
                    isPickupTimeSet = viewModel.isPickupTimeSet;
                }
                updateRegistration(2, isPickupTimeSet);
                // A missing field counts as not set, so input stays enabled. Once the pickup time
                // is set, inputEnabled is false, and the same value hides the pickup row, divider,
                // arrow, confirm button and mail section below.
                inputEnabled = isPickupTimeSet != null ? !isPickupTimeSet.get() : true;
                pickupVisibility = ViewUtils.goneIfFalse(inputEnabled);
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                ObservableBoolean canSubmit = null;
                if (viewModel != null) {
                    // read mOrderInfo.canSubmit
                    canSubmit = viewModel.canSubmit;
                }
                updateRegistration(3, canSubmit);
                if (canSubmit != null) {
                    // read mOrderInfo.canSubmit.get()
                    canSubmitGet = canSubmit.get();
                }
                if (canSubmitGet) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
                // A submittable state gives the confirm button the transparent colour, and any
                // other state gives the disabled background colour; the button's enabled state
                // follows the same flag.
                confirmForegroundColor = canSubmitGet ? getColorFromResource(confirmButton, com.lorrotix.pay.R.color.transparent_color)
                    : getColorFromResource(confirmButton, com.lorrotix.pay.R.color.bg_btn_disable);
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                ObservableField<ReturnAddress> returnAddress = null;
                if (viewModel != null) {
                    // read mOrderInfo.returnAddress
                    returnAddress = viewModel.returnAddress;
                }
                updateRegistration(4, returnAddress);
                if (returnAddress != null) {
                    // read mOrderInfo.returnAddress.get()
                    addressGet = returnAddress.get();
                }
                // A missing address sets bit 0x20000 and a present one sets 0x10000. Only 0x10000
                // is tested later, to compose the detail line, while a missing address falls back
                // to a placeholder string.
                addressMissing = addressGet == null;
                contactTextVisibility = ViewUtils.goneIfEmpty(addressGet);
                if (addressMissing) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                String contactPhone = null;
                String contact = null;
                if (addressGet != null) {
                    contactPhone = addressGet.getPhone();
                    contact = addressGet.getContact();
                }
                // Contact and phone are joined by one space, so contact C and phone P give "C P".
                contactAndPhone = contact + " " + contactPhone;
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                ObservableField<ReturnCommonInfo> selectedExpress = null;
                if (viewModel != null) {
                    // read mOrderInfo.selectedExpress
                    selectedExpress = viewModel.selectedExpress;
                }
                updateRegistration(5, selectedExpress);
                ReturnCommonInfo expressTypeGet = null;
                if (selectedExpress != null) {
                    // read mOrderInfo.selectedExpress.get()
                    expressTypeGet = selectedExpress.get();
                }
                if (expressTypeGet != null) {
                    subTitleForPage = expressTypeGet.getSub_title_for_page();
                    expressName = expressTypeGet.getName();
                }
            }
            if ((dirtyFlags & 0x2480L) != 0) {
                ObservableField<TimeItem> selectedTime = null;
                if (viewModel != null) {
                    // read mOrderInfo.selectedTime
                    selectedTime = viewModel.selectedTime;
                }
                updateRegistration(7, selectedTime);
                if (selectedTime != null) {
                    // read mOrderInfo.selectedTime.get()
                    timeItemGet = selectedTime.get();
                }
                // A missing time sets 0x800000 and a present one sets 0x400000. Only 0x400000 is
                // tested below, and the missing case takes its text from a placeholder string and
                // its colour from the hint colour.
                timeItemMissing = timeItemGet == null;
                if (timeItemMissing) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x400000L;
                }
                dateTextColor = timeItemMissing ? getColorFromResource(dateText, com.lorrotix.pay.R.color.text_hint_4)
                    : getColorFromResource(dateText, R.color.text_default_2);
            }
        }
        String dateTextText = null;
        if ((dirtyFlags & 0x400000L) != 0) {
            String date = null;
            String displayStr = null;
            if (timeItemGet != null) {
                date = timeItemGet.getDate();
                displayStr = timeItemGet.getDisplay_str();
            }
            // The two parts are joined with no separator, so date D and display string S give
            // "DS".
            dateTextText = date + displayStr;
        }
        String addressDetailTextText = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            String detailAddress = null;
            String adjAddress = null;
            if (addressGet != null) {
                detailAddress = addressGet.getDetail_address();
                adjAddress = addressGet.getAdj_address();
            }
            // The adjusted address comes first and the detail address follows with no separator.
            addressDetailTextText = adjAddress + detailAddress;
        }
        // This is the same mask that computed addressGet, so the missing check and the composed
        // text come from this pass. Outside this mask the text is cleared and the address views
        // are not touched.
        boolean addressChanged = (dirtyFlags & 0x2410L) != 0;
        if (addressChanged) {
            if (addressMissing) {
                addressDetailTextText = addressDetailText.getResources().getString(com.lorrotix.pay.R.string.text_35);
            }
        } else {
            addressDetailTextText = null;
        }
        boolean timeChanged = (dirtyFlags & 0x2480L) != 0;
        // This mirrors the address case: the placeholder replaces the date text only when the time
        // group ran in this pass and no time is selected.
        if (timeChanged) {
            if (timeItemMissing) {
                dateTextText = dateText.getResources().getString(com.lorrotix.pay.R.string.text_34);
            }
        } else {
            dateTextText = null;
        }
        // All of these views follow the one value derived from isPickupTimeSet, which also
        // controls the input's enabled state and whether the address row is clickable.
        if ((dirtyFlags & 0x2404L) != 0) {
            this.mInputEdit.setEnabled(inputEnabled);
            this.pickupContainer.setVisibility(pickupVisibility);
            this.divider.setVisibility(pickupVisibility);
            this.addressContainer.setClickable(inputEnabled);
            this.arrowTwoView.setVisibility(pickupVisibility);
            this.confirmButton.setVisibility(pickupVisibility);
            this.mailSection.setVisibility(pickupVisibility);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            TextBindingAdapter.setText(this.mInputEdit, vmTextGet);
        }
        // Runs only on a full rebind, because the text watcher that feeds typed text back through
        // textChangeCallback and the fixed arrow glyphs depend on no variable.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextBindingAdapter.setTextWatcher(this.mInputEdit, (TextBindingAdapter.BeforeChangeListener)null, (TextBindingAdapter.OnChangeListener)null, (TextBindingAdapter.AfterChangeListener)null, textChangeCallback);
            IconTextBindingAdapter.setTextAndHide(this.arrowView, this.arrowView.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            IconTextBindingAdapter.setTextAndHide(this.arrowTwoView, this.arrowTwoView.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.mIncludedBinding.setBasicInfo(basicInfo);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            this.mIncludedBinding.setViewModel(priceInfo);
        }
        // Binds all five presenter commands together whenever the presenter changes, so each
        // view's click handler always comes from the current presenter.
        if ((dirtyFlags & 0x2400L) != 0) {
            ImageBindingAdapter.bindClickWithView(this.pickupContainer, pickupTimeCommand, false);
            ImageBindingAdapter.bindClickWithView(this.addressContainer, pickupAddressCommand, false);
            ImageBindingAdapter.bindClickWithView(this.noticeText, copyAddressCommand, false);
            ImageBindingAdapter.bindClickWithView(this.confirmButton, submitCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mailSection, changeTypeCommand, false);
        }
        if (timeChanged) {
            TextBindingAdapter.setText(this.dateText, dateTextText);
            this.dateText.setTextColor(dateTextColor);
        }
        if (addressChanged) {
            TextBindingAdapter.setText(this.contactText, contactAndPhone);
            this.contactText.setVisibility(contactTextVisibility);
            TextBindingAdapter.setText(this.addressDetailText, addressDetailTextText);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.deliverySection.setVisibility(deliverySectionVisibility);
            IconTextBindingAdapter.setTextAndHide(this.deliveryMethodText, deliveryMethodIcon);
            this.mailHintText.setVisibility(mailVisibility);
            this.subTitleText.setVisibility(mailVisibility);
            this.mailContainer.setVisibility(mailVisibility);
        }
        // Post name, phone, address and the time row's visibility all come from the return-detail
        // group computed at the top of this pass.
        if ((dirtyFlags & 0x2800L) != 0) {
            TextBindingAdapter.setText(this.nameAndPhoneText, postNameAndPhone);
            TextBindingAdapter.setText(this.addressText, postAddressText);
            this.timeText.setVisibility(timeTextVisibility);
        }
        // The success frame's visibility and the success include's variable change together, so
        // the include is hidden exactly when its device info is null.
        if ((dirtyFlags & 0x2200L) != 0) {
            this.successFrame.setVisibility(successFrameVisibility);
            this.successInclude.setViewModel(deviceInfo);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            this.confirmButton.setEnabled(canSubmitGet);
            // View.setForeground needs API 23
            if (getBuildSdkInt() >= 23) {
                this.confirmButton.setForeground(DrawableBindingConversions.convertColorToDrawable(confirmForegroundColor));
            }
        }
        // A null selected express type leaves both texts null.
        if ((dirtyFlags & 0x2420L) != 0) {
            TextBindingAdapter.setText(this.nameText, expressName);
            TextBindingAdapter.setText(this.subTitleText, subTitleForPage);
        }
        // The includes run their own pending bindings last, after their variables were set earlier
        // in this same pass.
        executeBindingsOn(this.successInclude);
        executeBindingsOn(this.mIncludedBinding);
    }
}
