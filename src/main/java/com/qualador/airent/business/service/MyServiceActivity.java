/*
 * Lists the user's service contracts page by page and can switch to a separate history list and
 * back. A ContractListPresenter loads the data. handleContractList appends the presenter's latest
 * page, toggles the empty view and, once no pages remain, ends load-more and offers a "历史服务"
 * footer. Entering history saves the current rows in cachedContracts and loads history from page
 * one. Back then restores the saved rows instead of closing. Every resume and every
 * "eb_refresh_contract" event rebuilds the list from page one in the active mode. Tapping a row
 * opens the service detail screen.
 */
package com.qualador.airent.business.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.service.adapter.MyServiceAdapter;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.view.LoadMoreView;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ContractListBinding;
import com.alipay.deviceid.module.binding.ContractListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/service/aMyService", extras = 1)
public class MyServiceActivity extends BaseDataBindingActivity {
    private MyServiceAdapter serviceAdapter;
    private LoadMoreView loadMoreView; //加载更多view
    /**
     * Decides which list the presenter loads and whether the history footer may appear. Only
     * initStatusBar sets it true, and only restoreCurrentList sets it false.
     */
    private boolean showingHistory = false; //是否显示历史数据

    /**
     * Captured on each switch from the current list into history, and put back by restoreCurrentList when
     * leaving it.
     */
    private List<MyContract> cachedContracts = null;//历史保存数据，返回是显示

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_service;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected ContractListPresenter initBinding(){
        return new ContractListPresenter();
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        //设置title
        setTitle("我的服务");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows and footers are cleared before the page is reset because handleContractList
        // appends. Without this, each resume would add page one again below the old rows.
        serviceAdapter.setNewData(new ArrayList<>());
        serviceAdapter.removeAllFooterView();
        if (viewModel != null){
            ((ContractListPresenter)viewModel).resetPage();
            ((ContractListPresenter)viewModel).loadContracts(isShowingHistory(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if (StringUtils.isNotEmpty(event)){
            if (TextUtils.equals("eb_refresh_contract", event)){
                serviceAdapter.setNewData(new ArrayList<>());
                serviceAdapter.removeAllFooterView();
                ((ContractListPresenter)viewModel).resetPage();
                ((ContractListPresenter)viewModel).loadContracts(isShowingHistory(), false);
            }
        }
    }

    private void initRecyclerView(){
        ((ContractListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new MyServiceAdapter(R.layout.item_my_service, new ArrayList<>(), this);
        serviceAdapter.setEnableLoadMore(true);
        loadMoreView = new LoadMoreView();
        serviceAdapter.setLoadMoreView(loadMoreView);
        // Scroll-triggered loads pass true as the second argument to the presenter. The refresh
        // paths in onResume, the event handler and initStatusBar pass false.
        serviceAdapter.setOnLoadMoreListener(() -> loadContracts(), ((ContractListBinding) binding).recyclerView);
        serviceAdapter.setOnItemClickListener(((adapter, view, position) -> onItemClick(adapter, view, position)));
        ((ContractListBinding) binding).recyclerView.setAdapter(serviceAdapter);
    }

    private void loadContracts(){
        ((ContractListPresenter)viewModel).loadContracts(showingHistory, true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks do nothing on an empty list, for positions past the data, or while the load-more
        // view reports status 2.
        List<MyContract> dataList = serviceAdapter.getData();
        if (ListUtils.isNotEmpty(dataList)){
            // 正在加载更多时不响应点击
            if (loadMoreView.getLoadMoreStatus() == 2) {
                return;
            }
            if (position < dataList.size()) {
                MyContract contract = dataList.get(position);
                if (contract != null){

                    String trade_no = contract.getTrade_no();
                    String contract_no = contract.getContract_no();

                    if (StringUtils.isNotEmpty(trade_no) && StringUtils.isNotEmpty(contract_no)){

                        // ServiceDetailActivity reads this flag to choose its bill tab. Contract
                        // type 3 stores true, and every other type stores false.
                        AppApplication.getAppPreferences().put("sp_is_short_rent", contract.getContract_type() == 3);

                        // Both are 0, the same defaults ServiceDetailActivity already holds, so
                        // the detail screen opens on its first tab.
                        int selectedPage = 0;
                        int profitSelectedPage = 0;
                        ServiceDetailActivity.getRouter()
                                .build(RoutePaths.SERVICE_DETAIL)
                                .withString("contract_no",contract_no)
                                .withString("trade_no", trade_no)
                                .withInt("selectedPage",selectedPage)
                                .withInt("profitSelectedPage",profitSelectedPage)
                                .navigation();

                        if (isShowingHistory()){
                            TrackingUtils.INSTANCE.logScreenWithParam("Commodity","HistoricalOrderCommodity");
                        }else {
                            TrackingUtils.INSTANCE.logScreenWithParam("Commodity","Commodity");
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so callers must clear the adapter before asking for page one.
     * The empty state is judged from all rows held, not just this page. If the presenter has no
     * list info, a load-more call marks loading as failed and a first-page call changes nothing.
     */
    public void handleContractList(boolean isFooter) {
        ContractListInfo contractListInfo = ((ContractListPresenter)viewModel).getContractList();
        if (contractListInfo != null){
            ((ContractListBinding)binding).setContractList(contractListInfo);

            ArrayList<MyContract> list = contractListInfo.getList();
            boolean has_more = contractListInfo.getHas_more();

            if (ListUtils.isNotEmpty(list)){
                serviceAdapter.addData(list);
            }
            updateEmptyState(serviceAdapter.getData());
            serviceAdapter.loadMoreComplete();
            // With no further pages, load-more ends with true passed in the current list and false
            // in history. Only the current list gets the history footer.
            if (!has_more){
                serviceAdapter.loadMoreEnd(!showingHistory);
                addHistoryFooter();
            }
        } else {
            if (isFooter){
                showLoadMoreFailed();
            }
        }
    }

    /**
     * A null or empty list hides the RecyclerView and shows rootLayout in its place.
     */
    private void updateEmptyState(List<MyContract> list){
        if (ListUtils.isNotEmpty(list)){
            ((ContractListBinding)binding).recyclerView.setVisibility(View.VISIBLE);
            ((ContractListBinding)binding).rootLayout.setVisibility(View.GONE);
        } else {
            ((ContractListBinding)binding).recyclerView.setVisibility(View.GONE);
            ((ContractListBinding)binding).rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addHistoryFooter(){
        // The footer appears only in the current list and only when the presenter reports that
        // history exists. Earlier footers are removed first, so repeated last pages never stack
        // several footers.
        if (!showingHistory && ((ContractListPresenter)viewModel).hasHistory() && serviceAdapter != null){
            serviceAdapter.removeAllFooterView();
            TextView view1 = new TextView(MyServiceActivity.this);

            int topSpace = getResources().getDimensionPixelOffset(R.dimen.qb_px_24);
            int height = getResources().getDimensionPixelOffset(R.dimen.qb_px_89);
            view1.setPadding(0, topSpace, 0, 0);
            view1.setTextSize(12);
            view1.setTextColor(getResources().getColor(R.color.text_hint_4));
            view1.setGravity(Gravity.CENTER_HORIZONTAL);
            view1.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view1.setText("历史服务 >");
            view1.setTextColor(getResources().getColor(R.color.common_ok_btn));
            serviceAdapter.addFooterView(view1);
            view1.setOnClickListener(view -> onHistoryClick(view));
        }
    }

    private void onHistoryClick(View view) {
        initStatusBar();
    }

    /**
     * Despite its name, this switches the screen into history mode. The current rows are cached
     * only when coming from the current list, so calling it again while in history cannot
     * overwrite the cache with history rows.
     */
    public void initStatusBar(){
        ((ContractListBinding)binding).setContractList(null);
        //设置title
        setTitle("历史服务");
        if (!showingHistory){
            cachedContracts = serviceAdapter.getData();
        }
        showingHistory = true;

        // Rows, footers and paging are all cleared so the history list starts from page one,
        // scrolled to the top.
        serviceAdapter.setNewData(new ArrayList<>());
        serviceAdapter.removeAllFooterView();
        ((ContractListBinding) binding).recyclerView.scrollToPosition(0);

        ((ContractListPresenter)viewModel).resetPage();
        ((ContractListPresenter)viewModel).loadContracts(showingHistory, false);

        //埋点 - 历史订单时访问
        TrackingUtils.INSTANCE.logScreenWithParam("HistoricalOrder","HistoricalOrder");
    }

    public void showLoadMoreFailed() {
        if (serviceAdapter != null){
            serviceAdapter.loadMoreFail();
        }
    }

    public boolean isShowingHistory() {
        return showingHistory;
    }

    @Override
    public void onBackPressed() {
        ((ContractListPresenter)viewModel).unsubscribeContracts();
        if (showingHistory){
            restoreCurrentList();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the current list from cachedContracts without reloading. The adapter is refilled
     * only when the cache has rows. It then scrolls to cachedContracts.size(), for example 10 for
     * ten contracts, which is the position just after the last contract.
     */
    private void restoreCurrentList() {
        showingHistory = false;
        //设置title
        setTitle("我的服务");
        updateEmptyState(cachedContracts);
        if (serviceAdapter != null && ListUtils.isNotEmpty(cachedContracts)){
            serviceAdapter.setNewData(cachedContracts);
            // showingHistory was set false just above, so true is passed here every time.
            serviceAdapter.loadMoreEnd(!showingHistory);
            addHistoryFooter();
            ((ContractListBinding) binding).recyclerView.scrollToPosition(cachedContracts.size());
        }
    }
}
