package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Base for item_my_bill_history, one history bill row with its expandable fee lists. */
public abstract class BillBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLine;
    @NonNull
    public final TextView iconBillOpen;
    @NonNull
    public final LinearLayout linOption;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llHistoryBill;
    @NonNull
    public final RecyclerView rvBillDetail;
    @NonNull
    public final RecyclerView rvBillDiscount;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvMonthAmount;
    @NonNull
    public final TextView tvMonthIndex;
    @NonNull
    public final TextView tvRepaymentMsg;
    @NonNull
    public final TextView tvRepaymentTime;
    @NonNull
    public final TextView tvRepaymentType;

    protected BillBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout flLine, TextView iconBillOpen, LinearLayout linOption, View line1, View line2,
            LinearLayout llHistoryBill, RecyclerView rvBillDetail, RecyclerView rvBillDiscount,
            TextView tvAmount, TextView tvIndex, TextView tvMonthAmount, TextView tvMonthIndex,
            TextView tvRepaymentMsg, TextView tvRepaymentTime, TextView tvRepaymentType) {
        super(bindingComponent, root, localFieldCount);
        this.flLine = flLine;
        this.iconBillOpen = iconBillOpen;
        this.linOption = linOption;
        this.line1 = line1;
        this.line2 = line2;
        this.llHistoryBill = llHistoryBill;
        this.rvBillDetail = rvBillDetail;
        this.rvBillDiscount = rvBillDiscount;
        this.tvAmount = tvAmount;
        this.tvIndex = tvIndex;
        this.tvMonthAmount = tvMonthAmount;
        this.tvMonthIndex = tvMonthIndex;
        this.tvRepaymentMsg = tvRepaymentMsg;
        this.tvRepaymentTime = tvRepaymentTime;
        this.tvRepaymentType = tvRepaymentType;
    }
}
