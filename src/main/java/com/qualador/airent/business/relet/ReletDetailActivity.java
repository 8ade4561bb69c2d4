/*
 * Shows a list of TradeRentListInfo entries for one trade number in an XRecyclerView. onCreate
 * reads tradeNo from the "bundle" extra of the launching intent. It then binds a
 * ReletDetailViewModel built with that trade number, plus a SearchViewModel, to the layout, and
 * sets up the list with loading more and pull-to-refresh turned off. showReletList installs a new
 * adapter for each non-null list it receives.
 */
package com.qualador.airent.business.relet;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.relet.adapter.ReletDetailAdapter;
import com.qualador.airent.model.relet.TradeRentListInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.ReletDetailViewModel;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.alipay.deviceid.module.x.ActivityReletDetailBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Route(path = "/app/reletDetail")
public class ReletDetailActivity extends BaseActivity {
    private ActivityReletDetailBinding binding;
    private String tradeNo;
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the intent or its "bundle" extra is missing, tradeNo stays null and the view model is
        // created with null.
        if (null != intent) {
            Bundle b = intent.getBundleExtra("bundle");
            if (b != null) {
                tradeNo = b.getString("tradeNo");
            }
        }
        // The binding has to exist before initRecyclerView reads xRecyclerView from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_relet_detail);
        ReletDetailViewModel reletDetailPresenter
                = new ReletDetailViewModel(this, tradeNo);
        SearchViewModel ws = new SearchViewModel(this);
        binding.setListViewModel(reletDetailPresenter);
        binding.setWorker(ws);
        // The search text starts empty.
        ws.searchText.set("");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = binding.xRecyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With both switched off, the list shows only what showReletList passes in.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    public void showReletList(ArrayList<TradeRentListInfo> list) {
        // A null list keeps the current adapter. Each non-null call replaces the adapter instead
        // of updating the old one.
        if (list != null) {
            ReletDetailAdapter adapter = new ReletDetailAdapter(this, R.layout.item_relet_detail, list);
            recyclerView.setAdapter(adapter);
        }
    }
}
