/*
 * Shows the phone-change notice step, listing the user's orders through
 * ChangePhoneNoticeFragmentAdapter. The view model is built from the fragment's arguments, and
 * loadData starts loading the replacement info. onSettled binds that info, re-shows the title and
 * fills the adapter. Row clicks move the selection, and getSelectedTradeInfo exposes the chosen
 * order to callers.
 */
package com.qualador.airent.business.changephone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.changephone.adapter.ChangePhoneNoticeFragmentAdapter;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;
import com.qualador.airent.model.changephone.TradeInfo;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ChangePhoneNoticeViewModel;
import com.alipay.deviceid.module.x.FragmentChangePhoneNoticeBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 换机提示界面
 */
@Route(path = "/changephone/fChangePhoneNotice")
public class ChangePhoneNoticeFragment extends
    BaseDataBindingFragment<FragmentChangePhoneNoticeBinding, ChangePhoneNoticeViewModel> {

    /**
     * Created in initViews; onSettled, onItemClick and getSelectedTradeInfo rely on it.
     */
    private ChangePhoneNoticeFragmentAdapter tradeAdapter;

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone_notice;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ChangePhoneNoticeViewModel createViewModel() {
        return createPresenter();
    }

    protected ChangePhoneNoticeViewModel createPresenter() {
        // The fragment must have arguments. An absent key yields "" for selelctedVasIds and -1 for
        // rentId.
        Bundle bundle = getArguments();
        String selectedVasIds = bundle.getString("selelctedVasIds", "");
        int rentId = bundle.getInt("rentId", -1);
        return new ChangePhoneNoticeViewModel(this, selectedVasIds, rentId);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        viewModel.loadReplaceInfo();
    }


    @Override
    public void onSettled() {
        ReplaceMentTradeInfo replaceInfo = viewModel.getReplaceInfo();
        if (replaceInfo != null) {
            binding.a(replaceInfo);
            viewModel.showTitle();

            ArrayList<TradeInfo> tradeList = viewModel.getTradeInfoList();
            // An empty list, or an adapter not created yet, leaves the rows already shown in
            // place.
            if (ListUtils.isNotEmpty(tradeList) && tradeAdapter != null) {
                tradeAdapter.setNewData(tradeList);
            }
        }
    }


    private void initRecyclerView() {
        binding.tradeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns nested scrolling off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        binding.tradeList.setNestedScrollingEnabled(false);
        tradeAdapter = new ChangePhoneNoticeFragmentAdapter(R.layout.item_fragment_change_phone_notice, new ArrayList<TradeInfo>());
        tradeAdapter.setOnItemClickListener((adapter, view, position) ->
            onItemClick(adapter, view, position));
        binding.tradeList.setAdapter(tradeAdapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter already treats a single row as selected, so clicks on it change nothing.
        if (tradeAdapter.getItemCount() == 1) {
            return;
        }
        tradeAdapter.setSelectedPosition(position);
    }

    /**
     * ChangePhoneActivity calls this when the back stack empties, to restore this screen's title.
     */
    public void resetPresenter() {
        ChangePhoneNoticeViewModel changePhoneNoticeViewModel = this.viewModel;
        if (changePhoneNoticeViewModel != null) {
            changePhoneNoticeViewModel.showTitle();
        }
    }

    /**
     * Needs initViews to have run. Returns null while several rows exist and none has been chosen.
     */
    public TradeInfo getSelectedTradeInfo() {
        return tradeAdapter.getSelectedTradeInfo();
    }

}
