/*
 * Loads the user's info and the first page of transaction records when the views initialize, and
 * later loadTransactions calls page through further records. Each success goes to activity2 for
 * display; failures are reported through AppUtils.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.balance.MyBalanceActivity;
import com.qualador.airent.model.balance.UserTransInfo;
import com.qualador.airent.model.user.UserInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.UserPrefs;

public class BalancePresenter extends ActivityViewModel<MyBalanceActivity> {
    /**
     * The page to request next, starting at 1. It advances only after a non-null page arrives, so
     * after a failed or null response the next call asks for the same page again.
     */
    private int currentPage = 1;

    @Override
    public void initViews() {
        loadInitialData();
    }

    private void loadInitialData() {
        loadUserInfo();
        loadTransactions();
    }

    /**
     * 加载收支记录
     */
    public void loadTransactions() {
        activity.showProgressDialog();

        RequestTransformers transformers = RequestTransformers.INSTANCE;
        getApi().getUserTransactions(currentPage, 20)
                .compose(transformers.commonActivityTransformer(activity))
                .subscribe(
                        response -> onTransactionsLoaded(response),
                        error -> AppUtils.reportError((Throwable) error)
                );
    }

    private void onTransactionsLoaded(UserTransInfo response) {
        if (response != null) {
            // activity2 receives the page number just loaded, then currentPage moves on: the first
            // success passes 1 and leaves currentPage at 2.
            activity2.onTransLoaded(currentPage++, response);
        }
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        RequestTransformers transformers = RequestTransformers.INSTANCE;
        getApi().getSettingUserInfo(UserPrefs.getToken())
                .compose(transformers.commonActivityTransformer(activity))
                .subscribe(
                        response -> onUserInfoLoaded(response),
                        error -> AppUtils.reportError((Throwable) error)
                );
    }

    private void onUserInfoLoaded(UserInfo response) {
        if (response != null) {
            activity2.showBalance(response);
        }
    }

    @Override
    public void initData() {
    }
}
