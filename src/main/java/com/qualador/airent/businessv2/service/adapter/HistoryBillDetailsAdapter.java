/*
 * Binds one billing period per row of a history list. Each row has header fields (index, due date,
 * label, amount) styled by label_status, a collapsible section with two nested lists built from
 * item_list_new, and a month label. A row's expanded state lives in HistoryData.isOpen; tapping
 * the row flips it and rebinds the whole list. With arrowHidden set, the arrow is hidden and taps
 * do nothing, but rows whose isOpen is already true still show expanded.
 */
package com.qualador.airent.businessv2.service.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.BillCouponDetail;
import com.qualador.airent.model.service.HistoryData;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryBillDetailsAdapter extends BaseQuickAdapter<HistoryData, BaseViewHolder> {
    /**
     * Fixed for each adapter; it controls both whether the arrow is shown and whether taps toggle
     * rows.
     */
    private final boolean arrowHidden;

    @Override
    protected void convert(BaseViewHolder helper, HistoryData item) {
        convertHistory(helper, item);
    }

    public HistoryBillDetailsAdapter(int layoutResId, @Nullable List<HistoryData> data, boolean arrowHidden) {
        super(layoutResId, data);
        this.arrowHidden = arrowHidden;
    }

    protected void convertHistory(BaseViewHolder helper, HistoryData item) {
        LinearLayout linOption = (LinearLayout) helper.getView(R.id.lin_option);
        TextView tv_index = (TextView) helper.getView(R.id.tv_index);
        TextView tvRepaymentTime = (TextView) helper.getView(R.id.tv_repayment_time);
        TextView tvRepaymentMsg = (TextView) helper.getView(R.id.tv_repayment_msg);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
        TextView tvRepaymentType = (TextView) helper.getView(R.id.tv_repayment_type);
        TextView iconBillOpen = (TextView) helper.getView(R.id.icon_bill_open);
        RecyclerView mRecyclerView = helper.getView(R.id.rv_bill_detail);
        RecyclerView mRecyclerView2 = helper.getView(R.id.rv_bill_discount);
        View line2 = helper.getView(R.id.line_2);
        LinearLayout llHistoryBill = helper.getView(R.id.ll_history_bill);
        if (arrowHidden) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
            // shift.
            iconBillOpen.setVisibility(View.INVISIBLE);
        } else {
            iconBillOpen.setText(mContext.getResources().getString(item.isOpen() ?
                    R.string.icon_common_arrow_up : R.string.icon_common_arrow_down));
            ViewUtils.applyIconFont((View) iconBillOpen);
            iconBillOpen.setVisibility(View.VISIBLE);
        }

        tv_index.setText("第" + item.getIndex() + "月");
        tvRepaymentTime.setText(item.getRepayment_date());

        // The views the switch below changes are reset here first, because recycled rows may carry
        // colours and visibility from a different status.
        tv_index.setVisibility(View.VISIBLE);
        tvRepaymentMsg.setVisibility(View.VISIBLE);
        tvRepaymentTime.setText(item.getRepayment_date());
        tvAmount.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
        tvRepaymentType.setTextColor(mContext.getResources().getColor(R.color.text_hint_4));
        // Status 0 and 1 hide the message, and 1 also darkens the type label. Status 2 shows an
        // urge-to-pay message with accent colours. Status 3 and 4 hide the index and message and
        // prefix the due date with the title. Any other value keeps the defaults set above.
        switch (item.getLabel_status()) {
            case 0:
                String repaymentTime = item.getActual_repayment_time();
                if (StringUtils.isNotEmpty(repaymentTime)) {
                    repaymentTime = item.getActual_repayment_time();
                }

                tvRepaymentMsg.setVisibility(View.GONE);
                break;
            case 1:
                tvRepaymentMsg.setVisibility(View.GONE);
                tvRepaymentType.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
                break;
            case 2:
                tvRepaymentMsg.setText("请尽快还款");
                tvAmount.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvRepaymentType.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                break;
            case 3:
            case 4:
                tv_index.setVisibility(View.GONE);
                tvRepaymentMsg.setVisibility(View.GONE);
                tvRepaymentTime.setText(item.getTitle() + "：" + item.getRepayment_date());
                break;
        }
        tvAmount.setText(mContext.getResources().getString(R.string.yuan) + item.getAmount());
        tvRepaymentType.setText(item.getLabel());
        // The detail adapter is cleared and the discount list hidden before rebuilding, so a row
        // without details shows nothing left over from a recycled row.
        mRecyclerView.setAdapter(null);
        mRecyclerView2.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        // The check uses item_list, but the nested lists are filled from item_list_new, so both
        // must be present for any details to appear.
        if (ListUtils.isNotEmpty(item.getItem_list())) {
            BillCouponDetail billCouponDetail = item.getItem_list_new();
            if (billCouponDetail != null) {
                //正向费用
                if (ListUtils.isNotEmpty(billCouponDetail.getPlus())) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Charge rows pass false to hide descriptions; the discount rows below pass
                    // true to show them.
                    mRecyclerView.setAdapter(new BillDetailsAdapter(R.layout.item_bill_details, billCouponDetail.getPlus(),
                            false));
                }
                //负向费用
                mRecyclerView2.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                if (ListUtils.isNotEmpty(billCouponDetail.getNegative())) {
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView2.setAdapter(new BillDetailsAdapter(R.layout.item_bill_details, billCouponDetail.getNegative(),
                            true));
                }
            }
        }
        // Status 3 and 4 override the index-based label. Otherwise index 1 gives the first-month
        // label, and index 5, for example, gives "(第5月)月租".
        if (item.getLabel_status() == 3) {
            helper.setText(R.id.tv_month_index, "还机费用");
        } else if (item.getLabel_status() == 4) {
            helper.setText(R.id.tv_month_index, "买断总费用");
        } else if (item.getIndex() == 1) {
            helper.setText(R.id.tv_month_index, "首月费用");
        } else {
            helper.setText(R.id.tv_month_index, "(第" + item.getIndex() + "月)月租");
        }
        helper.setText(R.id.tv_month_amount, "¥ " + item.getOrigin_amount());

        // The collapsible section and its divider follow isOpen, so the notifyDataSetChanged after
        // a toggle is what expands or collapses the row.
        llHistoryBill.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        helper.setVisible(R.id.fl_line, item.isOpen());
        // Each bind sets a new listener in place of the old one, so the listener always captures
        // the item currently bound to this holder.
        linOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!arrowHidden) {
                    item.setOpen(!item.isOpen());
                    HistoryBillDetailsAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }
}
