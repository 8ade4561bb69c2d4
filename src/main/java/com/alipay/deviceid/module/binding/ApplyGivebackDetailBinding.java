/*
 * Binds a give-back page layout to its data. It holds the views found in the inflated layout, two
 * included child bindings and five variables, one of them the page-state model. Each setter and
 * each observable callback ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose mask matches. Bit 0x20000, set by
 * invalidateAll, is in every view mask, so the first pass touches every view. Two inverse
 * listeners copy text typed into the two inputs back into the page-state model.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.x.StoreGiveBackViewModel;
import com.qualador.airent.R;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.util.ViewUtils;

/**
 * The view fields used here but not declared here (nameInput, phoneInput, titleText, includedV2
 * and others) and the variable fields (pageState, returnDetailInfo, addressInfo, basicInfo,
 * pickupInfo) are inherited from FragmentGivebackStoreBinding. Its constructor receives the views.
 */
public class ApplyGivebackDetailBinding extends FragmentGivebackStoreBinding {

    /**
     * Describes the two included layouts, so mapBindings can build their child bindings into slots
     * 22 and 23 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view that is found by its resource id, not by a binding tag, to its slot in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout layoutTop;
    @NonNull
    private final RelativeLayout shopInfoLayout;
    @NonNull
    private final LinearLayout returnInfoLayout;
    @NonNull
    private final FrameLayout frameContent;
    @NonNull
    private final TextView submitButton2;
    @NonNull
    private final FrameLayout frameTip;
    @NonNull
    private final LinearLayout layoutShop;
    @NonNull
    private final TextView tvShopName;
    @NonNull
    private final TextView tvShopAddress;
    /**
     * Inverse listener for nameInput, attached as its text watcher on the first pass. It reads the
     * current text and stores it in pageState.phoneNumber. That field is read back into nameInput
     * when bit 0x800 is dirty.
     */
    private InverseBindingListener storeNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String storeName = TextBindingAdapter.getTextString(nameInput);
            StoreGiveBackViewModel pageState = ApplyGivebackDetailBinding.this.pageState;
            // Both the model and its field may be null. In either case the typed text is dropped,
            // not stored.
            if ((pageState != null ? 1 : 0) != 0) {
                ObservableField<String> name = pageState.phoneNumber;
                if ((name != null ? 1 : 0) != 0) {
                    name.set(storeName);
                }
            }
        }
    };
    /**
     * Inverse listener for phoneInput. It copies the typed text into pageState.code, the same
     * field that is bound back into phoneInput under mask 0x22001.
     */
    private InverseBindingListener storeAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String storeAddress = TextBindingAdapter.getTextString(phoneInput);
            StoreGiveBackViewModel pageState = ApplyGivebackDetailBinding.this.pageState;
            if ((pageState != null ? 1 : 0) != 0) {
                ObservableField<String> code = pageState.code;
                if ((code != null ? 1 : 0) != 0) {
                    code.set(storeAddress);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces this value
     * with the single bit 0x20000.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 25 matches the length of the bindings array that mapBindings is asked to fill
        // in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include whose parent is slot 2 (frameContent) gets its binding at slot 22. The
        // include under slot 1 (layoutTop) gets slot 23.
        sIncludes.setIncludes(2, new String[]{"include_apply_giveback_success"}, new int[]{22}, new int[]{R.layout.include_apply_giveback_success});
        sIncludes.setIncludes(1, new String[]{"include_apply_giveback_v2"}, new int[]{23}, new int[]{R.layout.include_apply_giveback_v2});
        sViewsWithIds = new SparseIntArray();
        // Slot 24 is the last slot and is passed to the superclass as an ImageView. The
        // constructor leaves its tag untouched.
        sViewsWithIds.put(R.id.rv_arrow, 24);
    }

    /**
     * Child binding for the success include at slot 22. It receives pickupInfo and is executed
     * after this binding's own views.
     */
    @Nullable
    private final IncludeApplyGivebackSuccessBinding successInclude;

    /**
     * Receives the array that mapBindings fills, indexed by binding slot, and casts each slot to
     * its view type. The indices here must match sIncludes, sViewsWithIds and the layout.
     */
    private ApplyGivebackDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observable slots this binding can register. It matches the local
        // field ids 0 to 14 handled in onFieldChange.
        super(bindingComponent, root, 15,
                (EditText) bindings[16],
                (EditText) bindings[19],
                (TextView) bindings[17],
                (TextView) bindings[20],
                (BasicInfoBinding) bindings[23],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[9],
                (ImageView) bindings[24],
                (ImageView) bindings[8],
                (TextView) bindings[12],
                (Button) bindings[18],
                (TextView) bindings[14],
                (TextView) bindings[5],
                (TextView) bindings[10]);
        // Clears the binding tags that mapBindings used to find each view, so those tags are not
        // left on the views.
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.addressLayout.setTag(null);
        this.timeLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.layoutTop = (LinearLayout) bindings[1];
        this.layoutTop.setTag(null);
        this.shopInfoLayout = (RelativeLayout) bindings[13];
        this.shopInfoLayout.setTag(null);
        this.returnInfoLayout = (LinearLayout) bindings[15];
        this.returnInfoLayout.setTag(null);
        this.frameContent = (FrameLayout) bindings[2];
        this.frameContent.setTag(null);
        this.submitButton2 = (TextView) bindings[21];
        this.submitButton2.setTag(null);
        this.successInclude = (IncludeApplyGivebackSuccessBinding) bindings[22];
        // Registers the included binding as a child of this one, so it is tracked together with
        // the parent.
        setContainedBinding(this.successInclude);
        this.frameTip = (FrameLayout) bindings[3];
        this.frameTip.setTag(null);
        this.layoutShop = (LinearLayout) bindings[4];
        this.layoutShop.setTag(null);
        this.tvShopName = (TextView) bindings[6];
        this.tvShopName.setTag(null);
        this.tvShopAddress = (TextView) bindings[7];
        this.tvShopAddress.setTag(null);
        this.forwardIcon.setTag(null);
        this.hintText.setTag(null);
        this.submitButton.setTag(null);
        this.remarkText.setTag(null);
        this.dateText.setTag(null);
        this.deliveryText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // before any setter runs.
        invalidateAll();
    }

    public ApplyGivebackDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Assigns, rather than ORs, the bit 0x20000. Every view mask in executeBindings includes this
     * bit, so any pending partial bits are covered by the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20000L;
        }
        // Both children are invalidated too, because a full refresh of the parent would not
        // otherwise rebind the included layouts.
        successInclude.invalidateAll();
        includedV2.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding's own flags, or either child binding, still have work. For
     * example, a parent with mDirtyFlags of 0 but a success include that was just given a new
     * model still returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (successInclude.hasPendingBindings()) {
            return true;
        }
        if (includedV2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter. It returns false for ids it does not
     * know, so the caller can tell the variable was not accepted. The cast throws if a value of
     * the wrong type is passed for a known id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 4:
                setReturnDetailInfo((ReturnDetailInfo) variable);
                return true;
            case 8:
                setAddressInfo((ReplacementReturnViewModel) variable);
                return true;
            case 7:
                setBasicInfo((BasicInfo) variable);
                return true;
            case 5:
                setPickupInfo((ApplySuccessViewModel) variable);
                return true;
            case 2:
                setViewModel((StoreGiveBackViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Not registered as an observable, so only calling this setter refreshes the views that depend
     * on it. Bit 0x8000 drives the root frame's visibility through mask 0x28000.
     */
    @Override
    public void setReturnDetailInfo(@Nullable ReturnDetailInfo returnDetailInfo) {
        this.returnDetailInfo = returnDetailInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registers the model in slot 6, so later change events from it arrive as onChangeGoods. That
     * callback sets the same bit 0x40 as this setter, which makes the included v2 layout re-read
     * it.
     */
    @Override
    public void setAddressInfo(@Nullable ReplacementReturnViewModel addressInfo) {
        updateRegistration(6, addressInfo);
        this.addressInfo = addressInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Like the return-detail setter, it only dirties bit 0x10000. That bit is consumed solely by
     * the included v2 layout's setBasicInfo call.
     */
    @Override
    public void setBasicInfo(@Nullable BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Slot 12 and bit 0x1000 are shared with onChangeShopInfo. Either path re-evaluates
     * frameContent's visibility and hands the model to the success include.
     */
    @Override
    public void setPickupInfo(@Nullable ApplySuccessViewModel pickupInfo) {
        updateRegistration(12, pickupInfo);
        this.pickupInfo = pickupInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Registers the page model in slot 13. Its bit 0x2000 is in almost every mask in
     * executeBindings, so replacing the model re-reads all of its fields and click commands.
     */
    public void setViewModel(@Nullable StoreGiveBackViewModel viewModel) {
        updateRegistration(13, viewModel);
        this.pageState = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings as well, so they share this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        successInclude.setLifecycleOwner(lifecycleOwner);
        includedV2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Each slot maps to one handler
     * that sets the matching dirty bit. Unknown slots return false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStoreName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeVisibleA((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeShop((ObservableField<AHSShop>) object, fieldId);
            case 5:
                return onChangeShopOpen((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeGoods((ReplacementReturnViewModel) object, fieldId);
            case 7:
                return onChangeAddress((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeVisibleB((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeInclude((BasicInfoBinding) object, fieldId);
            case 10:
                return onChangeFlagC((ObservableBoolean) object, fieldId);
            case 11:
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeShopInfo((ApplySuccessViewModel) object, fieldId);
            case 13:
                return onChangeViewModel((StoreGiveBackViewModel) object, fieldId);
            case 14:
                return onChangeFlagD((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 means the whole observable changed, so the bit is set and true asks for a
     * rebind. Any other property id is ignored. Every onChange handler below follows the same
     * pattern. This one serves slot 0, which executeBindings registers with pageState.code.
     */
    private boolean onChangeStoreName(ObservableField<String> StoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleA(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShop(ObservableField<AHSShop> shop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShopOpen(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses bit 0x40, the same bit that setAddressInfo sets. A change inside the model and
     * replacing the model therefore trigger the same update.
     */
    private boolean onChangeGoods(ReplacementReturnViewModel goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddress(ObservableField<String> address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleB(ObservableBoolean visibleB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x200 for slot 9. No updateRegistration call in this class uses slot 9.
     */
    private boolean onChangeInclude(BasicInfoBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagC(ObservableBoolean flagC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shares bit 0x1000 with setPickupInfo. This routes the model's own change events into the
     * frameContent and success-include update.
     */
    private boolean onChangeShopInfo(ApplySuccessViewModel shopInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StoreGiveBackViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagD(ObservableBoolean flagD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every dirty value first, then applies the results to views under the same masks. The
     * default values in the else branches are placeholders, because a view is only touched when
     * the mask that computed its value is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock. Changes that arrive while binding set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReturnDetailInfo returnDetailInfo = this.returnDetailInfo;
        ReplacementReturnViewModel addressInfo = this.addressInfo;
        BasicInfo basicInfo = this.basicInfo;
        ApplySuccessViewModel pickupInfo = this.pickupInfo;
        StoreGiveBackViewModel pageState = this.pageState;
        int rootVisibility;
        // 0x28000 is bit 15 (setReturnDetailInfo) plus bit 17 (full refresh). The root frame's
        // visibility comes from VisibilityUtils.getGone applied to the detail object.
        if ((dirtyFlags & 0x28000L) != 0L) {
            rootVisibility = VisibilityUtils.getGone(returnDetailInfo);
        } else {
            rootVisibility = 0;
        }
        // 0x21000 combines the pickup bit with the full-refresh bit. The content frame's
        // visibility depends only on whether pickupInfo is non-null.
        int contentVisibility = (dirtyFlags & 0x21000L) != 0L ? VisibilityUtils.getVisibilityOrGone(pickupInfo != null) : 0;
        ClickCommand<View> timeClickCommand;
        ClickCommand<View> addressClickCommand;
        boolean shopMissing;
        AHSShop shop;
        String phoneNumberText;
        boolean bottomButtonEnabled;
        int bottomButtonColor;
        float sendCodeAlpha;
        int returnInfoVisibility;
        String codeText;
        int iconVisibility;
        int bottomButtonVisibility;
        int shopVisibility;
        int subtitleVisibility;
        String sendCodeText;
        int titleVisibility;
        boolean sendCodeEnabled;
        ClickCommand<View> submitClickCommand;
        int noShopVisibility;
        ClickCommand<View> sendCodeCommand;
        ClickCommand<View> tipClickCommand;

        // 0x26dbf is the union of every bit that feeds a page-state value: bits 0 to 5, 7, 8, 10,
        // 11, 13, 14 and 17. If none of these is set, all page-state results keep their
        // placeholder values.
        if ((dirtyFlags & 0x26dbfL) != 0L) {

            // Commands are read only when the model itself changed or on a full refresh. With a
            // null model, all five commands become null and are passed to the click binder as
            // null.
            if ((dirtyFlags & 0x22000L) != 0L && pageState != null) {
                timeClickCommand = pageState.locateCommand;
                sendCodeCommand = pageState.sendCodeCommand;
                tipClickCommand = pageState.contactCommand;
                addressClickCommand = pageState.chooseCityCommand;
                submitClickCommand = pageState.applyCommand;
            } else {
                submitClickCommand = null;
                tipClickCommand = null;
                addressClickCommand = null;
                timeClickCommand = null;
                sendCodeCommand = null;
            }

            // Each block below re-registers its observable in a fixed slot before reading it. A
            // new model therefore moves the listener to the new field. A null field reads as null,
            // false or 0.
            if ((dirtyFlags & 0x22001L) != 0L) {
                ObservableField<String> code = pageState != null ? pageState.code : null;
                updateRegistration(0, code);
                codeText = code != null ? code.get() : null;
            } else {
                codeText = null;
            }

            if ((dirtyFlags & 0x22002L) != 0L) {
                // The visibility is computed from the negated flag, and a missing flag counts as
                // true. For example, isStoreVisible set to true gives getVisibilityOrGone(false)
                // for forwardIcon.
                ObservableBoolean iconHidden = pageState != null ? pageState.isStoreVisible : null;
                updateRegistration(1, iconHidden);
                iconVisibility = VisibilityUtils.getVisibilityOrGone(iconHidden != null ? !iconHidden.get() : true);
            } else {
                iconVisibility = 0;
            }

            if ((dirtyFlags & 0x22004L) != 0L) {
                // The model's int is used directly as a visibility value. A null field yields 0.
                ObservableInt returnInfoVisibilityField = pageState != null ? pageState.phoneVisibility : null;
                updateRegistration(2, returnInfoVisibilityField);
                returnInfoVisibility = returnInfoVisibilityField != null ? returnInfoVisibilityField.get() : 0;
            } else {
                returnInfoVisibility = 0;
            }

            if ((dirtyFlags & 0x22008L) != 0L) {
                ObservableBoolean bottomButtonHidden = pageState != null ? pageState.isDetailVisible : null;
                updateRegistration(3, bottomButtonHidden);
                bottomButtonVisibility = VisibilityUtils.getVisibilityOrGone(bottomButtonHidden != null ? !bottomButtonHidden.get() : true);
            } else {
                bottomButtonVisibility = 0;
            }

            // 0x22010 is bit 4 (store field) plus bits 13 and 17. The store decides which of the
            // two shop layouts shows and what their texts say.
            long shopDirtyFlags = dirtyFlags & 0x22010L;
            if (shopDirtyFlags != 0L) {
                ObservableField<AHSShop> shopField = pageState != null ? pageState.store : null;
                updateRegistration(4, shopField);
                shop = shopField != null ? shopField.get() : null;
                boolean hasShop = shop != null;
                boolean noShop = shop == null;
                shopMissing = shop == null;
                // Record which shop texts need to be read below
                if (shopDirtyFlags != 0L) {
                    if (shopMissing) {
                        // A missing shop marks the branch that leaves the name and address unread.
                        dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L;
                    } else {
                        // A present shop sets bits 0x100000 and 0x1000000. Those bits let the name
                        // and address be read after this block.
                        dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L;
                    }
                }
                shopVisibility = VisibilityUtils.getVisibilityOrGone(hasShop);
                noShopVisibility = VisibilityUtils.getVisibilityOrGone(noShop);
            } else {
                shop = null;
                shopVisibility = 0;
                noShopVisibility = 0;
                shopMissing = false;
            }

            long subtitleDirtyFlags = dirtyFlags & 0x22020L;
            if (subtitleDirtyFlags != 0L) {
                // A null flag counts as false, which makes subtitleText GONE.
                ObservableBoolean subtitleVisible = pageState != null ? pageState.isLoading : null;
                updateRegistration(5, subtitleVisible);
                boolean subtitleShown = subtitleVisible != null ? subtitleVisible.get() : false;
                if (subtitleDirtyFlags != 0L) {
                    if (subtitleShown) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                subtitleVisibility = subtitleShown ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }

            if ((dirtyFlags & 0x22080L) != 0L) {
                ObservableField<String> sendCodeTextField = pageState != null ? pageState.codeButtonText : null;
                updateRegistration(7, sendCodeTextField);
                sendCodeText = sendCodeTextField != null ? sendCodeTextField.get() : null;
            } else {
                sendCodeText = null;
            }

            // Same pattern as the subtitle block. isSelected decides between VISIBLE and GONE for
            // titleText, and a null flag counts as false.
            long titleDirtyFlags = dirtyFlags & 0x22100L;
            if (titleDirtyFlags != 0L) {
                ObservableBoolean titleVisible = pageState != null ? pageState.isSelected : null;
                updateRegistration(8, titleVisible);
                boolean titleShown = titleVisible != null ? titleVisible.get() : false;
                if (titleDirtyFlags != 0L) {
                    if (titleShown) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                titleVisibility = titleShown ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = 0;
            }

            long sendCodeDirtyFlags = dirtyFlags & 0x22400L;
            if (sendCodeDirtyFlags != 0L) {
                ObservableBoolean sendCodeEnabledField = pageState != null ? pageState.isCodeEnabled : null;
                updateRegistration(10, sendCodeEnabledField);
                sendCodeEnabled = sendCodeEnabledField != null ? sendCodeEnabledField.get() : false;
                if (sendCodeDirtyFlags != 0L) {
                    if (sendCodeEnabled) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // An enabled send-code button is drawn fully opaque and a disabled one at half
                // opacity. A null flag counts as disabled, giving 0.5.
                sendCodeAlpha = sendCodeEnabled ? 1.0f : 0.5f;
            } else {
                sendCodeEnabled = false;
                sendCodeAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x22800L) != 0L) {
                ObservableField<String> phoneNumber = pageState != null ? pageState.phoneNumber : null;
                updateRegistration(11, phoneNumber);
                phoneNumberText = phoneNumber != null ? phoneNumber.get() : null;
            } else {
                phoneNumberText = null;
            }

            // 0x26000 is bit 14 (isSubmitEnabled) plus the model and full-refresh bits. It is the
            // only mask here that includes bit 14, so a change to that flag touches nothing but
            // submitButton2.
            long bottomButtonDirtyFlags = dirtyFlags & 0x26000L;
            if (bottomButtonDirtyFlags != 0L) {
                ObservableBoolean bottomButtonEnabledField = pageState != null ? pageState.isSubmitEnabled : null;
                updateRegistration(14, bottomButtonEnabledField);
                bottomButtonEnabled = bottomButtonEnabledField != null ? bottomButtonEnabledField.get() : false;
                if (bottomButtonDirtyFlags != 0L) {
                    if (bottomButtonEnabled) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (bottomButtonEnabled) {
                    // When enabled, the foreground color comes from transparent_color. When
                    // disabled, it comes from bg_btn_disable. The color is later wrapped in a
                    // ColorDrawable for setForeground.
                    bottomButtonColor = getColorFromResource(submitButton2, com.lorrotix.pay.R.color.transparent_color);
                } else {
                    bottomButtonColor = getColorFromResource(submitButton2, com.lorrotix.pay.R.color.bg_btn_disable);
                }
            } else {
                bottomButtonColor = 0;
                bottomButtonEnabled = false;
            }
        } else {
            // Reached when no page-state bit is dirty, for example when only setBasicInfo ran. No
            // view that depends on these values is updated in that pass.
            phoneNumberText = null;
            codeText = null;
            submitClickCommand = null;
            addressClickCommand = null;
            timeClickCommand = null;
            tipClickCommand = null;
            sendCodeCommand = null;
            shop = null;
            sendCodeText = null;
            titleVisibility = 0;
            noShopVisibility = 0;
            subtitleVisibility = 0;
            bottomButtonColor = 0;
            shopMissing = false;
            shopVisibility = 0;
            returnInfoVisibility = 0;
            bottomButtonEnabled = false;
            bottomButtonVisibility = 0;
            iconVisibility = 0;
            sendCodeAlpha = 0.0f;
            sendCodeEnabled = false;
        }

        // The getters run only when the shop branch marked them and a shop exists. For example, a
        // fresh non-null store gives shopName from getStore_name() and shopAddress from
        // getAddress().
        String shopName = (dirtyFlags & 0x100000L) != 0L && shop != null ? shop.getStore_name() : null;
        String shopAddress = (dirtyFlags & 0x1000000L) != 0L && shop != null ? shop.getAddress() : null;
        long shopDirtyFlags = dirtyFlags & 0x22010L;
        String shopNameText;
        String shopAddressText;
        if (shopDirtyFlags != 0L) {
            // A missing shop clears both texts to empty strings instead of passing null.
            shopNameText = shopMissing ? "" : shopName;
            shopAddressText = shopMissing ? "" : shopAddress;
        } else {
            shopNameText = null;
            shopAddressText = null;
        }

        // Bit 0x800 is the phoneNumber slot. Text typed into nameInput comes back here after
        // storeNameListener stores it.
        if ((dirtyFlags & 0x22800L) != 0L) {
            TextBindingAdapter.setText(this.nameInput, phoneNumberText);
        }
        // Runs only on a full refresh. It attaches both inverse listeners and sets the four fixed
        // icon strings, none of which depend on any variable.
        if ((dirtyFlags & 0x20000L) != 0L) {
            TextBindingAdapter.setTextWatcher(this.nameInput, (TextBindingAdapter.BeforeChange) null,
                    (TextBindingAdapter.OnChange) null,
                    (TextBindingAdapter.AfterChange) null, storeNameListener);
            TextBindingAdapter.setTextWatcher(this.phoneInput, (TextBindingAdapter.BeforeChange) null,
                    (TextBindingAdapter.OnChange) null,
                    (TextBindingAdapter.AfterChange) null, storeAddressListener);
            IconBindingAdapter.setIconText(this.hintText, this.hintText.getResources().getString(com.lorrotix.pay.R.string.icon_call_shop));
            IconBindingAdapter.setIconText(this.remarkText, this.remarkText.getResources().getString(com.lorrotix.pay.R.string.icon_location));
            IconBindingAdapter.setIconText(this.dateText, this.dateText.getResources().getString(com.lorrotix.pay.R.string.icon_location));
            IconBindingAdapter.setIconText(this.deliveryText, this.deliveryText.getResources().getString(com.lorrotix.pay.R.string.icon_look_map));
        }
        if ((dirtyFlags & 0x22001L) != 0L) {
            TextBindingAdapter.setText(this.phoneInput, codeText);
        }
        if ((dirtyFlags & 0x22100L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x22020L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // 0x30000 is bit 16 (setBasicInfo) plus the full-refresh bit.
        if ((dirtyFlags & 0x30000L) != 0L) {
            this.includedV2.setBasicInfo(basicInfo);
        }
        // Bit 0x40 covers both a new addressInfo and a change event from it, plus the full-refresh
        // bit.
        if ((dirtyFlags & 0x20040L) != 0L) {
            this.includedV2.setViewModel(addressInfo);
        }
        // Rebinds all five click targets together whenever the model changes. A replaced model
        // therefore never leaves stale commands on the views.
        if ((dirtyFlags & 0x22000L) != 0L) {
            ImageBindingAdapter.bindClickWithView(this.addressLayout, addressClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.timeLayout, timeClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.submitButton2, submitClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.frameTip, tipClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.submitButton, sendCodeCommand, false);
        }
        if ((dirtyFlags & 0x28000L) != 0L) {
            this.rootFrame.setVisibility(rootVisibility);
        }
        // Uses the same shop mask as the computation above. The two layouts get opposite
        // visibilities, and the texts are those chosen at the missing-shop check.
        if (shopDirtyFlags != 0L) {
            this.shopInfoLayout.setVisibility(noShopVisibility);
            this.layoutShop.setVisibility(shopVisibility);
            TextBindingAdapter.setText(this.tvShopName, shopNameText);
            TextBindingAdapter.setText(this.tvShopAddress, shopAddressText);
        }
        if ((dirtyFlags & 0x22004L) != 0L) {
            this.returnInfoLayout.setVisibility(returnInfoVisibility);
        }
        if ((dirtyFlags & 0x21000L) != 0L) {
            this.frameContent.setVisibility(contentVisibility);
            this.successInclude.setViewModel(pickupInfo);
        }
        // setEnabled always runs under this mask. setForeground is only called on API 23 and
        // later, where View.setForeground exists.
        if ((dirtyFlags & 0x26000L) != 0L) {
            this.submitButton2.setEnabled(bottomButtonEnabled);
            if (getBuildSdkInt() >= 23) {
                this.submitButton2.setForeground(DrawableBindingConversions.toColorDrawable(bottomButtonColor));
            }
        }
        if ((dirtyFlags & 0x22008L) != 0L) {
            this.submitButton2.setVisibility(bottomButtonVisibility);
        }
        if ((dirtyFlags & 0x22002L) != 0L) {
            this.forwardIcon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x22400L) != 0L) {
            // Alpha is set only when the build SDK is at least 11. The enabled state is set on
            // every level.
            if (getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(sendCodeAlpha);
            }
            this.submitButton.setEnabled(sendCodeEnabled);
        }
        if ((dirtyFlags & 0x22080L) != 0L) {
            TextBindingAdapter.setText(this.submitButton, sendCodeText);
        }
        // The children run after the parent has pushed basicInfo, addressInfo and pickupInfo into
        // them, so they bind the values set in this same pass.
        executeBindingsOn(this.successInclude);
        executeBindingsOn(this.includedV2);
    }
}
