/*
 * Binds an order-confirmation screen from five variables: pay state, page model, order pay detail,
 * order confirm view model and order confirm info. They arrive through setVariable or their
 * setters. Each setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the same lock, derives texts, visibilities and click commands,
 * and writes only the views whose mask matched. Observables read from the view model, plus the pay
 * state and page model objects, are registered by local id so onFieldChange can set the same bits
 * when they change. Three included bindings get the lifecycle owner and are invalidated, fed their
 * variables and executed after this binding's own views.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.RemoteMessageViewModel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.ItemInfo;
import com.qualador.airent.model.submit.NewTextData;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.PlaceOrderDetailInfo;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.airent.model.submit.PhoneNumPackageInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.model.submit.TipsInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

import java.util.ArrayList;

/**
 * The bindings array filled by mapBindings has 38 slots: slots 33 to 35 hold the included layouts,
 * and slots 36 and 37 hold the views found by resource id.
 */
public class OrderConfirmBindingImpl extends OrderSubmitBinding  {

    /**
     * Tells mapBindings which host slot includes which layout: slot 0 includes the title layout
     * into slot 33, slot 2 the expire dispose layout into 34, and slot 1 the remote district
     * layout into 35. The size 38 must equal the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag: sv goes to slot 36 and rv_vas to slot
     * 37, which the constructor casts to ScrollView and RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{33}, new int[]{com.qualador.airent.R.layout.title_layout});
        sIncludes.setIncludes(2, new String[]{"include_order_confirm_expire_dispose"}, new int[]{34}, new int[]{com.qualador.airent.R.layout.include_order_confirm_expire_dispose});
        sIncludes.setIncludes(1, new String[]{"include_remote_district"}, new int[]{35}, new int[]{com.qualador.airent.R.layout.include_remote_district});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.sv, 36);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_vas, 37);
    }
    /**
     * Pending-change bits, read and written only under synchronized(this). Bits 0x1 to 0x1000 each
     * stand for one variable or registered observable, and 0x2000 means rebind everything. Every
     * mask tested in executeBindings includes 0x2000. The initial -1 sets all bits until the
     * constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final TitleLayoutBinding mIncludedTitle;
    @NonNull
    private final LinearLayout mLayoutHeader;
    @NonNull
    private final FrameLayout mFrameHeader;
    @NonNull
    private final TextView mTextHeader;
    @NonNull
    private final FrameLayout mFrameAddress;
    @NonNull
    private final TextView mTextName;
    @NonNull
    private final TextView mTextAddressArrow;
    @NonNull
    private final LinearLayout mLayoutService;
    @NonNull
    private final LinearLayout mLayoutDelivery;
    @NonNull
    private final TextView mTextCoupon;
    @NonNull
    private final TextView mTextDeliveryType;
    @NonNull
    private final TextView mTextFuyang;
    @NonNull
    private final TextView mTextArrowTwo;
    @NonNull
    private final TextView mTextServiceArrow;
    @NonNull
    private final TextView mTextPeriod;
    @NonNull
    private final TextView mTextChooseService;
    @NonNull
    private final LinearLayout mLayoutChooseService;
    @NonNull
    private final TextView mTextChooseTips;
    @NonNull
    private final LinearLayout mLayoutTipsBox;
    @NonNull
    private final TextView mTextAgreement;
    @NonNull
    private final TextView mTextTips;
    @NonNull
    private final RelativeLayout mLayoutRelative;

    public OrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the 38-slot array that the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private OrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable ids, matching cases 0 to 10 in onFieldChange.
        // The positional casts must follow the super constructor's parameter order, or a view
        // lands in the wrong field or the cast fails.
        super(bindingComponent, root, 11
            , (AgreementConfirmView) bindings[31]
            , (TextView) bindings[12]
            , (OrderConfirmExpireDisposeBinding) bindings[34]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[30]
            , (ArrowItemBinding) bindings[35]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[37]
            , (ScrollView) bindings[36]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            );
        // Clearing the tags drops the markers mapBindings used to locate each view once they are
        // no longer needed for mapping.
        this.agreementView.setTag(null);
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.layoutPayment.setTag(null);
        this.layoutDiscount.setTag(null);
        this.mIncludedTitle = (TitleLayoutBinding) bindings[33];
        // Registers the title binding as a child of this one, so it is handled together with this
        // binding's own views.
        setContainedBinding(this.mIncludedTitle);
        this.mLayoutHeader = (LinearLayout) bindings[0];
        this.mLayoutHeader.setTag(null);
        this.mFrameHeader = (FrameLayout) bindings[1];
        this.mFrameHeader.setTag(null);
        this.mTextHeader = (TextView) bindings[15];
        this.mTextHeader.setTag(null);
        this.mFrameAddress = (FrameLayout) bindings[16];
        this.mFrameAddress.setTag(null);
        this.mTextName = (TextView) bindings[17];
        this.mTextName.setTag(null);
        this.mTextAddressArrow = (TextView) bindings[18];
        this.mTextAddressArrow.setTag(null);
        this.mLayoutService = (LinearLayout) bindings[19];
        this.mLayoutService.setTag(null);
        this.mLayoutDelivery = (LinearLayout) bindings[2];
        this.mLayoutDelivery.setTag(null);
        this.mTextCoupon = (TextView) bindings[20];
        this.mTextCoupon.setTag(null);
        this.mTextDeliveryType = (TextView) bindings[21];
        this.mTextDeliveryType.setTag(null);
        this.mTextFuyang = (TextView) bindings[22];
        this.mTextFuyang.setTag(null);
        this.mTextArrowTwo = (TextView) bindings[23];
        this.mTextArrowTwo.setTag(null);
        this.mTextServiceArrow = (TextView) bindings[24];
        this.mTextServiceArrow.setTag(null);
        this.mTextPeriod = (TextView) bindings[25];
        this.mTextPeriod.setTag(null);
        this.mTextChooseService = (TextView) bindings[27];
        this.mTextChooseService.setTag(null);
        this.mLayoutChooseService = (LinearLayout) bindings[28];
        this.mLayoutChooseService.setTag(null);
        this.mTextChooseTips = (TextView) bindings[29];
        this.mTextChooseTips.setTag(null);
        this.mLayoutTipsBox = (LinearLayout) bindings[3];
        this.mLayoutTipsBox.setTag(null);
        this.mTextAgreement = (TextView) bindings[32];
        this.mTextAgreement.setTag(null);
        this.mTextTips = (TextView) bindings[4];
        this.mTextTips.setTag(null);
        this.mLayoutRelative = (RelativeLayout) bindings[6];
        this.mLayoutRelative.setTag(null);
        this.stepList.setTag(null);
        this.summaryText.setTag(null);
        this.totalText.setTag(null);
        this.amountText.setTag(null);
        this.hintText.setTag(null);
        this.noteText.setTag(null);
        this.tipText.setTag(null);
        View view = root;
        // setRootTag associates root with this binding. invalidateAll then schedules the first
        // full pass, so views are populated even before any variable is set.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x2000 alone already satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x2000L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated explicitly
        // before requestRebind schedules the pass.
        mIncludedTitle.invalidateAll();
        includeOrderStep.invalidateAll();
        includeStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. The included bindings are then
        // asked in turn, and any pending one makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedTitle.hasPendingBindings()) {
            return true;
        }
        if (includeOrderStep.hasPendingBindings()) {
            return true;
        }
        if (includeStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts variable ids 18, 3, 15, 2 and 4 and hands each to its setter. Any other id
        // returns false and changes nothing. A non-null value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (18 == variableId) {
            setPayState((RemoteMessageViewModel) variable);
        }
        else if (3 == variableId) {
            setPageModel((SearchViewModel) variable);
        }
        else if (15 == variableId) {
            setOrderPayDetailInfo((PlaceOrderDetailInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel) variable);
        }
        else if (4 == variableId) {
            setOrderConfirmInfo((OrderConfirmInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayState(@Nullable RemoteMessageViewModel payState) {
        // Local id 3 ties payState to onChangeTitleViewModel, which sets the same bit 0x8. Both a
        // new assignment and a change signalled by the object end with includeStep receiving
        // payState.
        updateRegistration(3, payState);
        this.payState = payState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPageModel(@Nullable SearchViewModel pageModel) {
        // Local id 5 pairs with onChangeOverdueViewModel on bit 0x20. Only mIncludedTitle reads
        // pageModel, in the 0x2020 block.
        updateRegistration(5, pageModel);
        this.pageModel = pageModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOrderPayDetailInfo(@Nullable PlaceOrderDetailInfo orderPayDetailInfo) {
        // This object is never registered for callbacks, so only a new call to this setter sets
        // 0x800 and refreshes the period and service views.
        this.orderPayDetailInfo = orderPayDetailInfo;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel viewModel) {
        // Local id 6 and bit 0x40. This bit is part of the masks 0x2040, 0x2044, 0x2052, 0x20c0,
        // 0x2140 and 0x2240, so a new view model re-reads its commands, count, label, flags and
        // agreement field.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo) {
        // Stored without registration, like orderPayDetailInfo. Bit 0x1000 (mask 0x3000) drives
        // every view filled from the package, sku, delivery, tips and agreement parts.
        this.orderConfirmInfo = orderConfirmInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three included bindings so they share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mIncludedTitle.setLifecycleOwner(lifecycleOwner);
        includeOrderStep.setLifecycleOwner(lifecycleOwner);
        includeStep.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change callback by the local id given at registration. In executeBindings,
        // id 1 is couponAmount, 2 and 7 are dataLoaded, 4 is selectedCouponCount, 8 is
        // agreementChecked and 9 is couponLabel, and the setters register ids 3, 5 and 6. An
        // unknown local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRemoteDistrict((ArrowItemBinding) object, fieldId);
            case 1 :
                return onChangeFieldText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFieldFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleViewModel((RemoteMessageViewModel) object, fieldId);
            case 4 :
                return onChangeFieldCount((ObservableInt) object, fieldId);
            case 5 :
                return onChangeOverdueViewModel((SearchViewModel) object, fieldId);
            case 6 :
                return onChangeOrderViewModel((com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel) object, fieldId);
            case 7 :
                return onChangeFieldSwitch((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFieldToggle((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeFieldLabel((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeExpireDispose((OrderConfirmExpireDisposeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: fieldId 0 sets its single bit (here 0x1) and returns
     * true, and any other fieldId returns false without touching the flags.
     */
    private boolean onChangeRemoteDistrict(ArrowItemBinding RemoteDistrict, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is couponAmount, registered only while the coupon count is positive. Bit 0x2 is
     * in mask 0x2052, so a new amount rebuilds the mTextFuyang text.
     */
    private boolean onChangeFieldText(ObservableField<String> fieldText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the view model's dataLoaded field. Bit 0x4 drives mLayoutService visibility
     * through mask 0x2044.
     */
    private boolean onChangeFieldFlag(ObservableBoolean fieldFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleViewModel(RemoteMessageViewModel TitleViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-evaluates hasCount, which chooses between the amount text and the text_40 string
     * for mTextFuyang.
     */
    private boolean onChangeFieldCount(ObservableInt fieldCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverdueViewModel(SearchViewModel OverdueViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderViewModel(com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel OrderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 is dataLoaded again, registered under its own id. Bit 0x80 refreshes the service
     * arrow and stepList visibility.
     */
    private boolean onChangeFieldSwitch(ObservableBoolean fieldSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 is agreementChecked. Bit 0x100 rebinds agreementView's checked state.
     */
    private boolean onChangeFieldToggle(ObservableBoolean fieldToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 is couponLabel. Bit 0x200 rewrites mTextDeliveryType.
     */
    private boolean onChangeFieldLabel(ObservableField<String> fieldLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpireDispose(OrderConfirmExpireDisposeBinding ExpireDispose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving while views are being written sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        RemoteMessageViewModel payState = this.payState;
        SearchViewModel pageModel = this.pageModel;
        PlaceOrderDetailInfo orderPayDetailInfo = this.orderPayDetailInfo;
        com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel viewModel = this.viewModel;
        OrderConfirmInfo orderConfirmInfo = this.orderConfirmInfo;
        // each dirty bit marks a variable or observable whose views have to be rebound
        int chooseTipsVisibility;
        String chooseServiceTips;
        String chooseService;
        String periodText;
        int serviceVisibility;
        // Period and service values depend only on orderPayDetailInfo (0x800) or a full rebind.
        // With a null info every text is null and the visibility helpers receive null.
        if ((dirtyFlags & 0x2800L) != 0) {
            ArrayList<ItemInfo> service;
            String rentPeriod;
            if (orderPayDetailInfo != null) {
                chooseServiceTips = orderPayDetailInfo.getChoose_service_tips();
                chooseService = orderPayDetailInfo.getChoose_service();
                service = orderPayDetailInfo.getService();
                rentPeriod = orderPayDetailInfo.getRent_period();
            }
            else {
                rentPeriod = null;
                chooseServiceTips = null;
                chooseService = null;
                service = null;
            }
            chooseTipsVisibility = com.qualador.airent.util.VisibilityUtil.textVisibility(chooseServiceTips);
            serviceVisibility = com.qualador.airent.util.VisibilityUtil.serviceVisibility(service);
            String periodPrefix = mTextPeriod.getResources().getString(com.lorrotix.pay.R.string.gong) + rentPeriod;
            // The period text is built by concatenation: the gong string, then rentPeriod, then
            // the text_10 string; a rentPeriod of "12" sits between the two resources.
            periodText = periodPrefix + mTextPeriod.getResources().getString(com.lorrotix.pay.R.string.text_10);
        }
        else {
            // These defaults never reach a view, because the matching write block at the end is
            // gated by the same 0x2800 mask.
            serviceVisibility = 0;
            chooseTipsVisibility = 0;
            chooseServiceTips = null;
            chooseService = null;
            periodText = null;
        }
        ObservableBoolean agreementStatus;
        boolean hasCount;
        ConditionalAction<View> tipsClickCommand;
        ConditionalAction<View> payTypeCommand;
        ConditionalAction<View> openServiceDetailsCommand;
        String label;
        int payTypeVisibility;
        ConditionalAction<View> editAddressCommand;
        ConditionalAction<View> overdueCommand;
        int dataLoadedVisibility;
        // 0x23d6 is 0x2000 plus the view model bit 0x40 and its observable bits 0x2, 0x4, 0x10,
        // 0x80, 0x100 and 0x200. The inner checks narrow it per value.
        if ((dirtyFlags & 0x23d6L) != 0) {
            // Commands are plain fields of the view model, so only a new view model (0x40) or a
            // full rebind re-reads them. A null view model yields null commands.
            if ((dirtyFlags & 0x2040L) != 0 && viewModel != null) {
                overdueCommand = viewModel.packageDetailClickCommand;
                payTypeCommand = viewModel.placeOrderClickCommand;
                openServiceDetailsCommand = viewModel.couponClickCommand;
                tipsClickCommand = viewModel.tipsClickCommand;
                editAddressCommand = viewModel.addressClickCommand;
            }
            else {
                editAddressCommand = null;
                tipsClickCommand = null;
                payTypeCommand = null;
                overdueCommand = null;
                openServiceDetailsCommand = null;
            }
            if ((dirtyFlags & 0x2044L) != 0) {
                ObservableBoolean payType;
                if (viewModel != null) {
                    payType = viewModel.dataLoaded;
                }
                else {
                    payType = null;
                }
                // Registration happens at read time, so local id 2 always follows the field of the
                // view model currently in use, or nothing when it is null.
                updateRegistration(2, payType);
                // A missing field is treated as false before flagVisibility maps it.
                payTypeVisibility = com.qualador.airent.util.VisibilityUtil.flagVisibility(payType != null ? payType.get() : false);
            }
            else {
                payTypeVisibility = 0;
            }
            // The coupon mask joins the count bit 0x10, the amount bit 0x2 and the view model bit
            // 0x40.
            long countFlags = dirtyFlags & 0x2052L;
            if (countFlags != 0) {
                ObservableInt currentCount;
                if (viewModel != null) {
                    currentCount = viewModel.selectedCouponCount;
                }
                else {
                    currentCount = null;
                }
                updateRegistration(4, currentCount);
                // For example, selectedCouponCount 2 gives hasCount true and marker 0x80000, so
                // the amount text is built below. A count of 0, or a null field, gives marker
                // 0x40000 and the text_40 string.
                hasCount = (currentCount != null ? currentCount.get() : 0) > 0;
                if (countFlags != 0) {
                    if (hasCount) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            else {
                hasCount = false;
            }
            if ((dirtyFlags & 0x20c0L) != 0) {
                ObservableBoolean dataLoaded;
                if (viewModel != null) {
                    dataLoaded = viewModel.dataLoaded;
                }
                else {
                    dataLoaded = null;
                }
                // The same dataLoaded field as local id 2, registered separately under id 7, so
                // its change sets 0x80.
                updateRegistration(7, dataLoaded);
                dataLoadedVisibility = com.qualador.airent.util.VisibilityUtil.flagVisibility(dataLoaded != null ? dataLoaded.get() : false);
            }
            else {
                dataLoadedVisibility = 0;
            }
            if ((dirtyFlags & 0x2140L) != 0) {
                if (viewModel != null) {
                    agreementStatus = viewModel.agreementChecked;
                }
                else {
                    agreementStatus = null;
                }
                // The ObservableBoolean itself, not its value, is what
                // AgreementConfirmView.bindChecked receives in the write phase.
                updateRegistration(8, agreementStatus);
                if (agreementStatus != null) {
                    agreementStatus.get();
                }
            }
            else {
                agreementStatus = null;
            }
            if ((dirtyFlags & 0x2240L) != 0) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.couponLabel;
                }
                else {
                    labelField = null;
                }
                // Local id 9. A null view model or null field leaves the label null.
                updateRegistration(9, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
                else {
                    label = null;
                }
            }
            else {
                label = null;
            }
        }
        else {
            tipsClickCommand = null;
            payTypeCommand = null;
            openServiceDetailsCommand = null;
            label = null;
            payTypeVisibility = 0;
            editAddressCommand = null;
            agreementStatus = null;
            dataLoadedVisibility = 0;
            overdueCommand = null;
            hasCount = false;
        }
        // orderFlags is nonzero for a new orderConfirmInfo (0x1000) or a full rebind. Each nested
        // getter is skipped when its parent is null, falling back to null.
        long orderFlags = dirtyFlags & 0x3000L;
        int tipsType;
        boolean tipsTypeOne;
        int tipsTypeOneVisibility;
        String packageName;
        int newTextVisibility;
        String skuNameText;
        int agreementVisibility;
        String userPhone;
        String confirmOrderMsg;
        int deliveryVisibility;
        String skuImgUrl;
        String userName;
        int packageNameVisibility;
        int orderConfirmVisibility;
        int missingDeliveryVisibility;
        String userAddress;
        String tipsTitleText;
        if (orderFlags != 0) {
            PhoneNumPackageInfo packageInfo;
            NewTextData newTextData;
            SkuInfoSmall skuInfo;
            OtherInfo otherInfo;
            DeliveryInfo deliveryInfo;
            if (orderConfirmInfo != null) {
                packageInfo = orderConfirmInfo.getPackage_info();
                newTextData = orderConfirmInfo.getNew_text_data();
                skuInfo = orderConfirmInfo.getSku_info();
                otherInfo = orderConfirmInfo.getOther_info();
                deliveryInfo = orderConfirmInfo.getDelivery_info();
            }
            else {
                packageInfo = null;
                newTextData = null;
                skuInfo = null;
                otherInfo = null;
                deliveryInfo = null;
            }
            // Visibility is decided from the whole info object, null included, independently of
            // its parts.
            orderConfirmVisibility = com.qualador.airent.util.VisibilityUtil.orderConfirmVisibility(orderConfirmInfo);
            if (packageInfo != null) {
                packageName = packageInfo.getName();
            }
            else {
                packageName = null;
            }
            confirmOrderMsg = newTextData != null ? newTextData.getConfirm_order_msg() : null;
            newTextVisibility = com.qualador.airent.util.VisibilityUtil.newTextVisibility(newTextData);
            missingDeliveryVisibility = com.qualador.airent.util.VisibilityUtil.missingDeliveryVisibility(deliveryInfo);
            deliveryVisibility = com.qualador.airent.util.VisibilityUtil.deliveryVisibility(deliveryInfo);
            String skuName;
            if (skuInfo != null) {
                skuImgUrl = skuInfo.getSku_img_url();
                skuName = skuInfo.getSku_name();
            }
            else {
                skuName = null;
                skuImgUrl = null;
            }
            TipsInfo tipsInfo;
            ArrayList<AgreementInfo> agreementInfo;
            if (otherInfo != null) {
                tipsInfo = otherInfo.getTips_info();
                agreementInfo = otherInfo.getAgreement_info();
            }
            else {
                agreementInfo = null;
                tipsInfo = null;
            }
            // Delivery name, address and phone go to hintText, summaryText and noteText, and a
            // null deliveryInfo clears all three.
            if (deliveryInfo != null) {
                userName = deliveryInfo.getUser_name();
                userAddress = deliveryInfo.getUser_address();
                userPhone = deliveryInfo.getUser_phone();
            }
            else {
                userPhone = null;
                userName = null;
                userAddress = null;
            }
            packageNameVisibility = com.qualador.airent.util.VisibilityUtil.textVisibility(packageName);
            skuNameText = com.qualador.commonlib.utils.StringUtils.nullToEmpty(skuName);
            boolean hasAgreement = com.qualador.commonlib.utils.ListUtils.isNotEmpty(agreementInfo);
            String tipsTitle;
            if (tipsInfo != null) {
                tipsTitle = tipsInfo.getTips_title();
                tipsType = tipsInfo.getTips_type();
            }
            else {
                // A missing tipsInfo counts as tips type 0 with a null title.
                tipsType = 0;
                tipsTitle = null;
            }
            agreementVisibility = com.qualador.airent.util.VisibilityUtil.flagVisibility(hasAgreement);
            tipsTitleText = com.qualador.commonlib.utils.StringUtils.nullToEmpty(tipsTitle);
            // Type 1 sets markers 0x20000 and 0x200000. Any other type sets 0x10000 and 0x100000,
            // and only the latter lets the type-2 check below pass.
            tipsTypeOne = tipsType == 1;
            if (orderFlags != 0) {
                if (tipsTypeOne) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so amountText shows only for tips type 1.
            tipsTypeOneVisibility = tipsTypeOne ? 0 : 8;
        }
        else {
            skuImgUrl = null;
            deliveryVisibility = 0;
            newTextVisibility = 0;
            orderConfirmVisibility = 0;
            userAddress = null;
            tipsTitleText = null;
            tipsTypeOne = false;
            tipsType = 0;
            missingDeliveryVisibility = 0;
            skuNameText = null;
            agreementVisibility = 0;
            packageName = null;
            packageNameVisibility = 0;
            confirmOrderMsg = null;
            userPhone = null;
            userName = null;
            tipsTypeOneVisibility = 0;
        }
        String fuyangText;
        // Reached only after hasCount set marker 0x80000. couponAmount is registered under local
        // id 1 and its value is appended to the fuyang string.
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableField<String> fuyang;
            if (viewModel != null) {
                fuyang = viewModel.couponAmount;
            }
            else {
                fuyang = null;
            }
            updateRegistration(1, fuyang);
            String fuyangValue = fuyang != null ? fuyang.get() : null;
            fuyangText = mTextFuyang.getResources().getString(com.lorrotix.pay.R.string.fuyang) + fuyangValue;
        }
        else {
            fuyangText = null;
        }
        // The tips box shows for type 2 through this check and for type 1 through the override
        // below. For example, type 2 gives showTips true and the box is visible, while type 0 or 3
        // gives GONE.
        boolean showTips = (dirtyFlags & 0x100000L) != 0 && tipsType == 2;
        if ((dirtyFlags & 0x2052L) != 0) {
            // With no selected coupon, the text_40 string replaces whatever amount text was built
            // above.
            if (!hasCount) {
                fuyangText = mTextFuyang.getResources().getString(com.lorrotix.pay.R.string.text_40);
            }
        }
        else {
            // Cleared when the count mask is absent, matching the guard on the mTextFuyang write.
            fuyangText = null;
        }
        long tipsFlags = dirtyFlags & 0x3000L;
        int tipsVisibility;
        if (tipsFlags != 0) {
            if (tipsTypeOne) {
                showTips = true;
            }
            if (tipsFlags != 0) {
                dirtyFlags = showTips ? dirtyFlags | 0x8000L : dirtyFlags | 0x4000L;
            }
            // tipsVisibility is written to mLayoutTipsBox inside the 0x3000 block.
            tipsVisibility = showTips ? 0 : 8;
        }
        else {
            tipsVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2140L) != 0) {
            // agreementView is bound to the field itself, so later checked changes reach it
            // through that field.
            AgreementConfirmView.bindChecked(this.agreementView, agreementStatus);
        }
        // All views fed by orderConfirmInfo are rewritten together whenever that object changes or
        // a full rebind runs.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.agreementView.setVisibility(agreementVisibility);
            ImageBindingAdapter.loadImageWithPlaceholder(this.closeIcon, skuImgUrl);
            this.layoutPayment.setVisibility(deliveryVisibility);
            this.layoutDiscount.setVisibility(newTextVisibility);
            this.mLayoutHeader.setVisibility(orderConfirmVisibility);
            TextBindingAdapter.setText(this.mTextHeader, skuNameText);
            this.mFrameAddress.setVisibility(packageNameVisibility);
            TextBindingAdapter.setText(this.mTextName, packageName);
            this.mLayoutTipsBox.setVisibility(tipsVisibility);
            TextBindingAdapter.setText(this.mTextTips, tipsTitleText);
            TextBindingAdapter.setText(this.summaryText, userAddress);
            this.totalText.setVisibility(missingDeliveryVisibility);
            this.amountText.setVisibility(tipsTypeOneVisibility);
            TextBindingAdapter.setText(this.hintText, userName);
            TextBindingAdapter.setText(this.noteText, userPhone);
            TextBindingAdapter.setText(this.tipText, confirmOrderMsg);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Icon texts come from fixed string resources, so they are written only on a full
            // rebind (0x2000).
            IconTextBindingAdapter.setIconText(this.titleText, this.titleText.getResources().getString(com.lorrotix.pay.R.string.icon_input_address2));
            IconTextBindingAdapter.setIconText(this.mTextAddressArrow, this.mTextAddressArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            IconTextBindingAdapter.setIconText(this.mTextCoupon, this.mTextCoupon.getResources().getString(com.lorrotix.pay.R.string.icon_quan));
            IconTextBindingAdapter.setIconText(this.mTextArrowTwo, this.mTextArrowTwo.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            // A new view model is forwarded to includeOrderStep and rewires five click targets:
            // package detail on mFrameAddress, coupon on mLayoutService, tips on mLayoutTipsBox,
            // place order on mTextAgreement and address on mLayoutRelative.
            this.includeOrderStep.setViewModel(viewModel);
            ImageBindingAdapter.bindClickWithView(this.mFrameAddress, overdueCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mLayoutService, openServiceDetailsCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mLayoutTipsBox, tipsClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mTextAgreement, payTypeCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mLayoutRelative, editAddressCommand, false);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            // Only the title binding consumes pageModel, and it gets it before its own pass runs
            // below.
            this.mIncludedTitle.setPageModel(pageModel);
        }
        if ((dirtyFlags & 0x2044L) != 0) {
            // mLayoutService visibility follows dataLoaded through local id 2.
            this.mLayoutService.setVisibility(payTypeVisibility);
        }
        if ((dirtyFlags & 0x2240L) != 0) {
            TextBindingAdapter.setText(this.mTextDeliveryType, label);
        }
        if ((dirtyFlags & 0x2052L) != 0) {
            // Carries either the fuyang-prefixed amount or the text_40 string chosen above.
            TextBindingAdapter.setText(this.mTextFuyang, fuyangText);
        }
        if ((dirtyFlags & 0x20c0L) != 0) {
            this.mTextServiceArrow.setVisibility(dataLoadedVisibility);
            // mTextServiceArrow and stepList share one visibility, taken from dataLoaded through
            // local id 7.
            this.stepList.setVisibility(dataLoadedVisibility);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            TextBindingAdapter.setText(this.mTextPeriod, periodText);
            TextBindingAdapter.setText(this.mTextChooseService, chooseService);
            // The service text and its container share one visibility computed from the service
            // list.
            this.mTextChooseService.setVisibility(serviceVisibility);
            this.mLayoutChooseService.setVisibility(serviceVisibility);
            TextBindingAdapter.setText(this.mTextChooseTips, chooseServiceTips);
            this.mTextChooseTips.setVisibility(chooseTipsVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // includeStep receives payState on a new assignment or when the object itself signals
            // a change (both set bit 0x8).
            this.includeStep.setArrowViewModel(payState);
        }
        // Included bindings run last, after their variables were set in this pass, so they bind
        // the same snapshot.
        executeBindingsOn(this.mIncludedTitle);
        executeBindingsOn(includeOrderStep);
        executeBindingsOn(this.includeStep);
    }
}
