/*
 * Binds an address-entry layout to an AddressActivityViewModel and an included title layout,
 * keeping three text inputs, an address text, a submit button and click targets in step with the
 * model in both directions. Model changes reach it through onFieldChange, which sets one bit in
 * dirtyFlags, and the two setters set the model bits. executeBindings then takes and clears those
 * bits, re-reads only the affected fields and pushes them to the views. Text the user types flows
 * back through the four InverseBindingListener watchers into the view model's ObservableFields.
 * The included title binding shares invalidation, lifecycle owner and each binding pass with this
 * one.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.view.edittext.MenuActionEditText;
import com.lorrotix.address.BindingKeys;
import com.lorrotix.address.R;
import com.lorrotix.address.mvvm.viewModel.AddressActivityViewModel;

public class AddressActivityBinding extends AddressBindingBase {
    /**
     * Describes the view slots for mapBindings: 16 entries in all, with the title layout included
     * under the root at slot 0 and its binding stored at slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{12}, new int[]{R.layout.title_layout});
        // Views that have an ID but no binding expressions go to slots 13 to 15, which the
        // constructor hands to the base class as the three title TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_title, 13);
        sViewsWithIds.put(R.id.tv_phone_title, 14);
        sViewsWithIds.put(R.id.tv_address_top_title, 15);
    }

    @NonNull
    private final Button submitButton;
    @NonNull
    private final TextView arrowText;
    @NonNull
    private final LinearLayout addressRow;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final LinearLayout phoneRow;
    @NonNull
    private final LinearLayout nameRow;
    @Nullable
    private final TitleLayoutBinding titleBinding;
    /**
     * Copies nameInput's text into the view model's getDetailAddress() field. It does nothing
     * while no view model is set or that field is null. It is attached to nameInput during the
     * first binding pass.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextBindingAdapter.getTextString(nameInput);
            AddressActivityViewModel addressActivityViewModel = viewModel;
            if (addressActivityViewModel != null) {
                ObservableField<String> nameObservableField = addressActivityViewModel.getDetailAddress();
                if (nameObservableField != null) {
                    nameObservableField.set(textString);
                }
            }
        }
    };
    /**
     * Copies addressInput's text into the view model's getName() field, with the same null checks
     * as the watcher above.
     */
    private InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextBindingAdapter.getTextString(addressInput);
            AddressActivityViewModel addressActivityViewModel = viewModel;
            if (addressActivityViewModel != null) {
                ObservableField<String> nameObservableField = addressActivityViewModel.getName();
                if (nameObservableField != null) {
                    nameObservableField.set(textString);
                }
            }
        }
    };
    /**
     * Copies phoneInput's text into the view model's getPhone() field. It is skipped when the view
     * model or the field is null.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextBindingAdapter.getTextString(phoneInput);
            AddressActivityViewModel addressActivityViewModel = viewModel;
            if (addressActivityViewModel != null) {
                ObservableField<String> nameObservableField = addressActivityViewModel.getPhone();
                if (nameObservableField != null) {
                    nameObservableField.set(textString);
                }
            }
        }
    };
    /**
     * Copies addressText's text into the view model's getDeliveryAddress() field, so edits made
     * through that TextView reach the model as well.
     */
    private InverseBindingListener detailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String deliveryAddressString = TextBindingAdapter.getTextString(addressText);
            AddressActivityViewModel addressActivityViewModel = viewModel;
            if (addressActivityViewModel != null) {
                ObservableField<String> nameObservableField = addressActivityViewModel.getDeliveryAddress();
                if (nameObservableField != null) {
                    nameObservableField.set(deliveryAddressString);
                }
            }
        }
    };
    // One bit per observed field (0x1-0x100), 0x200 item model, 0x400 view model, 0x800 first binding
    private long dirtyFlags = -1;

    /**
     * Picks each view out of the array built by mapBindings by its slot index. The literal 10 is
     * the number of local observable slots, matching ids 0 to 9 in onFieldChange. Bound views have
     * their tags set to null once found, the title binding is registered as a contained child, and
     * invalidateAll makes sure the first executeBindings runs every block.
     */
    private AddressActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
                , (MenuActionEditText) bindings[9]
                , (MenuActionEditText) bindings[2]
                , (MenuActionEditText) bindings[4]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.nameInput.setTag(null);
        this.addressInput.setTag(null);
        this.phoneInput.setTag(null);
        titleBinding = (TitleLayoutBinding) bindings[12];
        setContainedBinding(titleBinding);
        this.phoneRow = (LinearLayout) bindings[0];
        this.phoneRow.setTag(null);
        this.nameRow = (LinearLayout) bindings[1];
        this.nameRow.setTag(null);
        this.submitButton = (Button) bindings[11];
        this.submitButton.setTag(null);
        this.addressRow = (LinearLayout) bindings[6];
        this.addressRow.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.arrowText = (TextView) bindings[8];
        this.arrowText.setTag(null);
        // These three base-class views get fixed string tags instead of being cleared like the
        // other views.
        this.iconLeft.setTag("3");
        this.iconCenter.setTag("1");
        this.iconRight.setTag("2");
        setRootTag(root);
        invalidateAll();
    }

    public AddressActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 16-entry array using sIncludes and
        // sViewsWithIds, and the private constructor reads its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits with 0x800 alone. Every mask in executeBindings contains 0x800, so the
        // next pass re-reads every field and attaches the watchers again.
        synchronized (this) {
            dirtyFlags = 2048;
        }
        // The title binding is invalidated as well, so the next pass refreshes both layouts.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any of this binding's own bits is set or when the included
        // title binding still has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known variable ids; any other id is refused with false and
        // nothing changes. A value of the wrong type makes the cast throw ClassCastException.
        if (BindingKeys.titleViewModel == variableId) {
            setItemModel((SearchViewModel) variable);
        } else if (BindingKeys.viewModel == variableId) {
            setViewModel((AddressActivityViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItemModel(@Nullable SearchViewModel ItemModel) {
        // Registers the item model as local slot 9, so its later change events go to
        // onChangeItemModel. Setting 0x200 then makes executeBindings forward it to the title
        // binding.
        updateRegistration(9, ItemModel);
        this.itemModel = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BindingKeys.titleViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AddressActivityViewModel ViewModel) {
        // The view model itself is not observed. Setting 0x400 instead makes every field block in
        // executeBindings fetch its ObservableField or LiveData from the new model again and
        // re-register it in its slot.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so LiveData used by the title layout follows the same
        // lifecycle.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each local slot to the handler that sets its dirty bit, so slot ids must match the
        // updateRegistration calls in executeBindings. For example, slot 4 holds getPhone(): a
        // phone change sets 0x10, which reruns the 0xC10 block and refreshes phoneInput. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeNameField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewData((MutableLiveData<View>) object, fieldId);
            case 2:
                return onChangeEnabledField((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangePhoneField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAddressField((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeIconField((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeClickData((MutableLiveData<View>) object, fieldId);
            case 7:
                return onChangeHintField((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeOtherData((MutableLiveData<View>) object, fieldId);
            case 9:
                return onChangeItemModel((SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNameField(ObservableField<String> NameField, int fieldId) {
        // Acts only when the whole object changed (fieldId equals BindingKeys.all); notifications
        // for a single property return false and schedule no rebind. Slot 0 holds
        // getDeliveryAddress(), so bit 0x1 refreshes addressText.
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getSelectEvent(); bit 0x2 binds the submit button's clicks to it again.
     */
    private boolean onChangeViewData(MutableLiveData<View> ViewData, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getSubmitEnabled(); bit 0x4 refreshes the submit button's enabled state.
     */
    private boolean onChangeEnabledField(ObservableField<Boolean> EnabledField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getDetailAddress(); bit 0x8 refreshes the text of nameInput.
     */
    private boolean onChangePhoneField(ObservableField<String> PhoneField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getPhone(); bit 0x10 refreshes phoneInput.
     */
    private boolean onChangeAddressField(ObservableField<String> AddressField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getTextColor(); bit 0x20 refreshes the color of addressText.
     */
    private boolean onChangeIconField(ObservableField<Integer> IconField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getViewEvent(); bit 0x40 binds the three icons' clicks to it again.
     */
    private boolean onChangeClickData(MutableLiveData<View> ClickData, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getName(); bit 0x80 refreshes the text of addressInput.
     */
    private boolean onChangeHintField(ObservableField<String> HintField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getDialogEvent(); bit 0x100 binds the address row's clicks to it again.
     */
    private boolean onChangeOtherData(MutableLiveData<View> OtherData, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds the item model; bit 0x200 forwards it to the title binding.
     */
    private boolean onChangeItemModel(SearchViewModel ItemModel, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while views are being
        // updated set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel ItemModel = this.itemModel;
        MutableLiveData<View> submitClick = null;
        MutableLiveData<View> nameDialogEvent = null;
        AddressActivityViewModel ViewModel = this.viewModel;
        boolean submitEnabledBoolean = false;
        String nameString = null;
        String phoneString = null;
        int textColorRes = 0;
        MutableLiveData<View> clickEventData = null;
        String addressString = null;
        String deliveryAddress = null;
        // 0xDFF covers every field bit plus the view model bit and the full-rebind bit. When only
        // 0x200 (the item model) is set, every view-model read is skipped.
        if ((dirtyFlags & 0xDFF) != 0) {
            // Each block runs when its own bit, the view model bit 0x400 or the full-rebind bit
            // 0x800 is set. For example, a change in slot 0 gives 0x001; 0x001 & 0xC01 is nonzero,
            // and every other field mask gives zero, so only getDeliveryAddress() is read.
            if ((dirtyFlags & 0xC01) != 0) {
                {
                    ObservableField<String> AddressField;
                    if (ViewModel != null) {
                        AddressField = ViewModel.getDeliveryAddress();
                    } else {
                        AddressField = null;
                    }
                    // Registering even a null field keeps slot 0 tied to the current model, so
                    // after the view model is cleared or replaced, the old field no longer marks
                    // this binding dirty.
                    updateRegistration(0, AddressField);
                    if (AddressField != null) {
                        deliveryAddress = AddressField.get();
                    }
                }
            }
            if ((dirtyFlags & 0xC02) != 0) {
                {
                    if (ViewModel != null) {
                        submitClick = ViewModel.getSelectEvent();
                    } else {
                        submitClick = null;
                    }
                    // LiveData fields are registered through updateLiveDataRegistration so that
                    // new values set their slot's dirty bit, just as ObservableField changes do.
                    updateLiveDataRegistration(1, submitClick);
                    if (submitClick != null) {
                        View submitClickValue = submitClick.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xC04) != 0) {
                {
                    ObservableField<Boolean> submitEnabled;
                    if (ViewModel != null) {
                        submitEnabled = ViewModel.getSubmitEnabled();
                    } else {
                        submitEnabled = null;
                    }
                    updateRegistration(2, submitEnabled);
                    Boolean submitEnabledBoolean1 = null;
                    if (submitEnabled != null) {
                        submitEnabledBoolean1 = submitEnabled.get();
                    }

                    // safeUnbox turns a null Boolean into false, so the submit button is disabled
                    // when there is no view model or no value.
                    submitEnabledBoolean = ViewDataBinding.safeUnbox(submitEnabledBoolean1);
                }
            }
            if ((dirtyFlags & 0xC08) != 0) {
                {
                    ObservableField<String> detailAddress;
                    if (ViewModel != null) {
                        detailAddress = ViewModel.getDetailAddress();
                    } else {
                        detailAddress = null;
                    }
                    updateRegistration(3, detailAddress);
                    if (detailAddress != null) {
                        addressString = detailAddress.get();
                    }
                }
            }
            if ((dirtyFlags & 0xC10) != 0) {
                {
                    ObservableField<String> phone;
                    if (ViewModel != null) {
                        phone = ViewModel.getPhone();
                    } else {
                        phone = null;
                    }
                    updateRegistration(4, phone);
                    if (phone != null) {
                        phoneString = phone.get();
                    }
                }
            }
            if ((dirtyFlags & 0xC20) != 0) {
                {
                    ObservableField<Integer> textColor;
                    if (ViewModel != null) {
                        textColor = ViewModel.getTextColor();
                    } else {
                        textColor = null;
                    }
                    updateRegistration(5, textColor);
                    Integer textColorInteger = null;
                    if (textColor != null) {
                        textColorInteger = textColor.get();
                    }

                    // A null color value unboxes to 0 here.
                    textColorRes = ViewDataBinding.safeUnbox(textColorInteger);
                }
            }
            if ((dirtyFlags & 0xC40) != 0) {
                {
                    if (ViewModel != null) {
                        clickEventData = ViewModel.getViewEvent();
                    } else {
                        clickEventData = null;
                    }
                    updateLiveDataRegistration(6, clickEventData);
                    if (clickEventData != null) {
                        View clickEvent = clickEventData.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xC80) != 0) {
                {
                    ObservableField<String> nameField;
                    if (ViewModel != null) {
                        nameField = ViewModel.getName();
                    } else {
                        nameField = null;
                    }
                    updateRegistration(7, nameField);
                    if (nameField != null) {
                        nameString = nameField.get();
                    }
                }
            }
            if ((dirtyFlags & 0xD00) != 0) {
                {
                    if (ViewModel != null) {
                        nameDialogEvent = ViewModel.getDialogEvent();
                    } else {
                        nameDialogEvent = null;
                    }
                    updateLiveDataRegistration(8, nameDialogEvent);
                    if (nameDialogEvent != null) {
                        View nameDialog = nameDialogEvent.getValue();
                    }
                }
            }
        }
        // Views are written only after every read is done: nameInput shows getDetailAddress() from
        // slot 3, and addressInput below shows getName() from slot 7.
        if ((dirtyFlags & 0xC08) != 0) {
            TextBindingAdapter.setText(this.nameInput, addressString);
        }
        // Runs only on the first pass or after invalidateAll. It attaches the four watchers and
        // sets the fixed icon and arrow texts, which depend on no model value.
        if ((dirtyFlags & 0x800) != 0) {
            TextBindingAdapter.setTextWatcher(this.nameInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, nameWatcher);
            TextBindingAdapter.setTextWatcher(this.addressInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, addressWatcher);
            TextBindingAdapter.setTextWatcher(this.phoneInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, phoneWatcher);
            TextBindingAdapter.setTextWatcher(this.addressText, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, detailWatcher);
            IconTextBindingAdapter.setTextAndHide(this.arrowText, this.arrowText.getResources().getString(R.string.arrow_right));
            IconTextBindingAdapter.setTextAndShow(this.iconLeft, this.iconLeft.getResources().getString(R.string.icon_chongshu));
            IconTextBindingAdapter.setTextAndShow(this.iconCenter, this.iconCenter.getResources().getString(R.string.icon_chongshu));
            IconTextBindingAdapter.setTextAndShow(this.iconRight, this.iconRight.getResources().getString(R.string.icon_chongshu));
        }
        if ((dirtyFlags & 0xC80) != 0) {
            TextBindingAdapter.setText(this.addressInput, nameString);
        }
        if ((dirtyFlags & 0xC10) != 0) {
            TextBindingAdapter.setText(this.phoneInput, phoneString);
        }
        // 0xA00 forwards the item model on the first pass, or whenever setItemModel or a slot 9
        // change has set 0x200.
        if ((dirtyFlags & 0xA00) != 0) {
            this.titleBinding.setItemModel(ItemModel);
        }
        if ((dirtyFlags & 0xC04) != 0) {
            this.submitButton.setEnabled(submitEnabledBoolean);
        }
        // The submit button, the address row and the three icons route their clicks into LiveData
        // events; all three icons share the same getViewEvent() LiveData.
        if ((dirtyFlags & 0xC02) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.submitButton, submitClick, false);
        }
        if ((dirtyFlags & 0xD00) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.addressRow, nameDialogEvent, false);
        }
        if ((dirtyFlags & 0xC20) != 0) {
            // textColorRes is 0 when no color field was available.
            IconTextBindingAdapter.setTextColorRes(this.addressText, textColorRes);
        }
        if ((dirtyFlags & 0xC01) != 0) {
            TextBindingAdapter.setText(this.addressText, deliveryAddress);
        }
        if ((dirtyFlags & 0xC40) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.iconLeft, clickEventData, false);
            ImageBindingAdapter.bindClickToLiveData(this.iconCenter, clickEventData, false);
            ImageBindingAdapter.bindClickToLiveData(this.iconRight, clickEventData, false);
        }
        // Lets the included title binding run its own pending bindings in the same pass, after
        // this layout's views are set.
        executeBindingsOn(titleBinding);
    }
}
