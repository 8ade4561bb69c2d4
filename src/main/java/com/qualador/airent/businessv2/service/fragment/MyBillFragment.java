package com.qualador.airent.businessv2.service.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.MyBillViewModel;
import com.alipay.deviceid.module.x.FragmentMyBillBinding;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.businessv2.service.adapter.BillDetailsAdapter;
import com.qualador.airent.businessv2.service.adapter.HistoryBillDetailsAdapter;
import com.qualador.airent.model.service.BillCouponDetail;
import com.qualador.airent.model.service.BillData;
import com.qualador.airent.model.service.CurrentBill;

import java.util.ArrayList;

/**
 * 我的账单：本期账单（费用明细、优惠、还款）与历史账单。
 */
@Route(path = "/service/fMyBill")
public class MyBillFragment extends BaseDataBindingFragment<FragmentMyBillBinding, MyBillViewModel> {

    private HistoryBillDetailsAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bill;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected MyBillViewModel createViewModel() {
        return new MyBillViewModel(this);
    }

    @Override
    protected void initViews() {
        vertical(binding.billDetails.firstRecyclerView);
        vertical(binding.billDetails.secondRecyclerView);
        vertical(binding.rvHistory);
        historyAdapter = new HistoryBillDetailsAdapter(R.layout.item_my_bill_history, new ArrayList<>(), false);
        binding.rvHistory.setAdapter(historyAdapter);
    }

    private void vertical(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
    }

    @Override
    protected void loadData() {
        if (viewModel != null) {
            viewModel.initData();
        }
    }

    @Override
    protected void onRevisit() {
        super.onRevisit();
        loadData();
    }

    /**
     * The view model has the bill: binds it, lists the current bill's fees and discounts and the
     * history.
     */
    public void onDataLoaded() {
        BillData bill = viewModel.billData.get();
        binding.setBillData(bill);
        if (bill == null) {
            return;
        }
        CurrentBill current = bill.getCurrent_bill();
        BillCouponDetail detail = current != null ? current.getItem_list_new() : null;
        binding.billDetails.firstRecyclerView.setAdapter(new BillDetailsAdapter(R.layout.item_bill_details,
                detail != null ? detail.getPlus() : new ArrayList<>(), false));
        binding.billDetails.secondRecyclerView.setAdapter(new BillDetailsAdapter(R.layout.item_bill_details,
                detail != null ? detail.getNegative() : new ArrayList<>(), true));
        historyAdapter.setNewData(bill.getHistory_list());
    }

    @Override
    protected void onInvisible() {

    }
}
