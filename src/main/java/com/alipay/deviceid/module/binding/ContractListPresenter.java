/*
 * Loads the user's contracts page by page for the activity. pageIndex starts at 1 and moves
 * forward after each non-null page, and resetPage sets it back to 1 before a fresh load. Each page
 * replaces contractList, which the activity reads through getContractList when handleContractList
 * is called.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.MyServiceActivity;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

import rx.Subscription;

public class ContractListPresenter extends ActivityViewModel<MyServiceActivity> {

    private int pageIndex = 1;

    private ContractListInfo contractList = null;

    private Subscription contractSubscription;

    public ContractListPresenter() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    /**
     * showHistory requests list type 2, otherwise type 1, with 20 items per page. Load-more calls
     * skip the progress dialog. Each call overwrites contractSubscription, so unsubscribeContracts
     * cancels only the latest request.
     */
    public void loadContracts(boolean showHistory, boolean hasLoadMore) {
        if (activity != null) {
            if (!hasLoadMore) {
                activity.showProgressDialog();
            }
            contractSubscription = getRentalApiService()
                    .getContractList(showHistory ? 2 : 1, pageIndex, 20)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(data -> onContractsLoaded(hasLoadMore, data), e -> onLoadError(hasLoadMore, e));
        }
    }

    /**
     * The page index advances only for non-null data, so a failed or empty response makes the next
     * call ask for the same page again.
     */
    private void onContractsLoaded(boolean hasLoadMore, ContractListInfo data) {
        if (data != null) {
            this.contractList = data;
            activity.handleContractList(hasLoadMore);
            pageIndex++;
        }
    }

    /**
     * Only failures during load-more are shown to the activity, and every failure is reported.
     */
    private void onLoadError(boolean hasLoadMore, Throwable t) {
        if (hasLoadMore) {
            activity.showLoadMoreFailed();
        }
        AppUtils.reportError(t);
    }

    public ContractListInfo getContractList() {
        return contractList;
    }

    public void resetPage() {
        this.pageIndex = 1;
    }

    public void unsubscribeContracts() {
        if (contractSubscription != null) {
            contractSubscription.unsubscribe();
        }
    }

    public ConditionalAction<View> refreshCommand = new ConditionalAction<>(value -> onRefreshClick((View) value));

    /**
     * Returns false until a list has loaded.
     */
    public boolean hasHistory() {
        ContractListInfo contractList = getContractList();
        if (contractList != null) {
            return contractList.getHas_history();
        }
        return false;
    }

    private void onRefreshClick(View v) {
        if (activity != null) {
            activity.initStatusBar();
        }
    }
}
