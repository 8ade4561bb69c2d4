/*
 * Shows a contract's repayment schedule in two lists: a flat sectioned RecyclerView for the
 * current plan and an expandable list for history plans. The presenter built by newPresenter
 * serves as the view model, and loadData asks it to fetch data. onSettled reads the presenter's
 * plan, binds it to the layout, rebuilds the sections, fills and expands the history groups, and
 * shows or hides the empty view. initViews must run before onSettled, because onSettled uses both
 * adapters and calls expandableAdapter without a null check. queryByContract asks the same
 * presenter to query a given contract.
 */
package com.qualador.airent.business.service.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.service.adapter.RepaymentScheduleAdapter;
import com.qualador.airent.business.service.adapter.RepaymentScheduleV2RvAdapter;
import com.qualador.airent.business.service.adapter.RepaymentScheduleV2Section;
import com.qualador.airent.model.service.ContractPlanListInfo;
import com.qualador.airent.model.service.CurrentPlan;
import com.qualador.airent.model.service.Plan;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ContractPlanBaseBinding;
import com.alipay.deviceid.module.binding.RepaymentSchedulePresenter;

import java.util.ArrayList;

@Route(path = "/service/fRepaymentScheduleV2")
public class RepaymentScheduleV2Fragment extends BaseDataBindingFragment {

    /**
     * Holds header and item sections for historyList; buildSections replaces its whole contents
     * through setNewData.
     */
    private RepaymentScheduleV2RvAdapter rvAdapter;
    /**
     * Groups come from history_plan_list in onSettled; it is only used after initExpandableList
     * has created it.
     */
    private RepaymentScheduleAdapter expandableAdapter;

    @Override
    protected ActivityViewModel createViewModel() {
        // Later methods cast viewModel back to RepaymentSchedulePresenter, which holds because
        // newPresenter's return type is that class.
        return newPresenter();
    }

    protected RepaymentSchedulePresenter newPresenter() {
        return new RepaymentSchedulePresenter(this);
    }

    @Override
    protected void initViews() {
        // Creates both adapters that onSettled and buildSections later fill.
        initRecyclerView();
        initExpandableList();
    }

    @Override
    protected void loadData() {
        if (viewModel != null) {
            ((RepaymentSchedulePresenter) viewModel).initData();
        }
    }

