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

/**
 * Binds a trade detail and a view model to the service-detail layout. The trade detail is bound by
 * value only; the view model and three of its ObservableBoolean fields are observed.
 */
public class FragmentOrderRecordBindingImpl extends FragmentOrderRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts v;
    @Nullable
    private static final SparseIntArray w;

    static {
        // 43 slots, matching mapBindings. Slots 0–28 hold bound views, slot 30 is the include
        // inside view 1, and the rest are plain id lookups.
        v = new ViewDataBinding.IncludedLayouts(43);
        v.setIncludes(1, new String[]{"include_service_detail_expire_dispose"},
                new int[]{30},
                new int[]{com.qualador.airent.R.layout.include_service_detail_expire_dispose});
        // Ids without expressions go here. Slot 30 is skipped because the include owns it.
        w = new SparseIntArray();
        w.put(com.qualador.airent.R.id.l_phone_display, 29);
        w.put(com.qualador.airent.R.id.l_phone_display_one, 31);
        w.put(com.qualador.airent.R.id.tv_title_2, 32);
        w.put(com.qualador.airent.R.id.tv_content_2, 33);
        w.put(com.qualador.airent.R.id.iv_icon, 34);
        w.put(com.lorrotix.pay.R.id.tv_sku, 35);
        w.put(com.qualador.airent.R.id.tv_order_type, 36);
        w.put(com.qualador.airent.R.id.rv_common_info, 37);
        w.put(com.qualador.airent.R.id.tv_zjfy, 38);
        w.put(com.qualador.airent.R.id.rv_rent_price, 39);
        w.put(com.qualador.airent.R.id.rv_day_rent, 40);
        w.put(com.qualador.airent.R.id.rv_renew, 41);
        w.put(com.qualador.airent.R.id.rv_logistics_info, 42);
    }

    /**
     * Stays -1 until the constructor calls invalidateAll, which replaces it with 0x40.
     */
    private long X = -1L;
    @NonNull
    private final NestedScrollView x;
    @NonNull
    private final LinearLayout y;
    @NonNull
    private final LinearLayout z;
    @NonNull
    private final ImageView A;
    @NonNull
    private final TextView B;
    @NonNull
    private final TextView C;
    @NonNull
    private final LinearLayout D;
    @NonNull
    private final LinearLayout E;
    @NonNull
    private final TextView F;
    @NonNull
    private final TextView G;
    @NonNull
    private final FrameLayout H;
    @NonNull
    private final TextView I;
    @NonNull
    private final View J;
    @NonNull
    private final LinearLayout K;
    @NonNull
    private final TextView L;
    @NonNull
    private final ImageView M;
    @NonNull
    private final TextView N;
    @NonNull
    private final TextView O;
    @NonNull
    private final LinearLayout P;
    @NonNull
    private final TextView Q;
    @NonNull
    private final FrameLayout R;
    @NonNull
    private final TextView S;
    @NonNull
    private final TextView T;
    @NonNull
    private final LinearLayout U;
    @NonNull
    private final TextView V;
    @NonNull
    private final TextView W;

    public FragmentOrderRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, v, w));
    }

    private FragmentOrderRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, ids 0–4, matching the cases in onFieldChange.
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
        this.x = (NestedScrollView) bindings[0];
        this.x.setTag(null);
        this.y = (LinearLayout) bindings[1];
        this.y.setTag(null);
        this.z = (LinearLayout) bindings[12];
        this.z.setTag(null);
        this.A = (ImageView) bindings[13];
        this.A.setTag(null);
        this.B = (TextView) bindings[14];
        this.B.setTag(null);
        this.C = (TextView) bindings[15];
        this.C.setTag(null);
        this.D = (LinearLayout) bindings[16];
        this.D.setTag(null);
        this.E = (LinearLayout) bindings[17];
        this.E.setTag(null);
        this.F = (TextView) bindings[18];
        this.F.setTag(null);
        this.G = (TextView) bindings[19];
        this.G.setTag(null);
        this.H = (FrameLayout) bindings[2];
        this.H.setTag(null);
        this.I = (TextView) bindings[20];
        this.I.setTag(null);
        this.J = (View) bindings[21];
        this.J.setTag(null);
        this.K = (LinearLayout) bindings[22];
        this.K.setTag(null);
        this.L = (TextView) bindings[23];
        this.L.setTag(null);
        this.M = (ImageView) bindings[24];
        this.M.setTag(null);
        this.N = (TextView) bindings[25];
        this.N.setTag(null);
        this.O = (TextView) bindings[26];
        this.O.setTag(null);
        this.P = (LinearLayout) bindings[27];
        this.P.setTag(null);
        this.Q = (TextView) bindings[28];
        this.Q.setTag(null);
        this.R = (FrameLayout) bindings[3];
        this.R.setTag(null);
        this.S = (TextView) bindings[4];
        this.S.setTag(null);
        this.T = (TextView) bindings[5];
        this.T.setTag(null);
        this.U = (LinearLayout) bindings[7];
        this.U.setTag(null);
        this.V = (TextView) bindings[8];
        this.V.setTag(null);
        this.W = (TextView) bindings[9];
        this.W.setTag(null);
        this.freeFeeList.setTag(null);
        this.freeFeeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask in executeBindings includes 0x40, so
            // every block runs.
            X = 0x40L;
        }
        // The include is invalidated too, so it rebinds together with this binding.
        expireDispose.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (X != 0) {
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
        // These ids must match the ones the setters below pass to notifyPropertyChanged.
        if (4 == variableId) {
            a((TradeDetailInfoV2) variable);
        } else if (2 == variableId) {
            a((ServiceDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void a(
            @Nullable TradeDetailInfoV2 tradeDetail) {
        // There is no updateRegistration call, so edits inside the trade detail object trigger no
        // rebind. Only calling this setter again does.
        this.u = tradeDetail;
        synchronized (this) {
            X |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void a(
            @Nullable ServiceDetailPresenter viewModel) {
        // Registers the model as local field 4. This replaces any earlier registration, so a
        // previous view model stops reporting.
        updateRegistration(4, viewModel);
        this.t = viewModel;
        synchronized (this) {
            // Bit 0x10 reruns every view-model block. Each block then re-reads and re-registers
            // its ObservableBoolean from the new model.
            X |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        expireDispose.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one dirty bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10.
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

    private boolean a(ObservableBoolean flag, int fieldId) {
        // Only field id 0 marks the slot dirty. Any other id returns false and schedules nothing;
        // the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                X |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean b(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                X |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean c(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                X |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean a(ExpireDisposeBaseBinding expireDispose, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                X |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean a(ServiceDetailPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                X |= 0x10L;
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
        // Snapshot and clear under the lock. A change arriving mid-bind then sets new bits and
        // triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = X;
            X = 0;
        }
        TradeDetailInfoV2 tradeDetail = this.u;
        ServiceDetailPresenter viewModel = this.t;
        // 0x60 means the trade detail changed (0x20) or a full rebind is due (0x40).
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
            // A null trade detail leaves every sub-object null, and each field read from those
            // sub-objects stays null as well.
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
            // Takes the whole trade detail, so it is evaluated for a null detail too.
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
            // The repay section's visibility depends only on content. A title or logo without
            // content does not make it show.
            boolean hasRepayContent = StringUtils.isNotEmpty(content);
            packageVisibility = VisibilityUtil.goneIfEmpty(name);
            apServicePriceVisibility = VisibilityUtil.goneIfEmpty(ap_service_price);
            // Each price text is the yang string resource followed by the raw price. For example,
            // resource text S and price "99" give S followed by "99".
            apServicePriceText = F.getResources().getString(com.qualador.airent.R.string.yang) + ap_service_price;
            totalRentLinePriceText = G.getResources().getString(com.qualador.airent.R.string.yang) + total_rent_line_price;
            totalRentPriceText = I.getResources().getString(com.qualador.airent.R.string.yang) + total_rent_price;
            boolean hasReplanUrl = StringUtils.isNotEmpty(replan_url);
            afterRentPriceText = V.getResources().getString(com.qualador.airent.R.string.yang) + after_rent_price;
            // The line price shows only when it differs from the total. "120" against "100" shows
            // it, "100" against "100" hides it, and a null line price counts as different.
            boolean totalLinePriceEqualsToTotalPrice = false;
            if (total_rent_line_price != null) {
                totalLinePriceEqualsToTotalPrice = total_rent_line_price.equals(total_rent_price);
            }

            repayVisibility = VisibilityUtil.goneIfFalse(hasRepayContent);
            replanUrlVisibility = VisibilityUtil.goneIfFalse(hasReplanUrl);
            linePriceVisibility = VisibilityUtil.goneIfFalse(!totalLinePriceEqualsToTotalPrice);
        } else {
            // Placeholders only. Each variable is read later solely under the same mask, so these
            // zeros never reach a view.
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
        // 0x57 covers every view-model bit: the flags 0x1, 0x2 and 0x4, the model 0x10, and the
        // full rebind 0x40.
        if ((dirtyFlags & 0x57L) != 0) {
            // Each flag block reruns on its own bit, on a model swap, or on a full rebind: 0x51
            // for slot 0, 0x52 for slot 1, 0x54 for slot 2.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean showPackage;
                if (viewModel != null) {
                    showPackage = viewModel.showPackage;
                } else {
                    showPackage = null;
                }
                // Points slot 0 at the current model's flag, replacing the flag watched before.
                updateRegistration(0, showPackage);
                // A missing model or a missing flag counts as false. The same applies to the other
                // two flags.
                boolean showPackageBoolean = false;
                if (showPackage != null) {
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
                // rentPriceLayout and D are driven by opposite values of the same flag, so they toggle against
                // each other.
                notFlagBVisibility = VisibilityUtil.goneIfFalse(!flagBBoolean);
            } else {
                notFlagBVisibility = 0;
                flagBVisibility = 0;
            }
            // Commands are read without observation. Replacing one on the same model takes effect
            // only after a model change or a full rebind.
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
            replanCommand = null;
            flagBVisibility = 0;
            packageCommand = null;
            renewCommand = null;
            freeFeeCommand = null;
            notFlagBVisibility = 0;
            flagCVisibility = 0;
            showPackageVisibility = 0;
        }

        // The include receives the model here, before executeBindingsOn runs at the end.
        if ((dirtyFlags & 0x50L) != 0) {
            this.expireDispose.setViewModel(viewModel);
            ImageBindingAdapter.bindClick(this.z, replanCommand, true);
            ImageBindingAdapter.bindClick(this.R, packageCommand, true);
            ImageBindingAdapter.bindClick(this.U, renewCommand, true);
            ImageBindingAdapter.bindClick(this.freeFeeTitle, freeFeeCommand, true);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.rentPriceLayout.setVisibility(flagBVisibility);
            this.D.setVisibility(notFlagBVisibility);
        }
        if (tradeDetailDirty != 0) {
            this.x.setVisibility(detailVisibility);
            ImageAndClickAdapters.setImageUrl(this.A, replan_icon);
            TextBindingAdapter.setText(this.B, replan_text);
            this.C.setVisibility(replanUrlVisibility);
            this.E.setVisibility(apServicePriceVisibility);
            TextBindingAdapter.setText(this.F, apServicePriceText);
            TextBindingAdapter.setText(this.G, totalRentLinePriceText);
            this.G.setVisibility(linePriceVisibility);
            TextBindingAdapter.setText(this.I, totalRentPriceText);
            // J and K share one visibility, and both follow the repay content.
            this.J.setVisibility(repayVisibility);
            this.K.setVisibility(repayVisibility);
            TextBindingAdapter.setText(this.L, title);
            ImageAndClickAdapters.setImageUrlNoCheck(this.M, logo);
            TextBindingAdapter.setText(this.N, content);
            TextBindingAdapter.setText(this.O, model_text);
            TextBindingAdapter.setText(this.Q, desc);
            this.R.setVisibility(packageVisibility);
            TextBindingAdapter.setText(this.S, name);
            TextBindingAdapter.setText(this.V, afterRentPriceText);
            // freeFeeList and freeFeeTitle share the free-fee visibility, which depends only on whether free_fee_info
            // is non-null.
            this.freeFeeList.setVisibility(freeFeeVisibility);
            this.freeFeeTitle.setVisibility(freeFeeVisibility);
        }
        // z takes its visibility from flag slot 2 and its command from the model, so each updates
        // on its own bits.
        if ((dirtyFlags & 0x54L) != 0) {
            this.z.setVisibility(flagCVisibility);
        }
        // These calls depend on no variable, so they are applied only on a full rebind.
        if ((0x40L & dirtyFlags) != 0) {
            TextViewAdapters.setTextAndHide(this.C, this.C.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            TextViewAdapters.setStrikeThrough(this.G, true);
            TextViewAdapters.setTextAndHide(this.T, this.T.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            TextViewAdapters.setTextAndHide(this.W, this.W.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
        if ((0x51L & dirtyFlags) != 0) {
            // O and P follow the slot-0 flag, even though O's text comes from the trade detail.
            this.O.setVisibility(showPackageVisibility);
            this.P.setVisibility(showPackageVisibility);
        }
        // Runs on every pass, even when no bit is set, so the include's own pending changes are
        // flushed here.
        executeBindingsOn(this.expireDispose);
    }
}
