package com.qualador.airent.businessv2.service.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.FragmentBinding;
import com.alipay.deviceid.module.binding.ShortRentBillViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.businessv2.service.adapter.ShortRentBillAdapter;

import java.util.ArrayList;

/**
 * 日租账单：每笔账单与其明细。
 */
@Route(path = "/service/fShortrentBill")
public class ShortRentBillFragment extends BaseDataBindingFragment<FragmentBinding, ShortRentBillViewModel> {

    private ShortRentBillAdapter billAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_rent_bill;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ShortRentBillViewModel createViewModel() {
        return new ShortRentBillViewModel(this);
    }

    @Override
    protected void initViews() {
        binding.billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.billRecycler.setNestedScrollingEnabled(false);
        billAdapter = new ShortRentBillAdapter(R.layout.item_short_rent_bill, new ArrayList<>());
        binding.billRecycler.setAdapter(billAdapter);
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

    /** The view model has the bills: lists them. */
    public void onDataLoaded() {
        billAdapter.setNewData(viewModel.billList.get());
    }

    @Override
    protected void onInvisible() {

    }
}
