/*
 * Shows a repayment schedule as a sectioned list of RepaymentScheduleV2Section entries. Header
 * entries go through convertHead to bindHeader, and plan entries go through convert to bindPlan.
 * Flags set on each section decide which connector lines, period labels and header text appear. A
 * pay button tap passes the plan id to the fragment given at construction, through its
 * queryByContract.
 */
package com.qualador.airent.business.service.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.service.fragment.RepaymentScheduleV2Fragment;
import com.qualador.airent.model.service.Plan;
import com.qualador.airent.util.EventTracker;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepaymentScheduleV2RvAdapter extends BaseSectionQuickAdapter<RepaymentScheduleV2Section, BaseViewHolder> {
    /**
     * May be null, in which case payPlan does nothing.
     */
    private final RepaymentScheduleV2Fragment fragment;

    public RepaymentScheduleV2RvAdapter(int layoutResId, int mSectionHeadResId, List<RepaymentScheduleV2Section> data, RepaymentScheduleV2Fragment fragment) {
        super(layoutResId, mSectionHeadResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentScheduleV2Section item) {
        bindPlan(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, RepaymentScheduleV2Section item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, RepaymentScheduleV2Section item) {
        // An empty or null header hides the header text. The top and bottom lines follow the
        // section's own flags.
        helper.setGone(R.id.tv_header, StringUtils.isNotEmpty(item.header));
        helper.setText(R.id.tv_header, item.header);

        helper.setGone(R.id.line_top, item.isShowTopLine());
        helper.setGone(R.id.line_bottom, item.isShowBottomLine());
    }

    protected void bindPlan(BaseViewHolder helper, RepaymentScheduleV2Section item) {
        if (item != null) {
            Plan plan = item.t;
            if (plan != null) {
                // The last plan hides its normal and bottom lines, and the first plan hides its
                // top line.
                helper.setGone(R.id.line_normal, !item.isLast());
                helper.setGone(R.id.line_bottom, !item.isLast());
                helper.setGone(R.id.line_top, !item.isFirst());
                // Period text appears only on entries flagged with showPeriod.
                if (item.isShowPeriod()) {
                    helper.setGone(R.id.tv_num, true);
                    helper.setText(R.id.tv_num, plan.getPeriod_desc());
                } else {
                    helper.setGone(R.id.tv_num, false);
                }

                helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.yang) + " " + plan.getRepayment_amount());
                helper.setText(R.id.tv_time, plan.getRepayment_time());
                helper.setText(R.id.tv_status, plan.getRepayment_status_desc());
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(ContractButtonHelper.getStatusColor(plan.getColor_type())));

                helper.setText(R.id.tv_pay_btn, plan.getButton_name());

                TextView tv = helper.getView(R.id.tv_withhold_type);
                View tv_pay_btn = helper.getView(R.id.tv_pay_btn);
                // Operation type 1 shows the withhold description and hides the pay button. Type 2
                // hides the description, shows the button and attaches payPlan. Any other type
                // leaves both views as they were last set.
                if (plan.getOperation_type() == 1) {
                    tv.setVisibility(View.VISIBLE);
                    tv_pay_btn.setVisibility(View.GONE);
                    tv.setText(plan.getRepayment_type_desc());

                } else if (plan.getOperation_type() == 2) {
                    tv.setVisibility(View.GONE);
                    tv_pay_btn.setVisibility(View.VISIBLE);
                    tv_pay_btn.setOnClickListener(v -> payPlan(plan, v));
                }
            }
        }
    }

    /**
     * Asks the fragment to query by the plan's id and records a payment tracking event; nothing
     * happens when there is no fragment.
     */
    private void payPlan(Plan plan, View v) {
        if (fragment != null) {
            fragment.queryByContract(plan.getPlan_id());
            EventTracker.INSTANCE.trackEvent("Payment", "RealRepayment");
        }
    }
}
