/*
 * Shows the user's exclusive equities as a non-looping paged banner and keeps the selected page
 * across reloads. initViews takes the starting page from the "profitSelectedPage" argument, sets
 * up the banner and hides the empty view. loadData asks the ExclusiveEquityPresenter for data, on
 * first load and again on every revisit. onSettled then either fills the banner and restores the
 * page, or shows the empty view with a message.
 */
package com.qualador.airent.business.service.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.service.adapter.ProfitCBAdapter;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ExclusiveEquityPresenter;
import com.alipay.deviceid.module.x.FragmentProfitBinding;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;

/**
 * 专属权益
 */

@Route(path = "/service/fProfit")
public class ProfitFragment extends BaseDataBindingFragment {
    /**
     * Starts at 0 or at the argument value and is updated on each page change, so a reload after a
     * revisit goes back to the same page.
     */
    private int selectedPage;

    @Override
    protected ActivityViewModel createViewModel() {
        return createProfitPresenter();
    }

    protected ExclusiveEquityPresenter createProfitPresenter() {
        return new ExclusiveEquityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void initViews() {
        final Bundle arguments = getArguments();
        if (null != arguments) {
            selectedPage = arguments.getInt("profitSelectedPage", 0);
        }
        initBanner();
        ((FragmentProfitBinding)binding).emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        if (null != viewModel) {
            ((ExclusiveEquityPresenter) viewModel).initData();
        }
    }

    /**
     * Reloads on each revisit, so the equities are fetched again.
     */
    @Override
    protected void onRevisit() {
        super.onRevisit();
        loadData();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Same paging setup as the order-record banner, with side padding and page margin, but with
     * looping and the page indicator turned off.
     */
    private void initBanner() {
        CBLoopViewPager viewPager = ((FragmentProfitBinding)binding).banner.getViewPager();
        viewPager.setClipToPadding(false);
        int pad = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        viewPager.setPadding(pad, 0, pad, 0);
        int pageMargin = getResources().getDimensionPixelOffset(R.dimen.qb_px_8);
        viewPager.setPageMargin(pageMargin);
        ((FragmentProfitBinding)binding).banner.setCanLoop(false);
        ((FragmentProfitBinding)binding).banner.setPointViewVisible(false);

        ((FragmentProfitBinding)binding).banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onSettled() {
        super.onSettled();
        loadProfitList();
    }

    /**
     * Rebuilds the pages from the presenter's equities. The saved page is restored only when it is
     * in range; for example, page 3 with two equities leaves the banner on its default page.
     */
    private void loadProfitList() {
        ArrayList equities = ((ExclusiveEquityPresenter) viewModel).getEquities();
        if (ListUtils.isNotEmpty(equities)) {
            ((FragmentProfitBinding)binding).emptyView.setVisibility(View.GONE);
            ((FragmentProfitBinding)binding).banner.setPages(() -> {
                return new ProfitCBAdapter();
            }, equities);
            if (selectedPage < equities.size()) {
                ((FragmentProfitBinding)binding).banner.setcurrentitem(selectedPage);
            }
        } else {
            ((FragmentProfitBinding)binding).emptyView.setVisibility(View.VISIBLE);
            // The empty view's text is set on every empty result.
            TextView textView = ((FragmentProfitBinding)binding).emptyView.findViewById(R.id.tv_content);
            textView.setText("暂无专属权益");
        }
    }
}
