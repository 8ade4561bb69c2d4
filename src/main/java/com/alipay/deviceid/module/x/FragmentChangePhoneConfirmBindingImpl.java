/*
 * Drives the order confirmation screen through Android data binding: setters and observed objects
 * mark bits in mDirtyFlags, and executeBindings later reads and clears those bits to push only the
 * affected values into views and into five included child bindings. Observable inputs are
 * registered in numbered slots through updateRegistration, and onFieldChange turns a change in
 * slot n into bit 1<<n. The price scheme, order confirmation and price detail objects are not
 * observed, so they refresh only when their setters run again. The agreement check box is two-way:
 * a view model flag drives its checked state, and an inverse listener writes the user's taps back
 * into that flag.
 */
package com.alipay.deviceid.module.x;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.alipay.deviceid.module.binding.AddressEditViewModel;
import com.alipay.deviceid.module.binding.ArrowItemBinding;
import com.alipay.deviceid.module.binding.ChangePhoneConfirmViewModel;
import com.alipay.deviceid.module.binding.ConditionalAction;
import com.alipay.deviceid.module.binding.ExpandableBindingBase;
import com.alipay.deviceid.module.binding.FuturePlansViewModel;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.OrderConfirmBindingBase;
import com.alipay.deviceid.module.binding.OrderPriceDetailBindingBase;
import com.alipay.deviceid.module.binding.PriceSchemeBinding;
import com.qualador.airent.model.common.OrderPriceDetailInfo;
import com.qualador.airent.model.submit.NewTipsInfo;
import com.qualador.airent.model.submit.OldTipsInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.airent.model.submit.PriceSchemeInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.ViewUtils;
import com.qualador.airent.view.CouponContener;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

/**
 * Binds the order confirmation layout and its included layouts. Dirty bits in mDirtyFlags: 0x1 to 0x200
 * follow observed slots 0 to 9, 0x400 the price scheme, 0x800 the order confirmation and 0x1000
 * the price detail.
 */
