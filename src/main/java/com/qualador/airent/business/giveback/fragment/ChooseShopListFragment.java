/*
 * Hosts the shop list inside ShopChooseActivity. onCreateView reads the trade number, title, city
 * and region ids from the arguments and builds the data-bound layout with a
 * ChooseShopListViewModel. onActivityCreated then attaches a ChooseShopFragmentListAdapter over
 * the shops list to the RecyclerView. Rows arrive through setShops, and the adapter calls
 * showChosenShop back when a shop is picked or was saved earlier.
 */
package com.qualador.airent.business.giveback.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseFragment;
import com.qualador.airent.business.giveback.ShopChooseActivity;
import com.qualador.airent.business.giveback.adapter.ChooseShopFragmentListAdapter;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.x.ChooseShopListViewModel;
import com.alipay.deviceid.module.binding.ChooseShopBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店列表
 * @see com.qualador.airent.model.giveback.AHSShop
 */

public class ChooseShopListFragment extends BaseFragment {

    private ChooseShopBinding binding;
    private ChooseShopListViewModel presenter;

    private RecyclerView recyclerView;


    /**
     * Public so the adapter can set the activity's result and finish it.
     */
    public ShopChooseActivity activity;
    private String tradeNo;
    private String title;

    private AHSCity city;
    private int cityId;
    private int regionId;
    private ChooseShopFragmentListAdapter adapter;
    /**
     * One list object shared with the adapter; setShops refills it in place.
     */
    List<AHSShop> shops = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            tradeNo = getArguments().getString("trade_no");
            title = getArguments().getString("title");

            // Bundle.getInt returns 0 for a missing key, so the view model then receives 0 for
            // that id.
            cityId = getArguments().getInt("cityId");
            regionId = getArguments().getInt("regionId");
            city= (AHSCity) getArguments().getSerializable("city");
        }
        activity = (ShopChooseActivity) getActivity();
        binding = (ChooseShopBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_choose_shop, container, false);
        // cityId and regionId must be read before this line because they go into the constructor;
        // binding.setViewModel needs the instance right after.
        presenter = new ChooseShopListViewModel(this, cityId, regionId);
        binding.setViewModel(presenter);
        return binding.getRoot().getRootView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding, tradeNo and city are already set when the adapter
        // is built.
        setupList();
    }

    private void setupList() {
        recyclerView = binding.mShopRecycler;
        ViewUtils.styleView(binding.mTextFourth);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseShopFragmentListAdapter(this, shops,tradeNo,city);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs setupList to have run first, because adapter is only assigned there.
     */
    public void setShops(ArrayList<AHSShop> shops) {
        this.shops.clear();
        this.shops.addAll(shops);

        // clear then addAll keeps the same list object, and setNewData redraws the rows.
        adapter.setNewData(this.shops);
    }

    public void showChosenShop(String ahsShop) {
        // Example: shop name "Central" shows "您已选择了Central"; the presenter's list visibility is
        // also set to VISIBLE.
        binding.mTextSecond.setText("您已选择了"+ahsShop);
        presenter.listVisibility.set(View.VISIBLE);
    }
}
