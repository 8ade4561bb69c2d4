/*
 * Fills an order price breakdown from a single OrderPriceDetailInfo. It shows the first rent, the
 * per-term rent with a count of terms, a lease-term label and optional struck-through reference
 * prices, and sets the visibility of the whole block and of the price layout. The detail object is
 * not observed, so only setOrderPriceDetail (bit 1) and invalidateAll (bit 2) mark work.
 * executeBindings takes and clears these bits, derives every text and visibility in one pass and
 * applies them together; the strike-through styling is applied only on bit 2.
 */
package com.alipay.deviceid.module.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.common.OrderPriceDetailInfo;

public class OrderPriceDetailBindingImpl extends OrderPriceDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_first_installment_price has an id but no expression. It lands in slot 7 and is passed
        // to the base as firstInstallmentPrice, and the constructor does not clear its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_first_installment_price, 7);
    }
    /**
     * invalidateAll in the constructor replaces this value and leaves only bit 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView firstRentPrice;
    @NonNull
    private final TextView leaseTermLabel;
    @NonNull
    private final RelativeLayout priceLayout;
    @NonNull
    private final TextView rentCount;

    public OrderPriceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 slots: 0 container, 1 priceLayout, 2 firstRentPrice, 3 firstRentLinePrice, 4
        // leaseTermLabel, 5 rentCount, 6 termRentLinePrice and 7 firstInstallmentPrice.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private OrderPriceDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] transaction) {
        // localFieldCount 0 means this binding registers no observables, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
            , (android.widget.TextView) transaction[7]
            , (android.widget.TextView) transaction[3]
            , (android.widget.TextView) transaction[6]
            );
        this.container = (android.widget.LinearLayout) transaction[0];
        this.container.setTag(null);
        this.firstRentPrice = (android.widget.TextView) transaction[2];
        this.firstRentPrice.setTag(null);
        this.leaseTermLabel = (android.widget.TextView) transaction[4];
        this.leaseTermLabel.setTag(null);
        this.priceLayout = (android.widget.RelativeLayout) transaction[1];
        this.priceLayout.setTag(null);
        this.rentCount = (android.widget.TextView) transaction[5];
        this.rentCount.setTag(null);
        this.firstRentLinePrice.setTag(null);
        this.termRentLinePrice.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone makes the next pass recompute every value and also apply the
                // strike-through, which setOrderPriceDetail does not trigger.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id of the orderPriceDetail variable, the same id passed to
        // notifyPropertyChanged.
        if (21 == variableId) {
            setOrderPriceDetail((OrderPriceDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderPriceDetail(@Nullable OrderPriceDetailInfo orderPriceDetail) {
        this.orderPriceDetail = orderPriceDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderPriceDetailInfo orderPriceDetail = this.orderPriceDetail;
        long orderPriceDetailFlags = dirtyFlags & 0x3L;
        int firstRentLinePriceVisibility;
        boolean showModelIsOne;
        String termRentLinePriceText;
        int termRentLinePriceVisibility;
        String firstRentLinePriceText;
        int containerVisibility;
        String leaseTermLabelText;
        String rentCountPrefix;
        String firstRentPriceText;
        int priceLayoutVisibility;

        // 0x3 means a new detail object or a full invalidation; if neither is set, every derived
        // value keeps its default and nothing is written to the views.
        if (orderPriceDetailFlags != 0) {
            boolean orderPriceDetailIsShowFirstLine;
            int orderPriceDetailShowModel;
            boolean orderPriceDetailIsShowTermLine;
            String orderPriceDetailTermRentPrice;
            String orderPriceDetailFirstRentPrice;
            String orderPriceDetailTermRentLinePrice;
            String orderPriceDetailFirstRentLinePrice;
            // A null detail falls back to false, 0 and null, so show_model is not 1 and both
            // reference lines are hidden.
            if (orderPriceDetail != null) {
                orderPriceDetailIsShowFirstLine = orderPriceDetail.is_show_first_line();
                orderPriceDetailShowModel = orderPriceDetail.getShow_model();
                orderPriceDetailTermRentPrice = orderPriceDetail.getTerm_rent_price();
                orderPriceDetailFirstRentPrice = orderPriceDetail.getFirst_rent_price();
                orderPriceDetailTermRentLinePrice = orderPriceDetail.getTerm_rent_line_price();
                orderPriceDetailIsShowTermLine = orderPriceDetail.is_show_term_line();
                orderPriceDetailFirstRentLinePrice = orderPriceDetail.getFirst_rent_line_price();
            } else {
                orderPriceDetailIsShowFirstLine = false;
                orderPriceDetailTermRentLinePrice = null;
                orderPriceDetailFirstRentLinePrice = null;
                orderPriceDetailTermRentPrice = null;
                orderPriceDetailFirstRentPrice = null;
                orderPriceDetailShowModel = 0;
                orderPriceDetailIsShowTermLine = false;
            }
            if (orderPriceDetailFlags != 0) {
                if (orderPriceDetailIsShowFirstLine) {
                    // The bits 0x4 to 0x800 set in this block only record which branch each
                    // condition took; of these, only 0x200 and 0x100 are read again below.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderPriceDetailIsShowTermLine) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            boolean orderPriceDetailIsNull = orderPriceDetail == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderPriceDetailIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            firstRentLinePriceVisibility = orderPriceDetailIsShowFirstLine ? View.VISIBLE : View.GONE;
            showModelIsOne = orderPriceDetailShowModel == 1;
            // Each price string is the R.string.yang resource text followed by the raw price value
            // from the detail object.
            String termRentPriceText = this.rentCount.getResources().getString(R.string.yang) + orderPriceDetailTermRentPrice;
            String firstRentPriceWithSymbol = this.firstRentPrice.getResources().getString(R.string.yang) + orderPriceDetailFirstRentPrice;
            termRentLinePriceText = this.termRentLinePrice.getResources().getString(R.string.yang) + orderPriceDetailTermRentLinePrice;
            termRentLinePriceVisibility = orderPriceDetailIsShowTermLine ? View.VISIBLE : View.GONE;
            firstRentLinePriceText = this.firstRentLinePrice.getResources().getString(R.string.yang) + orderPriceDetailFirstRentLinePrice;
            // The whole block is hidden when no detail object is set.
            containerVisibility = orderPriceDetailIsNull ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showModelIsOne) {
                    // 0x200 (show_model 1) and 0x100 (any other value) together make up mask 0x300
                    // below, so the lease term is read on every bind and reduced by one only for
                    // show_model 1.
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x1000L;
                }
            }
            Resources leaseTermLabelResources;
            int leaseTermLabelId;
            // Both branches load from the label's own resources; only the string id differs,
            // text_23 or text_24.
            if (showModelIsOne) {
                leaseTermLabelResources = this.leaseTermLabel.getResources();
                leaseTermLabelId = com.lorrotix.pay.R.string.text_23;
            } else {
                leaseTermLabelResources = this.leaseTermLabel.getResources();
                leaseTermLabelId = com.lorrotix.pay.R.string.text_24;
            }
            leaseTermLabelText = leaseTermLabelResources.getString(leaseTermLabelId);
            // The price layout is shown only for show_model 1.
            priceLayoutVisibility = showModelIsOne ? View.VISIBLE : View.GONE;
            rentCountPrefix = termRentPriceText + "x";
            // The first-rent text is the yang-prefixed price followed by the confirm_text_5
            // resource.
            firstRentPriceText = firstRentPriceWithSymbol + this.firstRentPrice.getResources().getString(com.lorrotix.pay.R.string.confirm_text_5);
        } else {
            rentCountPrefix = null;
            firstRentLinePriceText = null;
            containerVisibility = 0;
            leaseTermLabelText = null;
            firstRentPriceText = null;
            firstRentLinePriceVisibility = 0;
            priceLayoutVisibility = 0;
            termRentLinePriceText = null;
            termRentLinePriceVisibility = 0;
            showModelIsOne = false;
        }
        int orderPriceDetailLeaseTerm;
        int orderPriceDetailLeaseTermMinusOne;
        if ((dirtyFlags & 0x300L) != 0) {
            if (orderPriceDetail != null) {
                orderPriceDetailLeaseTerm = orderPriceDetail.getLease_term();
            } else {
                orderPriceDetailLeaseTerm = 0;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // For show_model 1, one term is taken out of the lease term; for example,
                // lease_term 12 gives 11.
                orderPriceDetailLeaseTermMinusOne = orderPriceDetailLeaseTerm - 1;
            } else {
                orderPriceDetailLeaseTermMinusOne = 0;
            }
        } else {
            orderPriceDetailLeaseTerm = 0;
            orderPriceDetailLeaseTermMinusOne = 0;
        }
        long bindFlags = dirtyFlags & 0x3L;
        String rentCountText;
        if (bindFlags != 0) {
            // Example: show_model 1, term_rent_price "99" and lease_term 12 give the yang text,
            // then "99x11 ", then confirm_text_6; with show_model 0 the count would be 12.
            String rentCountWithTerm = rentCountPrefix + (showModelIsOne ? orderPriceDetailLeaseTermMinusOne : orderPriceDetailLeaseTerm);
            String rentCountWithSpace = rentCountWithTerm + " ";
            rentCountText = rentCountWithSpace + this.rentCount.getResources().getString(com.lorrotix.pay.R.string.confirm_text_6);
        } else {
            rentCountText = null;
        }
        // Texts and visibilities are written only when bit 1 or 2 was set, and all of them in this
        // one step.
        if (bindFlags != 0) {
            this.container.setVisibility(containerVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            TextBindingAdapter.setText(this.firstRentPrice, firstRentPriceText);
            TextBindingAdapter.setText(this.leaseTermLabel, leaseTermLabelText);
            TextBindingAdapter.setText(this.rentCount, rentCountText);
            TextBindingAdapter.setText(this.firstRentLinePrice, firstRentLinePriceText);
            this.firstRentLinePrice.setVisibility(firstRentLinePriceVisibility);
            TextBindingAdapter.setText(this.termRentLinePrice, termRentLinePriceText);
            this.termRentLinePrice.setVisibility(termRentLinePriceVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a full invalidation, so the strike-through is set at construction
                // and on later invalidateAll calls, not for every new detail object.
                ViewBindingAdapter.setStrikeThrough(this.firstRentLinePrice, true);
                ViewBindingAdapter.setStrikeThrough(this.termRentLinePrice, true);
        }
    }
}