public class FragmentChangePhoneConfirmBindingImpl extends FragmentChangePhoneConfirmBinding {
    // Writes the check box state back into the view model's observable flag
    private android.databinding.InverseBindingListener mboundView18androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user toggles the box, so isChecked already holds the new state; a
            // null view model or null serviceAgreed silently drops the change.
            boolean checked = FragmentChangePhoneConfirmBindingImpl.this.mboundView18.isChecked();
            ChangePhoneConfirmViewModel viewModel = FragmentChangePhoneConfirmBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean CheckedOb = viewModel.serviceAgreed;
                // Setting the flag fires slot 2, which sets bit 0x4 and rebinds the box with the
                // same value, and that rebind does not call back into this listener.
                if (CheckedOb != null) CheckedOb.set(checked);
            }
        }
    };
    // One dirty bit per observed field or variable; 0x2000 forces a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Filled in the static block: for each parent view index, the layouts included under it and
     * the binding indices they map to.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry only an id and no expressions, mapped to indices 25 to 28 of the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout; its visibility follows the view model's loaded flag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @Nullable
    private final OrderPriceDetailBindingBase mboundView21;
    @Nullable
    private final OrderConfirmBindingBase mboundView20;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    /**
     * Parent of the two included layouts at indices 21 and 22.
     */
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Visibility follows whether the order's vas list is empty.
     */
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final FrameLayout mboundView17;
    /**
     * Two-way bound to serviceAgreed through the inverse listener above.
     */
    @NonNull
    private final CheckBox mboundView18;
    /**
     * Shows the button title and carries the submit click action.
     */
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * The 29 here must match the slot count of sIncludes; the constructor below reads indices 0 to 28.
     */
    public FragmentChangePhoneConfirmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array by index from view tags,
        // sIncludes and sViewsWithIds; the private constructor then casts each slot to its known
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentChangePhoneConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 0 to 19 are this layout's own views, 20 to 24 are included bindings and 25 to 28
        // are views with ids; the 10 is the count of observer slots, 0 to 9, used by
        // onFieldChange.
        super(bindingComponent, root, 10, (PriceSchemeBinding) bindings[22], (CouponContener) bindings[27], (FrameLayout) bindings[2], (LottieAnimationView) bindings[26], (LinearLayout) bindings[25], (ArrowItemBinding) bindings[24], (TextView) bindings[28], (ExpandableBindingBase) bindings[23]);
        this.e.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings finds bound views through their tags, so each tag is cleared once the view
        // has been captured.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag((Object) null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag((Object) null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView21 = (OrderPriceDetailBindingBase) bindings[21];
        // Makes the child binding report to this one, so a change inside the included layout
        // schedules this binding's rebind.
        this.setContainedBinding(this.mboundView21);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag((Object) null);
        this.mboundView17 = (FrameLayout) bindings[17];
        this.mboundView17.setTag((Object) null);
        this.mboundView18 = (CheckBox) bindings[18];
        this.mboundView18.setTag((Object) null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag((Object) null);
        this.mboundView20 = (OrderConfirmBindingBase) bindings[20];
        this.setContainedBinding(this.mboundView20);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        // Ties this binding to the root view so it can be looked up again from the view.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2000 is part of every mask in executeBindings, so this single bit makes the
            // next pass recompute and write all values.
            this.mDirtyFlags = 8192L;
        }

        // Children keep their own dirty flags, so each must be invalidated too, before the rebind
        // is requested.
        this.mboundView20.invalidateAll();
        this.mboundView21.invalidateAll();
        this.priceScheme.invalidateAll();
        this.vasList.invalidateAll();
        this.remoteDistrict.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; the children are asked afterwards, stopping at
            // the first that reports pending work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView20.hasPendingBindings()) {
            return true;
        } else if (this.mboundView21.hasPendingBindings()) {
            return true;
        } else if (this.priceScheme.hasPendingBindings()) {
            return true;
        } else if (this.vasList.hasPendingBindings()) {
            return true;
        } else {
            return this.remoteDistrict.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps generated variable ids to setters; false tells the caller the id belongs to no
        // variable here, and a known id given a value of the wrong type throws ClassCastException
        // at the cast.
        if (10 == variableId) {
            this.setAddressEditViewModel((AddressEditViewModel) variable);
        } else if (11 == variableId) {
            this.setPriceSchemeInfo((PriceSchemeInfo) variable);
        } else if (12 == variableId) {
            this.setVasListViewModel((VasListViewModel) variable);
        } else if (13 == variableId) {
            this.setFuturePlansViewModel((FuturePlansViewModel) variable);
        } else if (4 == variableId) {
            this.setOrderConfirmInfo((OrderConfirmInfo) variable);
        } else if (21 == variableId) {
            this.setOrderPriceDetail((OrderPriceDetailInfo) variable);
        } else if (18 == variableId) {
            this.setRemoteMessageViewModel((RemoteMessageViewModel) variable);
        } else if (2 == variableId) {
            this.setViewModel((ChangePhoneConfirmViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setAddressEditViewModel(@Nullable AddressEditViewModel addressEditViewModel) {
        // Slot 1 is the id the change dispatcher sends to the AddressEditViewModel handler, which sets the same bit
        // 0x2 as this setter.
        this.updateRegistration(1, addressEditViewModel);
        this.addressEditViewModel = addressEditViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(10);
        // The setter only marks a bit and schedules a pass; the views change later in
        // executeBindings, not here.
        super.requestRebind();
    }

    @Override
    public void setPriceSchemeInfo(@Nullable PriceSchemeInfo priceSchemeInfo) {
        // No updateRegistration here: changes made inside the same PriceSchemeInfo object are not
        // seen until this setter is called again.
        this.priceSchemeInfo = priceSchemeInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setVasListViewModel(@Nullable VasListViewModel vasListViewModel) {
        // Slot 3 matches the VasListViewModel handler, which sets the same bit 0x8 as this setter.
        this.updateRegistration(3, vasListViewModel);
        this.vasListViewModel = vasListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setFuturePlansViewModel(@Nullable FuturePlansViewModel futurePlansViewModel) {
        // Slot 4 and bit 0x10 pair up the same way for FuturePlansViewModel.
        this.updateRegistration(4, futurePlansViewModel);
        this.futurePlansViewModel = futurePlansViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo) {
        // Unobserved like the price scheme; bit 0x800 is the one executeBindings tests with mask
        // 10240 (0x2800).
        this.orderConfirmInfo = orderConfirmInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setOrderPriceDetail(@Nullable OrderPriceDetailInfo orderPriceDetail) {
        this.orderPriceDetail = orderPriceDetail;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setRemoteMessageViewModel(@Nullable RemoteMessageViewModel remoteMessageViewModel) {
        // Slot 6 and bit 0x40 pair up for RemoteMessageViewModel, which is handed to the remote
        // district include.
        this.updateRegistration(6, remoteMessageViewModel);
        this.remoteMessageViewModel = remoteMessageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChangePhoneConfirmViewModel viewModel) {
        // Bit 0x100 is in masks 8452, 8448 and 8480, so a new view model re-reads the agreement
        // flag, both click actions and the loaded flag.
        this.updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so their lifecycle-aware observers start and
        // stop together with this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView20.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.priceScheme.setLifecycleOwner(lifecycleOwner);
        this.vasList.setLifecycleOwner(lifecycleOwner);
        this.remoteDistrict.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true makes the
        // framework request a rebind.
        switch (localFieldId) {
            case 0:
                return this.a((ArrowItemBinding) object, fieldId);
            case 1:
                return this.a((AddressEditViewModel) object, fieldId);
            case 2:
                return this.a((ObservableBoolean) object, fieldId);
            case 3:
                return this.a((VasListViewModel) object, fieldId);
            case 4:
                return this.a((FuturePlansViewModel) object, fieldId);
            case 5:
                return this.b((ObservableBoolean) object, fieldId);
            case 6:
                return this.a((RemoteMessageViewModel) object, fieldId);
            case 7:
                return this.a((PriceSchemeBinding) object, fieldId);
            case 8:
                return this.a((ChangePhoneConfirmViewModel) object, fieldId);
            case 9:
                return this.a((ExpandableBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0, the whole-object change id, and sets bit 1<<slot;
     * other property ids return false and cause no rebind.
     */
    private boolean a(ArrowItemBinding remoteDistrict, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(AddressEditViewModel addressViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2, the serviceAgreed flag: for example serviceAgreed.set(true) sets bit 0x4, which
     * matches mask 8452 (0x2104), so the next pass calls setChecked.
     */
    private boolean a(ObservableBoolean checkedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(VasListViewModel skuViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(FuturePlansViewModel priceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5, the loaded flag: bit 0x20 matches mask 8480 (0x2120), so a change re-evaluates the
     * root visibility.
     */
    private boolean b(ObservableBoolean debitFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(RemoteMessageViewModel debitViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(PriceSchemeBinding afterSaleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(ChangePhoneConfirmViewModel couponViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean a(ExpandableBindingBase vasLayoutViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AddressEditViewModel callShopIcon = this.addressEditViewModel;
        PriceSchemeInfo priceSchemeInfo = this.priceSchemeInfo;
        VasListViewModel returnOptionState = this.vasListViewModel;
        FuturePlansViewModel lookMapIcon = this.futurePlansViewModel;
        OrderConfirmInfo orderConfirm = this.orderConfirmInfo;
        OrderPriceDetailInfo orderPriceDetail = this.orderPriceDetail;
        RemoteMessageViewModel useTextHolder = this.remoteMessageViewModel;
        ChangePhoneConfirmViewModel couponViewModel = this.viewModel;
        // Locals default to null, 0 or false, and those defaults are what the views receive when a
        // branch below is skipped because its source is null.
        String skuName = null;
        int vasVisibility = 0;
        String skuImageUrl = null;
        String oldTips = null;
        String buttonTitle = null;
        String newSkuImageUrl = null;
        String oldDebitDate = null;
        String oldSkuName = null;
        String newTips = null;
        String oldText = null;
        String newText = null;
        String newDebitDate = null;
        // 10240 is 0x2800, the order confirmation bit plus full rebind; with a null orderConfirm
        // every text below stays null and the vas list stays null.
        if ((dirtyFlags & 10240L) != 0L) {
            SkuInfoSmall skuInfo = null;
            OtherInfo otherInfo = null;
            OldTipsInfo oldTipsInfo = null;
            NewTipsInfo newTipsInfo = null;
            if (orderConfirm != null) {
                skuInfo = orderConfirm.getSku_info();
                otherInfo = orderConfirm.getOther_info();
                oldTipsInfo = orderConfirm.getOld_tips_info();
                newTipsInfo = orderConfirm.getNew_tips_info();
                buttonTitle = orderConfirm.getButton_title();
            }

            if (skuInfo != null) {
                newSkuImageUrl = skuInfo.getSku_img_url();
                skuName = skuInfo.getSku_name();
            }

            ArrayList vasList = null;
            if (otherInfo != null) {
                vasList = otherInfo.getVas_list();
            }

            if (oldTipsInfo != null) {
                oldDebitDate = oldTipsInfo.getDebit_date();
                oldSkuName = oldTipsInfo.getSku_name();
                oldTips = oldTipsInfo.getTips();
                oldText = oldTipsInfo.getText();
                // skuImageUrl comes from the old tips info and feeds mboundView4, while
                // newSkuImageUrl comes from sku_info and feeds mboundView7.
                skuImageUrl = oldTipsInfo.getSku_img_url();
            }

            if (newTipsInfo != null) {
                newText = newTipsInfo.getText();
                newDebitDate = newTipsInfo.getDebit_date();
                newTips = newTipsInfo.getTips();
            }

            vasVisibility = ViewUtils.goneIfEmpty(vasList);
        }

        int rootVisibility = 0;
        boolean isAgreed = false;
        ConditionalAction<View> vasClick = null;
        ConditionalAction<View> submitClick = null;
        // 8484 is the union of the three inner masks below, so nothing tied to the view model is
        // touched unless one of them applies.
        if ((dirtyFlags & 8484L) != 0L) {
            // 8452 is 0x2104: a new view model or a change to its serviceAgreed flag.
            if ((dirtyFlags & 8452L) != 0L) {
                ObservableBoolean isDebitLoadedFlag = null;
                if (couponViewModel != null) {
                    isDebitLoadedFlag = couponViewModel.serviceAgreed;
                }

                // Re-registers slot 2 on the current flag, so replacing the view model moves the
                // listener to the new flag; a null flag clears the registration.
                this.updateRegistration(2, isDebitLoadedFlag);
                if (isDebitLoadedFlag != null) {
                    isAgreed = isDebitLoadedFlag.get();
                }
            }

            // The click actions are plain fields, so they are read again only when the view model
            // itself is replaced (0x100) or on a full rebind.
            if ((dirtyFlags & 8448L) != 0L) {
                if (couponViewModel != null) {
                    vasClick = couponViewModel.vasClick;
                    submitClick = couponViewModel.submitClick;
                }
            }

            if ((dirtyFlags & 8480L) != 0L) {
                ObservableBoolean isLoadedFlag = null;
                if (couponViewModel != null) {
                    isLoadedFlag = couponViewModel.loaded;
                }

                // Slot 5 follows the loaded flag the same way slot 2 follows serviceAgreed.
                this.updateRegistration(5, isLoadedFlag);
                boolean isLoadedValue = false;
                if (isLoadedFlag != null) {
                    isLoadedValue = isLoadedFlag.get();
                }

                // With a null view model or flag, isLoadedValue stays false before goneUnlessTrue
                // is applied.
                rootVisibility = ViewUtils.goneUnlessTrue(isLoadedValue);
            }
        }

        // 8208 is 0x2010, the FuturePlansViewModel bit.
        if ((dirtyFlags & 8208L) != 0L) {
            this.priceScheme.setItemState(lookMapIcon);
        }

        // 9216 is 0x2400, the price scheme bit.
        if ((dirtyFlags & 9216L) != 0L) {
            this.priceScheme.setPriceScheme(priceSchemeInfo);
        }

        if ((dirtyFlags & 8480L) != 0L) {
            this.mboundView0.setVisibility(rootVisibility);
        }

        if ((dirtyFlags & 10240L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, oldText);
            TextViewBindingAdapter.setText(this.mboundView11, oldDebitDate);
            TextViewBindingAdapter.setText(this.mboundView12, newText);
            TextViewBindingAdapter.setText(this.mboundView13, newDebitDate);
            // vasVisibility is the value ViewUtils.goneIfEmpty gave for the order's vas list.
            this.mboundView16.setVisibility(vasVisibility);
            TextViewBindingAdapter.setText(this.mboundView19, buttonTitle);
            this.mboundView20.setOrderConfirmInfo(orderConfirm);
            TextViewBindingAdapter.setText(this.mboundView3, oldTips);
            ImageAndClickAdapters.setImageUrlNoCheck(this.mboundView4, skuImageUrl);
            TextViewBindingAdapter.setText(this.mboundView5, oldSkuName);
            TextViewBindingAdapter.setText(this.mboundView6, newTips);
            ImageAndClickAdapters.setImageUrlNoCheck(this.mboundView7, newSkuImageUrl);
            TextViewBindingAdapter.setText(this.mboundView8, skuName);
        }

        if ((dirtyFlags & 8448L) != 0L) {
            // mboundView19 is written twice per pass: text in the order branch and its click
            // action here.
            ImageBindingAdapter.bindClickWithView(this.mboundView14, vasClick, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView19, submitClick, false);
        }

        // 12288 is 0x3000, the price detail bit plus full rebind.
        if ((dirtyFlags & 12288L) != 0L) {
            this.mboundView21.setOrderPriceDetail(orderPriceDetail);
        }

        if ((dirtyFlags & 8452L) != 0L) {
            // The adapter sets the state only when it differs from the box's current state, so
            // echoing back a value the user just set does nothing.
            CompoundButtonBindingAdapter.setChecked(this.mboundView18, isAgreed);
        }

        if ((dirtyFlags & 8192L) != 0L) {
            // The listener object never changes, so it is attached only on a full rebind; the
            // adapter wraps it so every toggle reaches mboundView18androidCheckedAttrChanged.
            CompoundButtonBindingAdapter.setListeners(this.mboundView18, (CompoundButton.OnCheckedChangeListener) null, this.mboundView18androidCheckedAttrChanged);
        }

        if ((dirtyFlags & 8194L) != 0L) {
            // 8194 is 0x2002, the AddressEditViewModel bit.
            this.mboundView20.setViewModel(callShopIcon);
        }

        if ((dirtyFlags & 8256L) != 0L) {
            // 8256 is 0x2040, the RemoteMessageViewModel bit.
            this.remoteDistrict.setArrowViewModel(useTextHolder);
        }

        if ((dirtyFlags & 8200L) != 0L) {
            // 8200 is 0x2008, the VasListViewModel bit.
            this.vasList.setItem(returnOptionState);
        }

        // Children run after this binding has set their variables, so they show the new values in
        // the same frame.
        executeBindingsOn(this.mboundView20);
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.priceScheme);
        executeBindingsOn(this.vasList);
        executeBindingsOn(this.remoteDistrict);
    }

    static {
        // 29 is the length of the bindings array, indices 0 to 28.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The includes inside the view at index 15 land at indices 21 and 22, which the
        // constructor reads as OrderPriceDetailBindingBase and PriceSchemeBinding.
        sIncludes.setIncludes(15, new String[]{"layout_order_price_detail", "layout_after12"}, new int[]{21, 22}, new int[]{R.layout.layout_order_price_detail, R.layout.layout_after12});
        // The include under index 1 lands at 24, which the constructor casts to ArrowItemBinding.
        sIncludes.setIncludes(1, new String[]{"include_remote_district"}, new int[]{24}, new int[]{R.layout.include_remote_district});
        // The include under index 2 lands at 20, read as OrderConfirmBindingBase.
        sIncludes.setIncludes(2, new String[]{"common_address"}, new int[]{20}, new int[]{R.layout.common_address});
        // The include under index 17 lands at 23, read as ExpandableBindingBase.
        sIncludes.setIncludes(17, new String[]{"layout_vas_list"}, new int[]{23}, new int[]{R.layout.layout_vas_list});
        // Indices 25 to 28 are passed to the superclass constructor along with the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_order_detail, 25);
        sViewsWithIds.put(R.id.lav, 26);
        sViewsWithIds.put(R.id.coupon_contener, 27);
        sViewsWithIds.put(R.id.tv_service, 28);
    }
}
