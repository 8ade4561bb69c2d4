/*
 * Fills a cancel-detail screen from three inputs: a CancelDetailInfo read through getters, a
 * CancelReasonPresenter whose observable fields and commands drive text, colour, enabled state and
 * click handlers, and a SearchViewModel forwarded to the included title bar. Setters and change
 * callbacks only mark dirty bits and request a rebind; they never touch views. executeBindings
 * snapshots the bits, recomputes each value only when a mask covering its inputs is set, writes
 * the views, and then runs the title layout's bindings. phoneEdit is two-way, so typed text flows
 * back into the presenter's cancelHint.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.model.service.CancelDetailInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;

/**
 * Binds a CancelDetailInfo, a SearchViewModel shown in the included title bar and a
 * CancelReasonPresenter to the cancel-detail layout. Dirty bits: 0x1 viewModel.cancelTitle, 0x2
 * viewModel.confirmEnabled, 0x4 title model, 0x8 viewModel.cancelHint, 0x10 the view model itself, 0x20
 * cancelDetail, 0x40 full rebind. Bits 0x80, 0x100, 0x200 and 0x400 are only ever set on the local
 * copy inside executeBindings.
 */
public class CancelDetailBindingImpl extends ActivityCancelServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 to 9 are the views bound here, 10, 11, 13, 14 and 15 are id-only views
        // handed to the base class, and 12 is the title_layout include nested in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {12},
            new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_phone, 10);
        sViewsWithIds.put(R.id.device_sku, 11);
        sViewsWithIds.put(R.id.iv_arrow, 13);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv, 14);
        sViewsWithIds.put(R.id.fl_container, 15);
    }

    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout containerFrame;
    @NonNull
    private final android.widget.LinearLayout deviceInfoLayout;
    @NonNull
    private final android.widget.RelativeLayout skuLayout;
    @NonNull
    private final android.widget.TextView releasePriceText;
    @NonNull
    private final android.widget.EditText phoneEdit;
    @NonNull
    private final android.widget.RelativeLayout priceLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView bottomButton;
    /**
     * Two-way binding for phoneEdit: copies the typed text back into viewModel.cancelHint. With no view
     * model, or a null hint field, the edit is dropped. A successful set fires
     * onChangeViewModelHint (bit 0x8), which schedules the text to be written back into phoneEdit
     * on the next pass.
     */
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cancelHint.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextBindingAdapter.getText(phoneEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cancelHint
            ObservableField<java.lang.String> viewModelHint = null;
            // viewModel
            CancelReasonPresenter viewModel = CancelDetailBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelHint = viewModel.cancelHint;

                if (viewModelHint != null) {
                    viewModelHint.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public CancelDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CancelDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots: 0 cancelTitle, 1 confirmEnabled, 2 the title model, 3 cancelHint
        // and 4 the presenter, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.titleLayout = (TitleLayoutBinding) bindings[12];
        // Makes the title binding a child, so its rebind requests go through this binding.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[1];
        this.containerFrame.setTag(null);
        this.deviceInfoLayout = (android.widget.LinearLayout) bindings[2];
        this.deviceInfoLayout.setTag(null);
        this.skuLayout = (android.widget.RelativeLayout) bindings[3];
        this.skuLayout.setTag(null);
        this.releasePriceText = (android.widget.TextView) bindings[4];
        this.releasePriceText.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.priceLayout = (android.widget.RelativeLayout) bindings[6];
        this.priceLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.bottomButton = (android.widget.TextView) bindings[9];
        this.bottomButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass computes and writes every view before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested on the stored bits in executeBindings, so a
                // full rebind recomputes each value and also reattaches the text watcher.
                mDirtyFlags = 0x40L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 4, 3 and 2 map to cancelDetail, the title model and the presenter; any
        // other id is left unset and reported with false.
        if (4 == variableId) {
            setCancelDetail((com.qualador.airent.model.service.CancelDetailInfo) variable);
        }
        else if (3 == variableId) {
            setDeviceInfo((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setViewModel((CancelReasonPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCancelDetail(@Nullable com.qualador.airent.model.service.CancelDetailInfo CancelDetail) {
        // cancelDetail is not registered for change notifications, so the views only refresh from
        // it when this setter or invalidateAll runs again.
        this.cancelDetail = CancelDetail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDeviceInfo(@Nullable SearchViewModel titleModel) {
        // Slot 2 observes the new title model, so a whole-object change from it sets 0x4 again
        // through onChangeDeviceInfo; passing null only clears the slot.
        updateRegistration(2, titleModel);
        this.titleModel = titleModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CancelReasonPresenter viewModel) {
        // Slot 4 tracks only whole-object changes of the presenter. Its cancelTitle,
        // confirmEnabled and cancelHint fields are registered in slots 0, 1 and 3 during
        // executeBindings, where 0x10 forces each of those branches to re-read them.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title bar so both bindings observe under one lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used with updateRegistration, so this switch must stay
        // in step with the slots chosen in the setters and in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDeviceInfo((SearchViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((CancelReasonPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only fieldId 0, the whole-field notification an ObservableField sends from set, marks
        // the bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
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
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CancelReasonPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        java.lang.String viewModelTextGet = null;
        java.lang.String cancelDetailReleaseText = null;
        java.lang.String cancelDetailCancelType = null;
        CancelDetailInfo cancelDetail = this.cancelDetail;
        java.lang.String cancelDetailReleasePrice = null;
        SearchViewModel titleModel = this.titleModel;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        boolean viewModelEnabledGet = false;
        CancelReasonPresenter viewModel = this.viewModel;
        java.lang.String cancelDetailBottonText = null;
        int deviceInfo = 0;
        java.lang.String viewModelHintGet = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.String yangReleasePrice = null;
        boolean stringEqualsCancelTypeSJSFPT = false;
        boolean cancelTypeIsPositizeAmount = false;
        int viewModelEnabledGetViewsGetColor = 0;
        int showSku = 0;
        ConditionalAction<View> viewModelSubmitCommand = null;
        ConditionalAction<View> viewModelCancelReviewCommand = null;

        // 0x60 means cancelDetail changed (0x20) or a full rebind (0x40). With a null cancelDetail
        // the four strings stay null and the type test below is false.
        if ((dirtyFlags & 0x60L) != 0) {
                    if (cancelDetail != null) {
                        cancelDetailReleaseText = cancelDetail.getRelease_text();
                        cancelDetailReleasePrice = cancelDetail.getRelease_price();
                        cancelDetailCancelType = cancelDetail.getCancel_type();
                        cancelDetailBottonText = cancelDetail.getBotton_text();
                    }
                    // The root's visibility value comes from ViewUtils.goneIfEmpty applied to the
                    // whole cancelDetail object.
                    deviceInfo = ViewUtils.goneIfEmpty(cancelDetail);
                    // Puts the R.string.yang resource text, read through titleText's resources, in
                    // front of the release price.
                    yangReleasePrice = titleText.getResources().getString(R.string.yang) + cancelDetailReleasePrice;
                    // TextUtils.equals accepts null, so a missing cancel type simply gives false
                    // here.
                    stringEqualsCancelTypeSJSFPT = TextUtils.equals("2", cancelDetailCancelType);
                // Records the branch taken in the local copy only, 0x100 for type "2" and 0x80
                // otherwise; 0x100 is what gates the isPositiveAmount call further down.
                if((dirtyFlags & 0x60L) != 0) {
                    if(stringEqualsCancelTypeSJSFPT) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // 0x5b = 0x40 + 0x10 + 0x8 + 0x2 + 0x1, every bit whose value depends on the presenter or
        // one of its observable fields.
        if ((dirtyFlags & 0x5bL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        viewModelText = viewModel.cancelTitle;
                    }
                    // Re-registering slot 0 on each pass moves the observer to the current
                    // cancelTitle field, or drops it when the presenter or the field is null.
                    updateRegistration(0, viewModelText);
                    if (viewModelText != null) {
                        viewModelTextGet = viewModelText.get();
                    }
            }
            // The commands are plain fields with no observation of their own, so only a new
            // presenter or a full rebind re-reads them.
            if ((dirtyFlags & 0x50L) != 0) {
                    if(viewModel != null) {
                        viewModelCancelReviewCommand = viewModel.confirmCommand;
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.confirmEnabled;
                    }
                    updateRegistration(1, viewModelEnabled);
                    if (viewModelEnabled != null) {
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                // Local-only bits 0x400 (enabled) and 0x200 (disabled) record which colour branch
                // was taken.
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // confirmEnabled true picks R.color.colorAccent; false, or a null presenter or
                // field (which leaves the value false), picks the colorAccent_translation colour.
                if (viewModelEnabledGet) {
                    viewModelEnabledGetViewsGetColor = getColorFromResource(bottomButton, R.color.colorAccent);
                }
                else {
                    viewModelEnabledGetViewsGetColor = getColorFromResource(bottomButton, com.lorrotix.pay.R.color.colorAccent_translation);
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if(viewModel != null) {
                        viewModelHint = viewModel.cancelHint;
                    }
                    updateRegistration(3, viewModelHint);
                    if (viewModelHint != null) {
                        viewModelHintGet = viewModelHint.get();
                    }
            }
        }
        // Reached only when cancelDetail changed and the type is "2"; otherwise
        // cancelTypeIsPositizeAmount keeps its false default.
        if ((dirtyFlags & 0x100L) != 0) {
                    cancelTypeIsPositizeAmount = StringUtils.isPositiveAmount(cancelDetailReleasePrice);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                    // The price row depends on both conditions: for example, type "1" always hands
                    // false to goneIfFalse whatever the price, and type "2" hands over the result
                    // of isPositiveAmount.
                    showSku = ViewUtils.goneIfFalse(stringEqualsCancelTypeSJSFPT ? cancelTypeIsPositizeAmount : false);
        }
        // 0x44 means a new title model or a full rebind, which pushes the model into the included
        // title bar.
        if ((dirtyFlags & 0x44L) != 0) {
                    this.titleLayout.setDeviceInfo(titleModel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                    // rootLayout, priceLayout and the three TextViews are written together because
                    // all of them derive only from cancelDetail.
                    this.rootLayout.setVisibility(deviceInfo);
                    this.priceLayout.setVisibility(showSku);
                            TextBindingAdapter.setText(this.titleText, yangReleasePrice);
                            TextBindingAdapter.setText(this.subtitleText, cancelDetailReleaseText);
                            TextBindingAdapter.setText(this.bottomButton, cancelDetailBottonText);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                    // skuLayout taps go to the presenter's submitCommand and bottomButton taps to
                    // its confirmCommand; with no presenter both receive null commands.
                    ClickBindingAdapter.setOnClickCommand(this.skuLayout, viewModelSubmitCommand, false);
                    ClickBindingAdapter.setOnClickCommand(this.bottomButton, viewModelCancelReviewCommand, false);
        }
        // releasePriceText shows the presenter's cancelTitle, not the release price from
        // cancelDetail.
        if ((dirtyFlags & 0x51L) != 0) {
                            TextBindingAdapter.setText(this.releasePriceText, viewModelTextGet);
        }
        // 0x58 covers a cancelHint change, a new presenter or a full rebind.
        if ((dirtyFlags & 0x58L) != 0) {
                            TextBindingAdapter.setText(this.phoneEdit, ((java.lang.String) viewModelHintGet));
        }
        if ((dirtyFlags & 0x40L) != 0) {
                            // Attached only when 0x40 is set, as by the constructor's
                            // invalidateAll, so the ordinary passes caused by typing do not attach
                            // the listener again.
                            TextBindingAdapter.setTextWatcher(this.phoneEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x52L) != 0) {
                            // Background colour and enabled state both follow viewModel.confirmEnabled,
                            // so they change together.
                            BackgroundBindingAdapter.setBackground(this.bottomButton, ColorConverter.toDrawable(viewModelEnabledGetViewsGetColor));
                            this.bottomButton.setEnabled(viewModelEnabledGet);
        }
        // Runs the title bar's pending bindings in this same pass, after its model was set above.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
