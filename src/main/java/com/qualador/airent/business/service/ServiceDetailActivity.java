/*
 * Shows one contract's details as four tabs over a ViewPager: service detail, order record, profit
 * and a bill tab. Route extras supply the contract and trade numbers, the starting tab and the
 * profit page, and all four fragments get the same argument Bundle built from them. The bill tab
 * is the short-rent fragment when the "sp_is_short_rent" preference is true, which
 * MyServiceActivity writes before navigating here. A new intent re-injects the extras and moves to
 * the requested tab. Leaving after entry with jumpType "center" posts an evaluation-dialog event.
 */
package com.qualador.airent.business.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.service.fragment.OrderRecordFragment;
import com.qualador.airent.business.service.fragment.ProfitFragment;
import com.qualador.airent.business.service.fragment.ServiceDetailFragment;
import com.qualador.airent.businessv2.service.fragment.MyBillFragment;
import com.qualador.airent.businessv2.service.fragment.ShortRentBillFragment;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.commonlib.base.adapter.CommonFragmentAdapter;
import com.qualador.commonlib.model.TabEntity;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alipay.deviceid.module.binding.ServiceDetailStubPresenter;
import com.alipay.deviceid.module.binding.ActivityServiceDetailBinding;
import com.alipay.deviceid.module.binding.SearchViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务详情页面，包含四个tab
 */
@Route(path = "/service/aServiceDetail")
public class ServiceDetailActivity extends BaseDataBindingActivity {


    //合约编号
    @Autowired(name = "contract_no")
    String contractNo;

    /**
     * Passed to every fragment as "trade_no".
     */
    @Autowired(name = "trade_no")
    String tradeNo;

    //进入方式
    @Autowired(name = "jumpType")
    String jumpType;

    //默认选中页面
    @Autowired(name = "selectedPage")
    int selectedPage = 0;

    /**
     * Not used by this activity itself, only passed to every fragment as "profitSelectedPage".
     */
    @Autowired(name = "profitSelectedPage")
    int profitSelectedPage = 0;

    /**
     * Holds four titles whose order must match the fragment order in initStatusBar, because a tab
     * index is used directly as a page index.
     */
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected ServiceDetailStubPresenter initBinding(){
        return new ServiceDetailStubPresenter();
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        SearchViewModel searchViewModel = new SearchViewModel(this);
        searchViewModel.searchText.set("服务详情");
        searchViewModel.backVisibility.set(View.GONE);
        ((ActivityServiceDetailBinding)binding).setTitleViewModel(searchViewModel);
        // Tabs must come first because initStatusBar sets the offscreen limit from
        // tabEntities.size(). In the reverse order that limit would be 0.
        this.initTabs();
        this.initStatusBar();
        // Only a positive index needs switching, since a fresh ViewPager already shows page 0.
        if (selectedPage > 0) {
            ((ActivityServiceDetailBinding)binding).viewPager.setCurrentItem(selectedPage);
            ((ActivityServiceDetailBinding)binding).tabLayout.setCurrentTab(selectedPage);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject so the injector reads the new extras and not those of
        // the original launch intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        //处理跳转逻辑
        if (selectedPage >= 0) {
            ((ActivityServiceDetailBinding)binding).viewPager.setCurrentItem(selectedPage);
            ((ActivityServiceDetailBinding)binding).tabLayout.setCurrentTab(selectedPage);
        }
    }

    /**
     * Despite its name, this builds the four fragments and attaches them to the ViewPager. Their
     * order (detail, order record, profit, bill) must match tabEntities.
     */
    private void initStatusBar() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("contract_no", contractNo);
        bundle.putString("trade_no", tradeNo);
        bundle.putInt("profitSelectedPage",profitSelectedPage);

        ServiceDetailFragment fragment = (ServiceDetailFragment) RouterHelper.INSTANCE.navigate(RoutePaths.F_SERVICE_DETAIL);
        fragment.setArguments(bundle);
        OrderRecordFragment orderRecordFragment = (OrderRecordFragment) RouterHelper.INSTANCE.navigate(RoutePaths.F_ORDER_RECORD);
        orderRecordFragment.setArguments(bundle);
        ProfitFragment profitFragment = (ProfitFragment) RouterHelper.INSTANCE.navigate(RoutePaths.F_PROFIT);
        profitFragment.setArguments(bundle);

        fragmentList.add(fragment);
        fragmentList.add(orderRecordFragment);
        fragmentList.add(profitFragment);

        // Reads whatever value was last stored. If the flag was never written, the default false
        // selects MyBillFragment.
        if (AppApplication.getAppPreferences().getBoolean("sp_is_short_rent", false)){
            ShortRentBillFragment billFragment = (ShortRentBillFragment) RouterHelper.INSTANCE.navigate("/service/fShortrentBill");
            billFragment.setArguments(bundle);
            fragmentList.add(billFragment);
        }else {
            MyBillFragment billFragment = (MyBillFragment) RouterHelper.INSTANCE.navigate("/service/fMyBill");
            billFragment.setArguments(bundle);
            fragmentList.add(billFragment);
        }

        //使用list管理fragment,并绑定ViewPage
        CommonFragmentAdapter mAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        ((ActivityServiceDetailBinding)binding).viewPager.setAdapter(mAdapter);
        ((ActivityServiceDetailBinding)binding).viewPager.setOffscreenPageLimit(tabEntities.size());
    }

    private void initTabs() {

        tabEntities.add(new TabEntity("服务详情"));
        tabEntities.add(new TabEntity("下单记录"));
        tabEntities.add(new TabEntity("专属权益"));
        tabEntities.add(new TabEntity("我的账单"));

        ((ActivityServiceDetailBinding)binding).tabLayout.setTabData(tabEntities);
        ((ActivityServiceDetailBinding)binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((ActivityServiceDetailBinding)binding).viewPager.setCurrentItem(position);
                // Every tab change by touch is logged, but tab changes made through setCurrentTab
                // in code are not.
                TrackingUtils.INSTANCE.logScreenWithParam("Table","TableSwitch");
            }

            @Override
            public void onTabReselect(int position) {
                //点击已经选中的
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {

    }

    @Override
    public void onBackPressed() {
        // The event is posted after super.onBackPressed, and only when jumpType is exactly
        // "center". A null or empty jumpType skips it.
        super.onBackPressed();
        if (StringUtils.isNotEmpty(jumpType)){
            if (jumpType.equals("center")){
                EventBus.getDefault().post("eb_show_evaluate_dialog");
            }
        }
    }
}