    private void initRecyclerView() {
        ((ContractPlanBaseBinding) binding).historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ContractPlanBaseBinding) binding).historyList.setNestedScrollingEnabled(false);

        // Takes an item layout and a section header layout, and starts with an empty list until
        // buildSections supplies data.
        rvAdapter = new RepaymentScheduleV2RvAdapter(R.layout.item_rv_repayment_schedule_v2,
                R.layout.layout_header_repayment_schedule, new ArrayList<>(),this);

        ((ContractPlanBaseBinding) binding).historyList.setAdapter(rvAdapter);
    }

    private void initExpandableList() {
        ((ContractPlanBaseBinding) binding).planList.setCacheColorHint(0);
        ((ContractPlanBaseBinding) binding).planList.setGroupIndicator(null);
        ((ContractPlanBaseBinding) binding).planList.setDivider(null);
        expandableAdapter = new RepaymentScheduleAdapter();
        ((ContractPlanBaseBinding) binding).planList.setAdapter(expandableAdapter);
    }

    @Override
    public void onSettled() {
        super.onSettled();

        // Returns before binding anything if there is no presenter or no plan, so the views keep
        // their earlier state.
        if(viewModel == null) return;
        ContractPlanListInfo plan = ((RepaymentSchedulePresenter) viewModel).getPlan();
        if(plan == null) return;
        ((ContractPlanBaseBinding) binding).setContractPlanInfo(plan);

        buildSections(plan);

        ArrayList<CurrentPlan> history_plan_list = plan.getHistory_plan_list();
        if(ListUtils.isNotEmpty(history_plan_list)){
            expandableAdapter.setPlans(history_plan_list);
            // Expands every group, so the count is read after setPlans has replaced the groups.
            for (int i = 0; i < expandableAdapter.getGroupCount(); i++)
                ((ContractPlanBaseBinding) binding).planList.expandGroup(i);
        }

        // The empty view depends only on the is_plan_info flag, not on whether any list is empty;
        // when shown, its text says there are no repayment records yet.
        if (plan.is_plan_info()) {
            ((ContractPlanBaseBinding) binding).emptyView.setVisibility(View.GONE);
        } else {
            ((ContractPlanBaseBinding) binding).emptyView.setVisibility(View.VISIBLE);

            ((TextView) ((ContractPlanBaseBinding) binding).emptyView.findViewById(R.id.tv_content)).setText("暂无还款记录");
        }
    }

    /**
     * Flattens the current plan in a fixed order: buyout header and items, return header and
     * items, a header or cap before trade plans, the trade items, and a closing cap. Header
     * sections carry top and bottom line flags, and item sections carry first, last and period
     * flags.
     */
    private void buildSections(ContractPlanListInfo plan) {
        CurrentPlan currentPlan = plan.getCurrent_plan_list();
        if (currentPlan == null) return;
        ArrayList<Plan> buyoutList = currentPlan.getBuyout_list();
        ArrayList<Plan> returnflowList = currentPlan.getReturnflow_list();
        ArrayList<Plan> tradePlanList = currentPlan.getTrade_plan_list();

        ArrayList<RepaymentScheduleV2Section> data = new ArrayList<>();
        if (ListUtils.isNotEmpty(buyoutList)) {
            RepaymentScheduleV2Section buyoutItem = new RepaymentScheduleV2Section(true, "买断记录");
            // Buyout is always the first group when present, so its header has nothing above it to
            // connect to.
            buyoutItem.setShowTopLine(false);
            buyoutItem.setShowBottomLine(true);
            data.add(buyoutItem);
            for (int i = 0; i < buyoutList.size(); i++) {
                Plan buyoutPlan = buyoutList.get(i);
                RepaymentScheduleV2Section schedule = new RepaymentScheduleV2Section(buyoutPlan);
                // Marks the ends of each group, so for three plans index 0 is first and index 2 is
                // last.
                schedule.setFirst(i == 0);
                schedule.setLast(ListUtils.isLast(buyoutList, i));
                schedule.setShowPeriod(false);

                data.add(schedule);
            }
        }

        if (ListUtils.isNotEmpty(returnflowList)) {
            RepaymentScheduleV2Section returnItem = new RepaymentScheduleV2Section(true, "还机记录");
            // Draws a top line only when buyout sections already sit above this header.
            if (ListUtils.isNotEmpty(data)) {
                returnItem.setShowTopLine(true);
                returnItem.setShowBottomLine(true);
            } else {
                returnItem.setShowTopLine(false);
                returnItem.setShowBottomLine(true);
            }
            data.add(returnItem);

            for (int i = 0; i < returnflowList.size(); i++) {
                Plan returnflowPlan = returnflowList.get(i);
                RepaymentScheduleV2Section schedule = new RepaymentScheduleV2Section(returnflowPlan);
                schedule.setFirst(i == 0);
                schedule.setLast(ListUtils.isLast(returnflowList, i));
                schedule.setShowPeriod(false);

                data.add(schedule);
            }
        }

        // 买断，还机占位
        if (ListUtils.isNotEmpty(data)) {
            // Previous groups and trade plans give a titled header with both lines. Previous
            // groups alone give an untitled cap with a top line. Trade plans alone give an
            // untitled header with only a bottom line. Nothing at all gives a bare cover.
            if (ListUtils.isNotEmpty(tradePlanList)){
                RepaymentScheduleV2Section cover = new RepaymentScheduleV2Section(true, "还款记录");
                cover.setShowTopLine(true);
                cover.setShowBottomLine(true);
                data.add(cover);
            } else {
                RepaymentScheduleV2Section cover1 = new RepaymentScheduleV2Section(true, "");
                cover1.setShowTopLine(true);
                cover1.setShowBottomLine(false);
                data.add(cover1);
            }
        } else {
            if (ListUtils.isNotEmpty(tradePlanList)){
                RepaymentScheduleV2Section cover2 = new RepaymentScheduleV2Section(true, "");
                cover2.setShowTopLine(false);
                cover2.setShowBottomLine(true);
                data.add(cover2);
            } else {
                RepaymentScheduleV2Section cover3 = new RepaymentScheduleV2Section(true, "");
                cover3.setShowTopLine(false);
                cover3.setShowBottomLine(false);
                data.add(cover3);
            }
        }

        if (ListUtils.isNotEmpty(tradePlanList)) {
            for (int i = 0; i < tradePlanList.size(); i++) {
                Plan tradePlan = tradePlanList.get(i);
                RepaymentScheduleV2Section schedule = new RepaymentScheduleV2Section(tradePlan);
                schedule.setFirst(i == 0);
                schedule.setLast(ListUtils.isLast(tradePlanList, i));
                // Only trade plan rows show their period; buyout and return rows hide it.
                schedule.setShowPeriod(true);

                data.add(schedule);
            }

            // Caps the trade group with a top line and no bottom line.
            RepaymentScheduleV2Section cover = new RepaymentScheduleV2Section(true, "");
            cover.setShowTopLine(true);
            cover.setShowBottomLine(false);
            data.add(cover);
        }

        // Any non-empty list yields at least three sections, such as one buyout plan giving a
        // header, the plan and a cap. All lists empty leaves only the bare cover, so the adapter
        // keeps whatever it held before.
        if (rvAdapter != null && data.size() > 2) {
            rvAdapter.setNewData(data);
        }
    }

    /**
     * Passes the contract number to the presenter's payRepayment, and does nothing when there is
     * no presenter.
     */
    public void queryByContract(String contractNo) {
        if(viewModel != null)
            ((RepaymentSchedulePresenter) viewModel).payRepayment(contractNo);
    }

    @Override
    protected int getLayoutId() {
        // Every method casts binding to ContractPlanBaseBinding, so this layout must supply
        // historyList, planList and emptyView.
        return R.layout.fragment_repayment_schedule_v2;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }
}
