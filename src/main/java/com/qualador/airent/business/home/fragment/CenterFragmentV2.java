/*
 * Drives the user centre screen. CenterViewModel fetches the data through initData, and onSettled
 * pushes the result into the data binding, a menu list, a pager of service contracts with dot
 * indicators, and a picture banner. Loads start on first show, on revisit, on certain EventBus
 * strings and on a login bean, all delivered on the main thread. Registration in initViews and
 * unregistration in onDestroy bracket those handlers. Menu taps are dispatched by each item's
 * numeric tag, and a server report that the user is not logged in triggers the app-wide logout.
 */
package com.qualador.airent.business.home.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.creditfootprint.CreditFootprintActivity;
import com.qualador.airent.business.home.adapter.CenterFragmentViewHolderV2;
import com.qualador.airent.business.home.adapter.CenterPagerAdapter;
import com.qualador.airent.business.home.adapter.CenterRvAdapter;
import com.qualador.airent.business.home.viewmodel.CenterViewModel;
import com.qualador.airent.business.submit.WithholdManagerActivity;
import com.qualador.airent.businessv2.home.fragment.HomeFragmentV2;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.home.ELitem;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.home.User;
import com.qualador.airent.model.home.UserCenterInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StaticPageHolder;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.BadgeView;
import com.alipay.deviceid.module.binding.UserCenterBinding;
import com.alipay.deviceid.module.x.ViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotix.commonservice.utils.router.ArouterBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterFragmentV2 extends BaseDataBindingFragment {

    /**
     * Menu list adapter. It is created with an empty list in initRecyclerView and refilled in
     * onSettled, which skips it while it is still null.
     */
    private CenterRvAdapter rvAdapter;

    /**
     * Contract pager adapter. onSettled gives it contracts only when the view model returns a
     * non-empty list.
     */
    private CenterPagerAdapter pagerAdapter;

    /**
     * Badge attached to the name text. Its text is copied from HomeFragmentV2.messageCount each
     * time "eb_set_message_count" arrives.
     */
    private BadgeView messageBadge;

    @Override
    protected ActivityViewModel createViewModel() {
        return getCenterViewModel();
    }

    /**
     * Kept apart from createViewModel and protected, so a subclass can override it and supply its
     * own CenterViewModel.
     */
    protected CenterViewModel getCenterViewModel() {
        return new CenterViewModel(this);
    }

    /**
     * The first load and every revisit both go through the view model's initData; the result
     * is drawn later in onSettled.
     */
    @Override
    protected void loadData() {
        ((CenterViewModel) viewModel).initData();
    }

    /**
     * Besides reloading, it posts "eb_get_message_count" on the default bus. This class's own
     * String handler does not act on that value, so only other subscribers respond to it.
     */
    @Override
    protected void onRevisit() {
        ((CenterViewModel) viewModel).initData();
        EventBus.getDefault().post("eb_get_message_count");
    }

    @Override
    protected void initViews() {
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapters must exist before onSettled runs, because it only fills adapters that are
        // non-null. The badge needs the bound name text to anchor to.
        initPlaceholder();
        initViewPager();
        initRecyclerView();
        initBadgeView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_v2;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Null and empty strings are ignored. "eb_refresh_contract" or "center_refresh_view" reload
     * the data. "eb_show_evaluate_dialog" sets showEvaluate for the bound layout to react to.
     * "eb_set_message_count" copies the shared count into the badge. Any other string does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (StringUtils.isNotEmpty(message)) {
            if (TextUtils.equals("eb_refresh_contract", message) || TextUtils.equals("center_refresh_view", message)) {
                loadData();
            }
            if (TextUtils.equals("eb_show_evaluate_dialog", message)) {
                ((CenterViewModel) viewModel).showEvaluate.set(true);
            } else if (TextUtils.equals("eb_set_message_count", message)) {
                messageBadge.setText(HomeFragmentV2.messageCount);
            }
        }
    }

    /** A sign-in (each login posts "eb_login_success") shows the new user's centre. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusBean bean) {
        if (TextUtils.equals("eb_login_success", bean.getEvent())) {
            loadData();
        }
    }

    private void initRecyclerView() {
        ((UserCenterBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((UserCenterBinding) binding).recyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty list; entries arrive in onSettled through setNewData. Nested
        // scrolling is off, so the list moves with its enclosing container.
        rvAdapter = new CenterRvAdapter(R.layout.item_rv_center, new ArrayList<>());
        rvAdapter.setOnItemClickListener(itemClickListener);
        ((UserCenterBinding) binding).recyclerView.setAdapter(rvAdapter);
    }

    /**
     * Field initialisers run at construction time, so this listener already exists when
     * initRecyclerView reads it, even though it is declared after that method.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onItemClick(adapter, view, position);

    /**
     * Rebuilds one dot per contract, and only when there are at least two contracts. The dot whose
     * index equals the pager's current item is drawn as selected. Example: 3 contracts with page 1
     * showing gives normal, selected, normal.
     */
    private void updateIndicators() {
        ArrayList<MyContract> data = ((CenterViewModel) viewModel).getServiceContracts();
        if (ListUtils.isNotEmpty(data) && data.size() > 1) {
            ((UserCenterBinding) binding).middleContainer.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(getResources().getDimensionPixelOffset(R.dimen.qb_px_2), 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_2), 0);
                if (i == ((UserCenterBinding) binding).viewPager.getCurrentItem()) {
                    imageView.setImageResource(R.drawable.indicator_center_selected);
                } else {
                    imageView.setImageResource(R.drawable.indicator_center_nomal);
                }
                ((UserCenterBinding) binding).middleContainer.addView(imageView);
            }
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // This relies on updateIndicators adding the dots in contract order, so child i
            // matches page i. Selecting page 2 of 3 redraws child 2 as selected and children 0 and
            // 1 as normal.
            for (int i = 0; i < ((UserCenterBinding) binding).middleContainer.getChildCount(); i++) {
                ImageView imageView = (ImageView) ((UserCenterBinding) binding).middleContainer.getChildAt(i);
                if (i == position) {
                    imageView.setImageResource(R.drawable.indicator_center_selected);
                } else {
                    imageView.setImageResource(R.drawable.indicator_center_nomal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void initViewPager() {
        ((UserCenterBinding) binding).viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.qb_px_10));
        pagerAdapter = new CenterPagerAdapter((BaseActivity) getActivity());
        ((UserCenterBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((UserCenterBinding) binding).viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initBadgeView() {
        messageBadge = ViewHelper.createBadge(getContext(), ((UserCenterBinding) binding).nameText);
        messageBadge.setTextColor(getResources().getColor(R.color.colorAccent));
        // Rounds the badge corners using the 8px dimension.
        ViewHelper.setRoundCorners(messageBadge, getResources().getDimensionPixelOffset(R.dimen.qb_px_8), -1);
    }


    @Override
    public void onSettled() {
        // Nothing is drawn when the view model has no user centre info, so the previous screen
        // content stays. checkLogin runs before binding so that a logged-out state is handled
        // first.
        UserCenterInfo userCenterInfo = ((CenterViewModel) viewModel).getUserCenterInfo();
        if (userCenterInfo != null) {
            checkLogin(userCenterInfo);
            ((UserCenterBinding) binding).setUserCenterInfo(userCenterInfo);
            if (rvAdapter != null) {
                rvAdapter.setNewData(((CenterViewModel) viewModel).getEliteItems());
            }
            if (pagerAdapter != null) {
                ArrayList<MyContract> data = ((CenterViewModel) viewModel).getServiceContracts();
                if (ListUtils.isNotEmpty(data)) {
                    ((UserCenterBinding) binding).viewPager.setOffscreenPageLimit(data.size());
                    pagerAdapter.setContracts(data);
                }
            }
            initBanner();
            // Runs after setContracts, so the dot marked as selected comes from the pager's
            // current item.
            updateIndicators();
        }
    }

    /**
     * Logs out only when is_login is explicitly false. A null flag or a missing user leaves the
     * session alone.
     */
    private void checkLogin(UserCenterInfo userCenterInfo) {
        if (userCenterInfo != null) {
            User user = userCenterInfo.getUser();
            if (user != null) {
                Boolean is_login = user.is_login();
                if (is_login != null && !is_login) {
                    AppApplication.get().loginOut();
                }
            }
        }
    }

    /**
     * With more than one picture, the banner loops and shows a centred hollow/solid dot pair. With
     * exactly one, looping is off. A null or empty list leaves the banner with whatever pages it
     * already had.
     */
    private void initBanner() {
        ArrayList picUrlList = ((CenterViewModel) viewModel).getRecommendItems();
        if (ListUtils.isNotEmpty(picUrlList)) {
            if (picUrlList.size() > 1) {
                ((UserCenterBinding) binding).banner.setCanLoop(true);
                ((UserCenterBinding) binding).banner.setPageIndicator(new int[]{R.drawable.indicator_center_hollow, R.drawable.indicator_center_solid})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 11);
            } else {
                ((UserCenterBinding) binding).banner.setCanLoop(false);
            }
            ((UserCenterBinding) binding).banner.setPages(CenterFragmentViewHolderV2::new, picUrlList);
        }
    }

    /**
     * Tags 1 to 5 each lead somewhere; any other tag, or an item that is not an ELitem, does
     * nothing. Exceptions from the item lookup or from navigation are caught and printed, so a
     * failed tap does not crash the screen.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Object object = adapter.getItem(position);
            if (object instanceof ELitem) {
                ELitem item = (ELitem) object;
                switch (item.getTag()) {
                    case 1:
                        //信用档案
                        TrackingUtils.instance.logScreenWithParam("Credit", "ViewCredit");
                        CreditFootprintActivity.routerTo(RoutePaths.CREDIT_FOOTPRINT);
                        break;
                    case 2:
                        //代扣管理
                        WithholdManagerActivity.routerTo(RoutePaths.WITHHOLD_MANAGER);
                        break;
                    case 3:
                        //帮助中心
                        TrackingUtils.instance.logScreenWithParam("HelpCenter", "HelpCenter");
                        BrowserActivity.start3((Context) getActivity(), "帮助中心", StaticPageHolder.staticPage.getHelpUrl());
                        break;
                    case 4:
                        // Opens the item's own URL with an empty title.
                        BrowserActivity.start3((Context) getActivity(), "", item.getUrl());
                        break;
                    // Routes to a container path with a path query, an empty param map and
                    // requestLogin set to "1".
                    case 5:
                        //销售记录
                        ArouterBuilder.INSTANCE.withPath("/Sell/aFlutterContainer")
                                .appendQueryParameter("path", "sell/old/orderList")
                                .appendQueryParameter("param", new HashMap<String, String>())
                                .appendQueryParameter("requestLogin", "1")
                                .build2().navigation();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPlaceholder() {

    }

}
