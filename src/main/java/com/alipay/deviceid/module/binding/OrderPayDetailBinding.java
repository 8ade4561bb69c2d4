/*
 * Binds an OrderPayDetailInfo to a row that shows a title, a struck-through line price, a subtotal
 * and an arrow. setPayDetail sets dirty bit 0x1 and invalidateAll sets 0x2; whenever either is
 * set, executeBindings derives the price texts, the terms suffix and the arrow visibility, adding
 * helper bits 0x4 to 0x20 to its local copy to choose which extra values to read. The
 * strike-through and the arrow glyph depend only on 0x2, so they are applied after construction or
 * a full refresh. No observables are registered, so the views change only through setPayDetail or
 * invalidateAll.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.DetailInfo;
import com.qualador.airent.model.submit.OrderPayDetailInfo;
import com.qualador.airent.model.submit.RentInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;

import java.util.ArrayList;

public class OrderPayDetailBinding extends OrderPayDetailBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvSubtotal;
    @NonNull
    private final TextView tvArrow;

    private long mDirtyFlags = -1L;

    public OrderPayDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the frame, the title, the line price, the subtotal and the arrow, in
        // tag order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderPayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvSubtotal = (TextView) bindings[3];
        this.tvSubtotal.setTag(null);
        this.tvArrow = (TextView) bindings[4];
        this.tvArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set: it triggers the main 0x3 work as well as the strike-through and
                // arrow text that run only on a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPayDetail((OrderPayDetailInfo) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayDetail(@Nullable OrderPayDetailInfo PayDetail) {
        this.payDetail = PayDetail;
        synchronized(this) {
                // Bit 0x1 reruns the price and arrow logic but skips the 0x2-only steps, which do
                // not depend on payDetail.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // payDetail
            OrderPayDetailInfo PayDetail = payDetail;
            // payDetail.getDetail()
            DetailInfo PayDetailmDetail = null;
            // payDetail.getTitle()
            String PayDetailTitle = null;
            // payDetail.getTerms()
            int PayDetailTerms = 0;
            // R.string.yang + payDetail.getPrice()
            String PayDetailPricePriceTvPriceResourcesGetStringStrPayDetailgetPrice = null;
            // R.string.yang + payDetail.getLine_price()
            String PayDetailgetLine_priceTvPriceResourcesGetStringStrPayDetailgetLine_price = null;
            // payDetail.getTerms() > 1
            boolean PayDetailTerms1 = false;
            // detail.getRent_list().size() > 1
            boolean RentListSize1 = false;
            int isNotEqualsTvPriceResourcesGetStringPayDetailgetLine_priceStrPayDetailgetPricePriceViewGONEViewVISIBLE = 0;

        // With a null payDetail every field keeps its default: null strings, 0 terms and no
        // detail, so the rent list and the coupon list are treated as absent.
        if ((dirtyFlags & 0x3L) != 0) {
                String PayDetailPrice = null;
                String PayDetailLinePrice = null;
                if (PayDetail != null) {
                    PayDetailmDetail = PayDetail.getDetail();
                    PayDetailTitle = PayDetail.getTitle();
                    PayDetailPrice = PayDetail.getPrice();
                    PayDetailLinePrice = PayDetail.getLine_price();
                    PayDetailTerms = PayDetail.getTerms();
                }
                // read detail.getRent_list()
                ArrayList<RentInfo> RentList = PayDetailmDetail != null ? PayDetailmDetail.getRent_list() : null;
                // The subtotal base is the R.string.yang text followed by the price; a later step
                // may append the terms suffix.
                PayDetailPricePriceTvPriceResourcesGetStringStrPayDetailgetPrice = tvSubtotal.getResources().getString(R.string.yang) + PayDetailPrice;
                // When equalsIgnoreYuan finds the price and the line price equal, goneIfFalse
                // receives false for the line-price view.
                boolean PricesEqual = StringUtils.equalsIgnoreYuan(PayDetailPrice, PayDetailLinePrice);
                PayDetailgetLine_priceTvPriceResourcesGetStringStrPayDetailgetLine_price = tvPrice.getResources().getString(R.string.yang) + PayDetailLinePrice;
                // The terms suffix is needed only above 1: 3 terms later yields " X 3", while 0 or
                // 1 terms yields no suffix.
                PayDetailTerms1 = PayDetailTerms > 1;

            // 0x8 / 0x4 record whether the terms suffix is needed
            if((dirtyFlags & 0x3L) != 0) {
                if(PayDetailTerms1) {
                        // These helper bits exist only in the local dirtyFlags copy, never in
                        // mDirtyFlags, and tell the later steps which optional value to compute.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read detail.getRent_list() != null ? detail.getRent_list().size() : 0
                int RentListSize = RentList != null ? RentList.size() : 0;
                // More than one rent entry is already enough to show the arrow, so the coupon list
                // need not be read in that case.
                RentListSize1 = RentListSize > 1;
                isNotEqualsTvPriceResourcesGetStringPayDetailgetLine_priceStrPayDetailgetPricePriceViewGONEViewVISIBLE = ViewUtils.goneIfFalse(!PricesEqual);

            // 0x20 / 0x10 record whether the coupon list still has to be checked
            if((dirtyFlags & 0x3L) != 0) {
                // 0x20 means the rent list already decides the arrow; 0x10 means the coupon list
                // still has to be checked.
                if(RentListSize1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // read detail.getCoupon_list()
        boolean DetailHasCoupons = (dirtyFlags & 0x10L) != 0
                ? ListUtils.isNotEmpty(PayDetailmDetail != null ? PayDetailmDetail.getCoupon_list() : null) : false;
        // read " X " + payDetail.getTerms()
        String PayDetailgetTermsTvSubtotalResourcesGetStringXXStringX = (dirtyFlags & 0x8L) != 0 ? " X " + PayDetailTerms : null;
        // Trace: 3 terms, one rent entry and coupons present give bits 0x8 and 0x10, a subtotal of
        // prefix, price and " X 3", and an arrow condition that is true from the coupons; 1 term
        // with two rent entries gives 0x4 and 0x20, no suffix, an unread coupon list and an arrow
        // condition that is true.
        String SubtotalText = null;
        int payDetailmsetting2AndTermViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // The arrow condition is true when there are several rent entries or, failing that,
            // any coupons.
            boolean ArrowCondition = RentListSize1 ? true : DetailHasCoupons;
            // When terms are 1 or fewer the suffix is an empty string, so the null suffix left
            // when bit 0x4 was chosen is never appended.
            SubtotalText = PayDetailPricePriceTvPriceResourcesGetStringStrPayDetailgetPrice + (!PayDetailTerms1 ? "" : PayDetailgetTermsTvSubtotalResourcesGetStringXXStringX);
            payDetailmsetting2AndTermViewGONEViewVISIBLE = ViewUtils.goneIfFalse(ArrowCondition);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setTextAndShow(this.tvTitle, PayDetailTitle);
            TextBindingAdapter.setTextAndShow(this.tvPrice, PayDetailgetLine_priceTvPriceResourcesGetStringStrPayDetailgetLine_price);
            this.tvPrice.setVisibility(isNotEqualsTvPriceResourcesGetStringPayDetailgetLine_priceStrPayDetailgetPricePriceViewGONEViewVISIBLE);
            TextBindingAdapter.setTextAndShow(this.tvSubtotal, SubtotalText);
            this.tvArrow.setVisibility(payDetailmsetting2AndTermViewGONEViewVISIBLE);
        }
        // Applied only on a full refresh because neither value depends on payDetail: the line
        // price gets the strike-through, and the arrow takes arrow_right from the pay module's
        // resources.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapters.setStrikeThrough(this.tvPrice, true);
            TextViewBindingAdapters.setTextAndHide(this.tvArrow, tvArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no slot change can request a rebind.
        return false;
    }
}
