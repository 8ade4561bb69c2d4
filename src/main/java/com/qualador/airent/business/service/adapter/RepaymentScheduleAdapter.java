/*
 * Shows a repayment history as an expandable list. Each group is one CurrentPlan, headed by its
 * SKU name and an arrow, and its children are that plan's buyout, return and trade entries
 * flattened into one list. setPlans replaces the group list and triggers a redraw; the list view
 * then calls the count and view methods. Every child lookup goes through buildChildPlans, which
 * rebuilds the flattened list on each call. Section titles are written into the Plan objects while
 * flattening, and getChildView reads them back to show a header above an entry that starts a
 * section.
 */
package com.qualador.airent.business.service.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.service.CurrentPlan;
import com.qualador.airent.model.service.Plan;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.utils.ListUtils;

import java.util.ArrayList;

public class RepaymentScheduleAdapter extends BaseExpandableListAdapter {

    /**
     * Group data, one CurrentPlan per group; it starts empty so the group count is 0 before
     * setPlans, and setPlans replaces it with the caller's list itself rather than a copy.
     */
    private ArrayList<CurrentPlan> plans = new ArrayList<>();

    /**
     * Application context fetched once at construction; used to inflate group rows and to read
     * string resources for both row kinds.
     */
    private final Application application;

    public RepaymentScheduleAdapter() {
        super();
        application = AppApplication.get().getApplication();
    }

    @Override
    public int getGroupCount() {
        return plans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts by building the flattened child list, so a null CurrentPlan at this position,
        // which yields null, is reported as 0 children; for example 2 buyout and 3 trade entries
        // give 5.
        ArrayList<Plan> plans = buildChildPlans(groupPosition);
        if (ListUtils.isNotEmpty(plans)) {
            return plans.size();
        } else {
            return 0;
        }

    }

