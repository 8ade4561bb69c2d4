/*
 * Binds a trade-detail screen: it derives texts, visibilities and click commands from a
 * TradeDetailInfoV2 and a ServiceDetailPresenter and writes them to many views and to an included
 * binding. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes the bits and recomputes only the groups whose bits are set. The
 * presenter and three of its ObservableBoolean flags are observed through local field slots 4 and
 * 0 to 2, so a flag change updates just its own views. The trade detail is not observed and must
 * be set again to refresh. invalidateAll forces every group through bit 0x40, including texts that
 * are set only once.
 */
package com.alipay.deviceid.module.x;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.service.FreeFeeInfo;
import com.qualador.airent.model.service.RenewInfo;
import com.qualador.airent.model.service.RepayInfo;
import com.alipay.deviceid.module.binding.ConditionalAction;
import com.alipay.deviceid.module.binding.ExpireDisposeBaseBinding;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.ServiceDetailPresenter;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.model.service.TradeDetailInfoV2;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.PhoneNumPackageInfo;
import com.qualador.airent.util.VisibilityUtil;
import com.qualador.commonlib.utils.StringUtils;

public class FragmentOrderRecordBindingImpl extends FragmentOrderRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 43 binding slots; the view at slot 1 includes include_service_detail_expire_dispose,
        // whose binding lands in slot 30 and becomes expireDispose.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, new String[]{"include_service_detail_expire_dispose"},
                new int[]{30},
                new int[]{com.qualador.airent.R.layout.include_service_detail_expire_dispose});
        // Id-only views take slots 29 and 31 to 42; slots 6, 10 and 11 are base-class views that
        // carry bindings, so they are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.l_phone_display, 29);
        sViewsWithIds.put(com.qualador.airent.R.id.l_phone_display_one, 31);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_title_2, 32);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_content_2, 33);
        sViewsWithIds.put(com.qualador.airent.R.id.iv_icon, 34);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_sku, 35);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_order_type, 36);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_common_info, 37);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_zjfy, 38);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_rent_price, 39);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_day_rent, 40);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_renew, 41);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_logistics_info, 42);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final View mboundView21;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final ImageView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final LinearLayout mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public FragmentOrderRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private FragmentOrderRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots: 0 to 2 hold the observed ObservableBoolean flags, 3 is routed by
        // onFieldChange to the included binding handler, and 4 holds the presenter.
        super(bindingComponent, root
                , 5
                , (ExpireDisposeBaseBinding) bindings[30]
                , (ImageView) bindings[34]
                , (View) bindings[29]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[37]
                , (RecyclerView) bindings[40]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[42]
                , (RecyclerView) bindings[41]
                , (RecyclerView) bindings[39]
                , (TextView) bindings[33]
                , (TextView) bindings[10]
                , (TextView) bindings[36]
                , (TextView) bindings[35]
                , (TextView) bindings[32]
                , (TextView) bindings[38]
        );
        // rentPriceLayout, freeFeeList and freeFeeTitle come from the base class but carry bindings here, so their mapping tags are
        // cleared as well. The other base views are only looked up by id.
        this.rentPriceLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.freeFeeList.setTag(null);
        this.freeFeeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment: earlier bits are dropped, but 0x40 is part of every group mask in
            // executeBindings (0x60, 0x57, 0x51, 0x52, 0x50, 0x54), so every group runs.
            mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so it is fully rebound when executeBindingsOn
        // runs.
        expireDispose.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the initial 0x40, counts as pending; the included binding is
            // checked only when no local bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (expireDispose.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 2 map to the two setters; other ids return false, and a value of the
        // wrong type fails in the cast.
        if (4 == variableId) {
            setTradeDetail((TradeDetailInfoV2) variable);
        } else if (2 == variableId) {
            setViewModel((ServiceDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTradeDetail(
            @Nullable TradeDetailInfoV2 tradeDetail) {
        // Stored without updateRegistration, so changes made inside the same object trigger no
        // rebind; calling setTradeDetail again sets bit 0x20 and recomputes every trade-detail
        // view.
        this.tradeDetail = tradeDetail;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding under id 4, then asks for executeBindings to run.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(
            @Nullable ServiceDetailPresenter viewModel) {
        // Observes the presenter in slot 4; replacing it drops the old registration, so callbacks
        // from the previous presenter stop arriving.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 lies inside the 0x57 mask, so the three flags are read and registered again
            // from the new presenter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        expireDispose.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot goes to a handler that sets that slot's own bit, which is 1 shifted left by
        // the slot number: slot 2 sets 0x4 and slot 4 sets 0x10.
        switch (localFieldId) {
            case 0:
                return a((ObservableBoolean) object, fieldId);
            case 1:
                return b((ObservableBoolean) object, fieldId);
            case 2:
                return c((ObservableBoolean) object, fieldId);
            case 3:
                return a((ExpireDisposeBaseBinding) object, fieldId);
            case 4:
                return a((ServiceDetailPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 is the data binding id for all properties; only then is the bit set and true
     * returned so a rebind follows. b and c work the same way with 0x2 and 0x4.
     */
    private boolean a(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean b(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean c(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in no group mask in executeBindings, so when it is set alone only the closing
     * executeBindingsOn on expireDispose has work to do.
     */
    private boolean a(ExpireDisposeBaseBinding expireDispose, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shares bit 0x10 with setViewModel, so a whole-object change on the presenter reruns the
     * command, flag and included-binding groups.
     */
    private boolean a(ServiceDetailPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1, 0x2, 0x4 view model flags, 0x8 included binding,
        // 0x10 view model, 0x20 trade detail, 0x40 initial bind
        long dirtyFlags = 0;
        // Read and clear under the lock, so bits set while bindings run are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeDetailInfoV2 tradeDetail = this.tradeDetail;
        ServiceDetailPresenter viewModel = this.viewModel;
        // Nonzero when the trade detail was set (0x20) or everything was invalidated (0x40); the
        // same value guards both computing and writing the trade-detail values.
        long tradeDetailDirty = 0x60L & dirtyFlags;
        String afterRentPriceText;
        String logo;
        String name;
        String model_text;
        String replan_icon;
        String content;
        String desc;
        String replan_text;
        int packageVisibility;
        int detailVisibility;
        int replanUrlVisibility;
        String title;
        String totalRentLinePriceText;
        String totalRentPriceText;
        int linePriceVisibility;
        String apServicePriceText;
        int apServicePriceVisibility;
        int repayVisibility;
        int freeFeeVisibility;
        if (tradeDetailDirty != 0) {
            FreeFeeInfo free_fee_info;
            RepayInfo repay_info;
            PhoneNumPackageInfo package_info;
            LeasePriceInfo rent_info_new;
            RenewInfo renew_info;
            LeasePriceInfo rent_info;
            // A null trade detail is treated like one whose parts are all null, so every derived
            // text and visibility below still gets a value.
            if (tradeDetail != null) {
                free_fee_info = tradeDetail.getFree_fee_info();
                repay_info = tradeDetail.getRepay_info();
                package_info = tradeDetail.getPackage_info();
                rent_info_new = tradeDetail.getRent_info_new();
                renew_info = tradeDetail.getRenew_info();
                rent_info = tradeDetail.getRent_info();
            } else {
                free_fee_info = null;
                repay_info = null;
                package_info = null;
                rent_info_new = null;
                renew_info = null;
                rent_info = null;
            }
            // Receives the whole trade detail, null included; the result becomes the root view's
            // visibility.
            detailVisibility = VisibilityUtil.detailVisibility(tradeDetail);

            boolean hasFreeFee = free_fee_info != null;

            if (repay_info != null) {
                title = repay_info.getTitle();
                content = repay_info.getContent();
                logo = repay_info.getLogo();
            } else {
                logo = null;
                title = null;
                content = null;
            }

            if (package_info != null) {
                name = package_info.getName();
            } else {
                name = null;
            }

            String total_rent_price;
            String ap_service_price;
            String total_rent_line_price;
            if (rent_info_new != null) {
                ap_service_price = rent_info_new.getAp_service_price();
                total_rent_line_price = rent_info_new.getTotal_rent_line_price();
                total_rent_price = rent_info_new.getTotal_rent_price();
            } else {
                total_rent_price = null;
                total_rent_line_price = null;
                ap_service_price = null;
            }

            if (renew_info != null) {
                desc = renew_info.getDesc();
                model_text = renew_info.getModel_text();
            } else {
                model_text = null;
                desc = null;
            }

            String replan_url;
            String after_rent_price;
            if (rent_info != null) {
                replan_text = rent_info.getReplan_text();
                replan_url = rent_info.getReplan_url();
                after_rent_price = rent_info.getAfter_rent_price();
                replan_icon = rent_info.getReplan_icon();
            } else {
                after_rent_price = null;
                replan_icon = null;
                replan_text = null;
                replan_url = null;
            }

            freeFeeVisibility = VisibilityUtil.goneIfFalse(hasFreeFee);
            // Repay views follow only whether the content text is non-empty; title and logo have
            // no effect on visibility.
            boolean hasRepayContent = StringUtils.isNotEmpty(content);
            packageVisibility = VisibilityUtil.goneIfEmpty(name);
            apServicePriceVisibility = VisibilityUtil.goneIfEmpty(ap_service_price);
            // The currency prefix comes from a string resource and the price is appended
            // unchanged; a null price is concatenated as the text null.
            apServicePriceText = mboundView18.getResources().getString(com.qualador.airent.R.string.yang) + ap_service_price;
            totalRentLinePriceText = mboundView19.getResources().getString(com.qualador.airent.R.string.yang) + total_rent_line_price;
            totalRentPriceText = mboundView20.getResources().getString(com.qualador.airent.R.string.yang) + total_rent_price;
            // Only whether replan_url is non-empty is used, to set mboundView15's visibility; the
            // URL itself is written to no view.
            boolean hasReplanUrl = StringUtils.isNotEmpty(replan_url);
            afterRentPriceText = mboundView8.getResources().getString(com.qualador.airent.R.string.yang) + after_rent_price;
            // The line price is shown only when it differs from the total: with line "120" and
            // total "99" the flag stays false and goneIfFalse gets true, while with both "99" it
            // gets false. A null line price keeps the flag false.
            boolean totalLinePriceEqualsToTotalPrice = false;
            if (total_rent_line_price != null) {
                totalLinePriceEqualsToTotalPrice = total_rent_line_price.equals(total_rent_price);
            }

            repayVisibility = VisibilityUtil.goneIfFalse(hasRepayContent);
            replanUrlVisibility = VisibilityUtil.goneIfFalse(hasReplanUrl);
            linePriceVisibility = VisibilityUtil.goneIfFalse(!totalLinePriceEqualsToTotalPrice);
        } else {
            // Placeholders only satisfy definite assignment: every write of these variables is
            // under the same tradeDetailDirty test, so they never reach a view.
            apServicePriceVisibility = 0;
            repayVisibility = 0;
            totalRentLinePriceText = null;
            detailVisibility = 0;
            replan_text = null;
            replanUrlVisibility = 0;
            title = null;
            totalRentPriceText = null;
            replan_icon = null;
            linePriceVisibility = 0;
            apServicePriceText = null;
            afterRentPriceText = null;
            name = null;
            packageVisibility = 0;
            desc = null;
            model_text = null;
            content = null;
            logo = null;
            freeFeeVisibility = 0;
        }

        int flagCVisibility;
        int notFlagBVisibility;
        ConditionalAction<View> replanCommand;
        ConditionalAction<View> freeFeeCommand;
        ConditionalAction<View> packageCommand;
        ConditionalAction<View> renewCommand;
        int flagBVisibility;
        int showPackageVisibility;
        // 0x57 combines the presenter bit 0x10, the flag bits 0x1, 0x2 and 0x4, and the full bit
        // 0x40; each inner test picks its own bits out of that.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean showPackage;
                if (viewModel != null) {
                    showPackage = viewModel.showPackage;
                } else {
                    showPackage = null;
                }
                // Registering on each pass moves the slot-0 observer to whatever flag the current
                // presenter holds; with a null presenter, null is registered and slot 0 observes
                // nothing.
                updateRegistration(0, showPackage);
                boolean showPackageBoolean = false;
                if (showPackage != null) {
                    // A missing flag reads as false, as it does for the other two flags.
                    showPackageBoolean = showPackage.get();
                }
                showPackageVisibility = VisibilityUtil.goneIfFalse(showPackageBoolean);
            } else {
                showPackageVisibility = 0;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableBoolean flagB;
                if (viewModel != null) {
                    flagB = viewModel.showPayment;
                } else {
                    flagB = null;
                }
                updateRegistration(1, flagB);
                boolean flagBBoolean;
                if (flagB != null) {
                    flagBBoolean = flagB.get();
                } else {
                    flagBBoolean = false;
                }
                flagBVisibility = VisibilityUtil.goneIfFalse(flagBBoolean);
                // rentPriceLayout and mboundView16 are driven by opposite values of the same flag, so they toggle against
                // each other.
                notFlagBVisibility = VisibilityUtil.goneIfFalse(!flagBBoolean);
            } else {
                notFlagBVisibility = 0;
                flagBVisibility = 0;
            }
            // Commands are read only when the presenter or full bit is set; the null fallbacks are
            // never written, because the click bindings below use the same 0x50 test.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                replanCommand = viewModel.replanCommand;
                freeFeeCommand = viewModel.freeFeeCommand;
                packageCommand = viewModel.packageCommand;
                renewCommand = viewModel.renewCommand;
            } else {
                renewCommand = null;
                replanCommand = null;
                freeFeeCommand = null;
                packageCommand = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableBoolean flagC;
                if (viewModel != null) {
                    flagC = viewModel.showReplanText;
                } else {
                    flagC = null;
                }
                // Slot 2 tracks showReplanText in the same way slot 0 tracks showPackage.
                updateRegistration(2, flagC);
                boolean flagCBoolean = false;
                if (flagC != null) {
                    flagCBoolean = flagC.get();
                }
                flagCVisibility = VisibilityUtil.goneIfFalse(flagCBoolean);
            } else {
                flagCVisibility = 0;
            }
        } else {
            // No bit of 0x57 is set; these placeholders stay unused because every later write of
            // them sits under a mask within 0x57.
            replanCommand = null;
            flagBVisibility = 0;
            packageCommand = null;
            renewCommand = null;
            freeFeeCommand = null;
            notFlagBVisibility = 0;
            flagCVisibility = 0;
            showPackageVisibility = 0;
        }

        if ((dirtyFlags & 0x50L) != 0) {
            // The included binding gets the presenter here, and its own pending work runs at the
            // end through executeBindingsOn.
            this.expireDispose.setViewModel(viewModel);
            // A null presenter leaves all four commands null, and they are still passed to
            // bindClick.
            ImageBindingAdapter.bindClick(this.mboundView12, replanCommand, true);
            ImageBindingAdapter.bindClick(this.mboundView3, packageCommand, true);
            ImageBindingAdapter.bindClick(this.mboundView7, renewCommand, true);
            ImageBindingAdapter.bindClick(this.freeFeeTitle, freeFeeCommand, true);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.rentPriceLayout.setVisibility(flagBVisibility);
            this.mboundView16.setVisibility(notFlagBVisibility);
        }
        if (tradeDetailDirty != 0) {
            this.mboundView0.setVisibility(detailVisibility);
            ImageAndClickAdapters.setImageUrl(this.mboundView13, replan_icon);
            TextBindingAdapter.setText(this.mboundView14, replan_text);
            this.mboundView15.setVisibility(replanUrlVisibility);
            this.mboundView17.setVisibility(apServicePriceVisibility);
            TextBindingAdapter.setText(this.mboundView18, apServicePriceText);
            TextBindingAdapter.setText(this.mboundView19, totalRentLinePriceText);
            this.mboundView19.setVisibility(linePriceVisibility);
            TextBindingAdapter.setText(this.mboundView20, totalRentPriceText);
            // mboundView21 and mboundView22 share one visibility, and both follow the repay content.
            this.mboundView21.setVisibility(repayVisibility);
            this.mboundView22.setVisibility(repayVisibility);
            TextBindingAdapter.setText(this.mboundView23, title);
            ImageAndClickAdapters.setImageUrlNoCheck(this.mboundView24, logo);
            TextBindingAdapter.setText(this.mboundView25, content);
            TextBindingAdapter.setText(this.mboundView26, model_text);
            TextBindingAdapter.setText(this.mboundView28, desc);
            this.mboundView3.setVisibility(packageVisibility);
            TextBindingAdapter.setText(this.mboundView4, name);
            TextBindingAdapter.setText(this.mboundView8, afterRentPriceText);
            // freeFeeList and freeFeeTitle share the free-fee visibility, which depends only on whether free_fee_info
            // is non-null.
            this.freeFeeList.setVisibility(freeFeeVisibility);
            this.freeFeeTitle.setVisibility(freeFeeVisibility);
        }
        // mboundView12 takes its visibility from flag slot 2 and its command from the model, so each updates
        // on its own bits.
        if ((dirtyFlags & 0x54L) != 0) {
            this.mboundView12.setVisibility(flagCVisibility);
        }
        // Bit 0x40 is set only by invalidateAll, so the arrow texts and the strike-through on
        // mboundView19 are applied on a full rebind and skipped on ordinary updates.
        if ((0x40L & dirtyFlags) != 0) {
            TextViewAdapters.setTextAndHide(this.mboundView15, this.mboundView15.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            TextViewAdapters.setStrikeThrough(this.mboundView19, true);
            TextViewAdapters.setTextAndHide(this.mboundView5, this.mboundView5.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            TextViewAdapters.setTextAndHide(this.mboundView9, this.mboundView9.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
        if ((0x51L & dirtyFlags) != 0) {
            // mboundView26 and mboundView27 follow the slot-0 flag, even though mboundView26's text comes from the trade detail.
            this.mboundView26.setVisibility(showPackageVisibility);
            this.mboundView27.setVisibility(showPackageVisibility);
        }
        // Runs last, so expireDispose binds with the presenter set earlier in this pass.
        executeBindingsOn(this.expireDispose);
    }
}
