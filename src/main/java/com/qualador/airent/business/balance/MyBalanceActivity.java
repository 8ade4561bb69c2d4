/*
 * Shows a balance header and a paged transaction list. Each load-more asks BalancePresenter, the
 * view model, for more. Loaded pages come in through onTransLoaded, which appends them to
 * transList and sets the footer state, and the balance arrives through showBalance. The rules link
 * works only after a page has supplied its title and URL.
 */
package com.qualador.airent.business.balance;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.balance.adapter.UserTransRecycleAdapter;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.balance.Trans;
import com.qualador.airent.model.balance.UserTransInfo;
import com.qualador.airent.model.user.UserInfo;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BalancePresenter;
import com.alipay.deviceid.module.binding.ListBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 我的余额
 */
@Route(path = "/app/myBalance", extras = 1)
public class MyBalanceActivity extends BaseDataBindingActivity {

    /**
     * Holds every page loaded so far; the adapter is built on this list and refreshed with it
     * after each page.
     */
    private ArrayList<Trans> transList = new ArrayList<>();

    private UserTransRecycleAdapter transAdapter;
    private UserTransInfo userTransInfo = null;

    private View footerView;
    private TextView bottomTipView;
    private TextView balanceView;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected BalancePresenter initBinding() {
        return new BalancePresenter();
    }

    @Override
    protected void initViews() {
        statusBarHelper.a.set("");
        statusBarHelper.g.set(View.GONE);
        statusBarHelper.f.set(View.VISIBLE);

        ((ListBinding) binding).titleLayout.titleView.setOnClickListener(v -> onBackClick(v));

        initRecyclerView();
    }

    /**
     * Tapping the title runs initStatusBar, which here calls mainActivityNoRunning and then
     * finishes this activity.
     */
    private void onBackClick(View v) {
        initStatusBar();
    }

    /**
     * Only load-more is enabled, not pull-to-refresh, so the list grows by appending pages and
     * onRefresh stays empty.
     */
    private void initRecyclerView() {
        ((ListBinding) binding).xRecyclerView.setLoadingMoreEnabled(true);
        ((ListBinding) binding).xRecyclerView.setPullRefreshEnabled(false);
        ((ListBinding) binding).xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Footer and header views are looked up here, before the adapter exists. onTransLoaded
        // uses footerView and bottomTipView only once transAdapter is set, so by then they are
        // ready.
        addFooterView();
        addHeaderView();

        transAdapter = new UserTransRecycleAdapter(this, R.layout.user_trans_recycle_item, transList);
        ((ListBinding) binding).xRecyclerView.setAdapter(transAdapter);

        ((ListBinding) binding).xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                ((BalancePresenter) viewModel).loadTransactions();
            }
        });
    }

    private void addHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.user_trans_recycle_header, ((ListBinding) binding).xRecyclerView, false);

        View iconView = headerView.findViewById(R.id.tv_icon_guize);
        ViewUtils.applyIconFont(iconView);

        ((ListBinding) binding).xRecyclerView.addHeaderView(headerView);

        balanceView = headerView.findViewById(R.id.tv_yue);

        headerView.findViewById(R.id.ll_rules)
                .setOnClickListener(view -> onRulesClick(view));
    }

    private void onRulesClick(View view) {
        openRulesPage();
    }

    private void openRulesPage() {
        // Does nothing until onTransLoaded has stored a UserTransInfo carrying the rules title and
        // URL.
        if (userTransInfo != null) {
            BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("title", userTransInfo.getRulesTitle())
                    .withString("url", userTransInfo.getRulesUrl()).navigation();
        }
    }

    private void addFooterView() {
        View footView = getLayoutInflater().inflate(R.layout.user_trans_recycle_footer, ((ListBinding) binding).xRecyclerView, false);

        ((ListBinding) binding).xRecyclerView.setFootView(footView);

        footerView = footView.findViewById(R.id.ll_load_more);
        bottomTipView = footView.findViewById(R.id.tv_is_bottom);
    }

    /**
     * A null UserTransInfo is ignored, leaving the list and footer as they were.
     */
    public void onTransLoaded(int page, UserTransInfo userTransInfo) {
        if (userTransInfo != null) {
            this.userTransInfo = userTransInfo;
            // Pages accumulate: each call adds its transactions to the shared list, and the whole
            // list then goes to the adapter.
            this.transList.addAll(userTransInfo.getTrans());

            if (transAdapter != null && transList != null) {
                transAdapter.updateData(transList);

                //第一页且没有记录时，隐藏加载更多并显示暂无交易记录
                if (page == 1 && transList.size() == 0) {
                    footerView.setVisibility(View.GONE);
                    bottomTipView.setText("- 您还没有交易记录 -");
                    bottomTipView.setVisibility(View.VISIBLE);
                } else if (transAdapter.getDatas().size() >= userTransInfo.getTotal()) {
                    footerView.setVisibility(View.GONE);
                    bottomTipView.setVisibility(View.VISIBLE);
                } else {
                    // setNoMore(false) keeps XRecyclerView able to fire onLoadMore for the next
                    // page.
                    footerView.setVisibility(View.VISIBLE);
                    bottomTipView.setVisibility(View.GONE);
                    ((ListBinding) binding).xRecyclerView.setNoMore(false);
                }
            }
        }
    }


    public void showBalance(UserInfo userInfo) {
        if (userInfo != null) {
            // Skipped when the header, and so balanceView, has not been built yet.
            if (balanceView != null) {
                balanceView.setText(userInfo.getUser_balance());
            }
        }
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_balance;
    }

    public void initStatusBar() {
        mainActivityNoRunning();
        finish();
    }
}