    /**
     * Bounds-checked lookup that returns null for a position past the end instead of throwing;
     * getGroupView handles that null.
     */
    public CurrentPlan getGroupPlan(int groupPosition) {
        if (plans.size() > groupPosition) {
            return plans.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupPlan(groupPosition);
    }

    /**
     * Rebuilds the whole child list for the group on every call, so each bound child row costs one
     * full flattening of its group.
     */
    public Plan getChildPlan(int groupPosition, int childPosition) {
        return buildChildPlans(groupPosition).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildPlan(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: the group index for groups and the index within the
        // group for children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is kept in the view's tag so a recycled row skips the findViewById lookups;
        // group rows fill only tvSkuHistory, tvArrow and lineHistory.
        final ViewHolder2 groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(application).inflate(R.layout.item_repayment_schedule_history, parent, false);
            groupViewHolder.tvSkuHistory = convertView.findViewById(R.id.tv_sku_history);
            groupViewHolder.tvArrow = convertView.findViewById(R.id.tv_arrow);
            groupViewHolder.lineHistory = convertView.findViewById(R.id.line_history);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ViewHolder2) convertView.getTag();
        }

        // The divider is hidden on the first group only, so it separates each later group from the
        // one above; both branches set it because rows are recycled.
        if (groupPosition == 0) {
            groupViewHolder.lineHistory.setVisibility(View.GONE);
        } else {
            groupViewHolder.lineHistory.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {   //下拉的时候
            groupViewHolder.tvArrow.setText(application.getResources().getString(R.string.arrow_top));
        } else {
            groupViewHolder.tvArrow.setText(application.getResources().getString(R.string.arrow_down));
        }

        // Called on every bind after the arrow text is set, not only when the row is first
        // inflated.
        ViewUtils.applyIconFont(groupViewHolder.tvArrow);

        CurrentPlan currentPlan = getGroupPlan(groupPosition);

        // The SKU name is set only when both the plan and its SKU info are present.
        if (currentPlan != null) {
            SkuInfoSmall skuInfoSmall = currentPlan.getSku_info();
            if (skuInfoSmall != null) {
                groupViewHolder.tvSkuHistory.setText(skuInfoSmall.getSku_name());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use the same holder type but fill only the child fields, including the
        // section header, both lines and the root.
        final ViewHolder2 childViewHolder;
        if (convertView == null) {
            childViewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(AppApplication.get().getApplication()).inflate(R.layout.item_rv_repayment_schedule_v2, parent, false);
            childViewHolder.tvNum = convertView.findViewById(R.id.tv_num);
            childViewHolder.tvMoney = convertView.findViewById(R.id.tv_money);
            childViewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            childViewHolder.tvStatus = convertView.findViewById(R.id.tv_status);
            childViewHolder.tvWithholdType = convertView.findViewById(R.id.tv_withhold_type);
            childViewHolder.tvPayBtn = convertView.findViewById(R.id.tv_pay_btn);
            childViewHolder.tvChedan = convertView.findViewById(R.id.tv_chedan);
            childViewHolder.lineNormal = convertView.findViewById(R.id.line_normal);
            childViewHolder.lineNormalTop = convertView.findViewById(R.id.line_normal_top);
            childViewHolder.llRoot = convertView.findViewById(R.id.ll_root);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ViewHolder2) convertView.getTag();
        }
        // Clears the root background on every bind, before any entry-specific state is applied.
        childViewHolder.llRoot.setBackground(null);

        // The bottom line is hidden only on the last child of a group.
        if (isLastChild) {
            childViewHolder.lineNormal.setVisibility(View.GONE);
        } else {
            childViewHolder.lineNormal.setVisibility(View.VISIBLE);
        }

        Plan plan = getChildPlan(groupPosition, childPosition);
        if (plan != null) {
            // Type 1 shows the withholding description in place of the button. Type 2 shows the
            // button, and its click only raises an error toast. Any other type hides both views.
            if (plan.getOperation_type() == 1) {
                childViewHolder.tvPayBtn.setVisibility(View.GONE);
                childViewHolder.tvWithholdType.setVisibility(View.VISIBLE);
                childViewHolder.tvWithholdType.setText(plan.getRepayment_type_desc());
            } else if (plan.getOperation_type() == 2) {
                childViewHolder.tvPayBtn.setVisibility(View.VISIBLE);
                childViewHolder.tvWithholdType.setVisibility(View.GONE);
                childViewHolder.tvPayBtn.setOnClickListener(RepaymentScheduleAdapter::showStatusError);
            } else {
                childViewHolder.tvPayBtn.setVisibility(View.GONE);
                childViewHolder.tvWithholdType.setVisibility(View.GONE);
            }
            // A non-empty title marks the entry that starts a section, so its header text and top
            // line are shown; every other entry hides both.
            String groupTitle = plan.getGroupTitle();
            if (StringUtils.isNotEmpty(groupTitle)) {
                childViewHolder.lineNormalTop.setVisibility(View.VISIBLE);
                childViewHolder.tvChedan.setVisibility(View.VISIBLE);
                childViewHolder.tvChedan.setText(groupTitle);
            } else {
                childViewHolder.lineNormalTop.setVisibility(View.GONE);
                childViewHolder.tvChedan.setVisibility(View.GONE);
            }
            // The period label is hidden, not left blank, when the plan has no period description.
            String periodDesc = plan.getPeriod_desc();

            if (StringUtils.isNotEmpty(periodDesc)) {
                childViewHolder.tvNum.setVisibility(View.VISIBLE);
                childViewHolder.tvNum.setText(periodDesc);
            } else {
                childViewHolder.tvNum.setVisibility(View.GONE);
            }

            // The text is the yang string resource, a space, then the raw amount; an amount of 300
            // shows as that string followed by " 300".
            childViewHolder.tvMoney.setText(application.getResources().getString(R.string.yang) + " " + plan.getRepayment_amount());
            childViewHolder.tvTime.setText(plan.getRepayment_time());
            childViewHolder.tvStatus.setText(plan.getRepayment_status_desc());
            // The button label is set for every plan, even when the type hides the button.
            childViewHolder.tvPayBtn.setText(plan.getButton_name());
        }

        return convertView;
    }

    /**
     * Static and stateless, so one method reference serves every recycled button; the clicked view
     * is not used.
     */
    private static void showStatusError(View view) {
        ToastUtils.showErrorToast("状态出错了");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; the pay button still receives clicks through
        // its own listener.
        return false;
    }

    /**
     * One holder type serves both layouts; group rows and child rows each leave the other kind's
     * fields null.
     */
    static class ViewHolder2 {
        TextView tvNum, tvMoney, tvTime, tvStatus, tvWithholdType, tvPayBtn, tvChedan, tvSkuHistory, tvArrow;
        View lineNormal, lineHistory, lineNormalTop, llRoot;
    }


    /**
     * A null or empty list is ignored, so the previous groups stay shown; otherwise the data is
     * replaced and the view refreshed.
     */
    public void setPlans(ArrayList<CurrentPlan> plans) {
        if (ListUtils.isNotEmpty(plans)) {
            this.plans = plans;
            notifyDataSetChanged();
        }
    }

    /**
     * Flattens a group in fixed order: buyout entries, then return entries, then trade entries.
     * The first buyout entry and the first return entry each get a section title. The titles are
     * set on the shared Plan objects, so they persist across calls. It returns null when the
     * CurrentPlan at this position is null, and a position outside the list throws.
     */
    private ArrayList<Plan> buildChildPlans(int groupPosition) {
        CurrentPlan plan = plans.get(groupPosition);
        ArrayList<Plan> childPlans = null;

        if (plan != null) {

            childPlans = new ArrayList<>();

            ArrayList<Plan> buyoutList = plan.getBuyout_list();
            ArrayList<Plan> returnflowList = plan.getReturnflow_list();
            ArrayList<Plan> tradePlanList = plan.getTrade_plan_list();

            if (ListUtils.isNotEmpty(buyoutList)) {
                Plan buyout = buyoutList.get(0);
                if (buyout != null) {
                    buyout.setGroupTitle("买断记录");
                }
                childPlans.addAll(buyoutList);
            }

            if (ListUtils.isNotEmpty(returnflowList)) {
                Plan returnflow = returnflowList.get(0);
                if (returnflow != null) {
                    returnflow.setGroupTitle("还机记录");
                }

                childPlans.addAll(returnflowList);
            }

            if (ListUtils.isNotEmpty(tradePlanList)) {
                // Trade entries get a header only when they follow another section. For example, 0
                // buyout, 2 return and 3 trade entries give 5 children with headers at index 0 and
                // index 2. With trade entries alone, no header is shown.
                if (ListUtils.isNotEmpty(childPlans)) {
                    Plan tradePlan = tradePlanList.get(0);
                    if (tradePlan != null) {
                        tradePlan.setGroupTitle("还款记录");
                    }
                }

                childPlans.addAll(tradePlanList);
            }
        }
        return childPlans;
    }
}
