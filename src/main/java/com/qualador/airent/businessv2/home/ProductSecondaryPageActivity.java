/*
 * Shows a brand zone page for brand_convergence_id: a pull-to-zoom layout with a row of tag tabs
 * and a product list, all read from BrandZoneViewModel. As the page scrolls, llClassify, titleBar
 * and flBottomContainer fade in. The two tab strips, tabLayout and classifyTabLayout, share one
 * select listener and one scroll listener, so they keep the same tab and offset. Picking a tab
 * asks the view model for that tag's products. Product clicks open the detail page and log events
 * whose names depend on pageId and isMonthRent.
 */
package com.qualador.airent.businessv2.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.businessv2.home.adapter.ProductSecondaryPageRvAdapter;
import com.qualador.airent.businessv2.home.viewmodel.BrandZoneViewModel;
import com.qualador.airent.model.homev2.BrandZoneInfo;
import com.qualador.airent.model.homev2.TagList;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.pullZoom.PullZoomView;
import com.qualador.commonlib.widget.pullZoom.manager.ExpandLinearLayoutManager;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alipay.deviceid.module.binding.RedirectRouter;
import com.alipay.deviceid.module.x.ActivityProductSecondaryPageBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 商品二级页
 */
@Route(path = "/app/orderaSecondaryPage")
public class ProductSecondaryPageActivity extends BaseDataBindingActivity {
    /**
     * Starts with an empty list and is filled only through initStatusBar.
     */
    private ProductSecondaryPageRvAdapter productAdapter;
    /**
     * These fields are filled from Intent extras by the matching Autowired injector. A pageId of
     * home or category chooses the tracking names; any other value logs empty ones.
     */
    @Autowired(name = "page_id")
    String pageId;
    @Autowired(name = "brand_convergence_id")
    String brandConvergenceId;
    @Autowired
    int position;
    @Autowired(name = "isMothRent")
    boolean isMonthRent;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_secondary_page;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Reads brandConvergenceId, so the injection has to run before the base class calls
     * createViewModel, or the view model gets null.
     */
    protected BrandZoneViewModel initBinding() {
        return new BrandZoneViewModel(brandConvergenceId);
    }

    @Override
    protected void initViews() {
        ActivityHelper.setStatusBarAlpha(this, 0, null);
        ActivityHelper.setLightStatusBar(this);
        ViewUtils.adaptStatusBar(((ActivityProductSecondaryPageBinding) binding).llTitleBar);
        // setupScrollListener is posted from here so that it measures views after layout, when
        // their heights are no longer 0.
        initPullZoom();
        initRecyclerView();
        adjustLayoutMargins();
        bindTabListeners();
    }

    @Override
    protected void sendPiwik() {
        // Logs the class name with the three fields joined by slashes, e.g. home/12/3. A null
        // field appears as the text null.
        String pageName = this.getClass().getName();
        String values = pageId + "/" + brandConvergenceId + "/" + position;
        TrackingUtils.instance.logEventWithParam(pageName, values);
    }

    /**
     * Both strips get the same two listeners, so selecting or scrolling in either one updates the
     * other.
     */
    private void bindTabListeners() {
        ((ActivityProductSecondaryPageBinding) binding).tabLayout.setOnTabSelectListener(this.tabSelectListener);
        ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setOnTabSelectListener(this.tabSelectListener);
        ((ActivityProductSecondaryPageBinding) binding).tabLayout.setOnMyScrollChangeListener(this.scrollListener);
        ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setOnMyScrollChangeListener(this.scrollListener);
    }

    private void adjustLayoutMargins() {
        // A 7 dp side margin in pixels, shared by the top and bottom containers.
        int routeNoSplitPadding = DeviceUtils.dpToPx(this, 7);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ActivityProductSecondaryPageBinding) binding).titleBar.getLayoutParams();
        // Sizes the titleBar spacer to the status bar height.
        params.height = DeviceUtils.getStatusBarHeight(this);
        ((ActivityProductSecondaryPageBinding) binding).titleBar.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) ((ActivityProductSecondaryPageBinding) binding).flTopContainer.getLayoutParams();
        params1.setMargins(routeNoSplitPadding, 0, routeNoSplitPadding, 0);
        ((ActivityProductSecondaryPageBinding) binding).flTopContainer.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) ((ActivityProductSecondaryPageBinding) binding).flBottomContainer.getLayoutParams();
        params2.setMargins(routeNoSplitPadding, 0, routeNoSplitPadding, 0);
        ((ActivityProductSecondaryPageBinding) binding).flBottomContainer.setLayoutParams(params2);
    }

    /**
     * The list sits inside pullZoomView and has nested scrolling turned off.
     */
    private void initRecyclerView() {
        ((ActivityProductSecondaryPageBinding) binding).recyclerView.setLayoutManager(new ExpandLinearLayoutManager(this));
        ((ActivityProductSecondaryPageBinding) binding).recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; products arrive later through initStatusBar.
        productAdapter = new ProductSecondaryPageRvAdapter(R.layout.item_rv_product_secondary_page, new ArrayList<>());
        productAdapter.setOnItemClickListener(this::onProductClick);
        ((ActivityProductSecondaryPageBinding) binding).recyclerView.setAdapter(productAdapter);
    }

    /**
     * position indexes the view model's product list, not the adapter's copy, so both must hold
     * the same items in the same order.
     */
    private void onProductClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<CommonModelData> products = ((BrandZoneViewModel) viewModel).getProducts();
        // Returns on a null or empty list, so a click before products load does nothing.
        if (!ListUtils.isNotEmpty(products)) {
            return;
        }
        CommonModelData product = products.get(position);
        if (product == null) {
            return;
        }
        String id = product.getProduct_id();
        // A product with an empty id is ignored: no navigation and no tracking.
        if (StringUtils.isNotEmpty(id)) {
            RedirectRouter.INSTANCE.toProductDetail(id, product.getRent_type());
            // Logs BrandPage with BrandPageProduct, a tab and the id, e.g. id 42.
            // trackProductClick then logs the page-specific event.
            TrackingUtils.instance.logScreenWithParam("BrandPage", "BrandPageProduct\t" + id);
            trackProductClick(id);
        }
    }

    /**
     * Zoom is enabled and parallax disabled, with sensitivity 3.5 and a zoom time of 300 for the
     * pull behaviour.
     */
    private void initPullZoom() {
        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.setIsParallax(false);
        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.setIsZoomEnable(true);
        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.setSensitive(3.5f);
        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.setZoomTime(300);
        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.post(this::setupScrollListener);
    }

    private void setupScrollListener() {
        // llTag's screen top minus the title bar height is the scroll distance at which the tag
        // row meets the bottom of the title bar. Example: llTag at 600 px with a 150 px title bar
        // gives scrollY 450.
        int y = DeviceUtils.getViewScreenTop(((ActivityProductSecondaryPageBinding) binding).llTag);
        int titleBarHeight = ((ActivityProductSecondaryPageBinding) binding).llTitleBar.getHeight();
        final int scrollY = y - titleBarHeight;
        // Measured once here. Later scroll callbacks reuse this value and scrollY without
        // measuring again.
        int tabHeight = ((ActivityProductSecondaryPageBinding) binding).llTitle.getHeight();

        ((ActivityProductSecondaryPageBinding) binding).pullZoomView.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                super.onScroll(l, t, oldl, oldt);

                // Each view goes from transparent at t 0 to opaque once t reaches scrollY.
                updateAlpha(((ActivityProductSecondaryPageBinding) binding).llClassify, t, scrollY);
                updateAlpha(((ActivityProductSecondaryPageBinding) binding).titleBar, t, scrollY);
                updateAlpha(((ActivityProductSecondaryPageBinding) binding).flBottomContainer, t, scrollY);

                // The offset stays fixed from measurement time; only the strip's current screen
                // position changes between calls.
                updateTabVisibility(titleBarHeight - tabHeight);
            }
        });

    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // When brand zone data is not yet available, the binding and the tabs are left as they
        // are.
        BrandZoneInfo data = ((BrandZoneViewModel) viewModel).getBrandZone();
        if (data != null) {
            ((ActivityProductSecondaryPageBinding) binding).setBrandZoneInfo(data);
            loadTabs(data);
        }
    }

    /**
     * Replaces the adapter's items with the view model's products. A null or empty list leaves the
     * current items in place.
     */
    public void initStatusBar() {
        ArrayList<CommonModelData> products = ((BrandZoneViewModel) viewModel).getProducts();
        if (ListUtils.isNotEmpty(products)) {
            productAdapter.setNewData(products);
        }
    }

    /**
     * Builds one title and one empty Fragment for each non-null tag. Null entries are skipped and
     * get no tab.
     */
    private void loadTabs(BrandZoneInfo data) {
        ArrayList<TagList> tagList = data.getTag_list();
        // With no tags, the tab views are left untouched.
        if (!ListUtils.isNotEmpty(tagList)) {
            return;
        }

        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        int tabCount = tagList.size();
        for (int i = 0; i < tabCount; i++) {
            TagList tagList1 = tagList.get(i);
            if (tagList1 == null) {
                continue;
            }
            tabs.add(tagList1.getTag_name());
            // The fragments are blank placeholders for setViewPager; the page content comes from
            // the product list.
            fragments.add(new Fragment());
        }

        setupTabs(tabs, fragments);
    }

    private void setupTabs(ArrayList<String> tabs, ArrayList<Fragment> fragments) {
        // screenSize[0] is used as the width that the tabs divide.
        int[] screenSize = DeviceUtils.getScreenSize(this);
        boolean needScroll;
        int tabCount = tabs.size();

        // With one tab or none the strips are hidden.
        if (tabCount <= 1) {
            ((ActivityProductSecondaryPageBinding) binding).tabLayout.setVisibility(View.GONE);
            ((ActivityProductSecondaryPageBinding) binding).maskView.setVisibility(View.GONE);
            ((ActivityProductSecondaryPageBinding) binding).llTitle.setVisibility(View.GONE);
            ((ActivityProductSecondaryPageBinding) binding).indicatorLine.setVisibility(View.GONE);
        } else {
            ((ActivityProductSecondaryPageBinding) binding).tabLayout.setVisibility(View.VISIBLE);
            ((ActivityProductSecondaryPageBinding) binding).llTitle.setVisibility(View.VISIBLE);
            ((ActivityProductSecondaryPageBinding) binding).indicatorLine.setVisibility(View.VISIBLE);

            // Five or more tabs get a fixed width and the masks are shown. Four or fewer split the
            // width evenly, e.g. 1080 px over 3 tabs gives 360 px each.
            needScroll = tabCount > 4;
            if (needScroll) {
                // A fifth of the width, e.g. 216 px on a 1080 px screen, before qb_px_6 is added.
                int width = screenSize[0] / 5;
                ((ActivityProductSecondaryPageBinding) binding).tabLayout.setTabWidth(getResources().getDimensionPixelOffset(R.dimen.qb_px_6) + width, true);
                ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setTabWidth(width + getResources().getDimensionPixelOffset(R.dimen.qb_px_6), true);

                ((ActivityProductSecondaryPageBinding) binding).maskView.setVisibility(View.VISIBLE);
                ((ActivityProductSecondaryPageBinding) binding).maskView2.setVisibility(View.VISIBLE);
            } else {
                ((ActivityProductSecondaryPageBinding) binding).tabLayout.setTabWidth(screenSize[0] / tabCount, true);
                ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setTabWidth(screenSize[0] / tabCount, true);

                ((ActivityProductSecondaryPageBinding) binding).maskView.setVisibility(View.GONE);
                ((ActivityProductSecondaryPageBinding) binding).maskView2.setVisibility(View.GONE);
            }
            ((ActivityProductSecondaryPageBinding) binding).tabLayout.setViewPager(new ViewPager(this), tabs, this, fragments);
            ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setViewPager(new ViewPager(this), tabs, this, fragments);
        }
    }

    /**
     * Sets the tab on both strips before loading that tag's products and logging. Because of this
     * order, trackTabSelected reads the newly selected tab from classifyTabLayout.
     */
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            ((ActivityProductSecondaryPageBinding) binding).tabLayout.setCurrentTab(position);
            ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setCurrentTab(position);

            BrandZoneInfo brandZone = ((BrandZoneViewModel) viewModel).getBrandZone();
            ((BrandZoneViewModel) viewModel).loadTagProducts(brandZone, position);

            trackTabSelected();
        }

        // Tapping the tab that is already selected reloads nothing and logs nothing.
        @Override
        public void onTabReselect(int position) {
        }
    };

    /**
     * Gets scroll changes from either strip and applies scrollX to both.
     */
    SlidingTabLayout.OnMyScrollChangeListener scrollListener = (view, scrollX, y, oldScrollX, oldY) -> {
        syncScroll(view, scrollX, y, oldScrollX, oldY);
    };

    private void updateAlpha(View view, float t, int scrollY) {
        // t is a float, so this is float division. The ratio is clamped to 0..1: with scrollY 450,
        // t 225 gives 0.5 and t 600 gives 1.
        float alpha = t / scrollY;

        if (alpha >= 1) {
            alpha = 1;
        } else if (alpha <= 0) {
            alpha = 0;
        }
        view.setAlpha(alpha);
    }

    private void updateTabVisibility(int offset) {
        // Acts only while the main strip is visible, which means there are at least two tabs.
        if (((ActivityProductSecondaryPageBinding) binding).tabLayout.getVisibility() == View.VISIBLE) {
            int y = DeviceUtils.getViewScreenTop(((ActivityProductSecondaryPageBinding) binding).tabLayout);
            // Once tabLayout's top is at or above the offset (title bar height minus tab row
            // height), llTitle shows and classifyTabLayout stops taking clicks. Below that,
            // llTitle is hidden but INVISIBLE keeps its space.
            if (y - offset <= 0) {
                ((ActivityProductSecondaryPageBinding) binding).llTitle.setVisibility(View.VISIBLE);
                ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setClickable(false);
            } else {
                ((ActivityProductSecondaryPageBinding) binding).llTitle.setVisibility(View.INVISIBLE);
                ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setClickable(true);
            }
        }
    }

    private void syncScroll(View view, int scrollX, int y, int oldScrollX, int oldY) {
        // A strip is set only when its offset differs. If setting it calls back into this method
        // with the same scrollX, nothing changes the second time.
        int tab1Scroll = ((ActivityProductSecondaryPageBinding) binding).tabLayout.getScrollX();
        int tab2Scroll = ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getScrollX();
        if (scrollX != tab1Scroll) {
            ((ActivityProductSecondaryPageBinding) binding).tabLayout.setScrollX(scrollX);
        }
        if (scrollX != tab2Scroll) {
            ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.setScrollX(scrollX);
        }
    }

    /**
     * Values are tab-separated. Example: pageId home, isMonthRent true and current tab 2 log
     * MonthlyPage with MonthlyPageHengF, a tab, then 2. Any other pageId logs an empty name and
     * value.
     */
    private void trackTabSelected() {
        String pageName = "";
        String values = "";
        if ("home".equals(pageId)) {
            if (isMonthRent) {
                pageName = "MonthlyPage";
                values = "MonthlyPageHengF\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab();
            } else {
                pageName = "DailyPage";
                values = "DailyPageHengF\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab();
            }
        } else if ("category".equals(pageId)) {
            pageName = "CategoryPage";
            values = "CategoryPageHengF\t" + brandConvergenceId + "\t" + position + "\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab();
        }

        TrackingUtils.instance.logScreenWithParam(pageName, values);
    }

    /**
     * Chooses the page name the same way as trackTabSelected, with the product id appended last.
     * Example: category with brand 12, position 3, tab 1 and product 42 gives CategoryPageProduct,
     * 12, 3, 1, 42, separated by tabs.
     */
    private void trackProductClick(String productId) {
        String pageName = "";
        String values = "";
        if ("home".equals(pageId)) {
            if (isMonthRent) {
                pageName = "MonthlyPage";
                values = "MonthlyPageProduct\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab() + "\t" + productId;
            } else {
                pageName = "DailyPage";
                values = "DailyPageProduct\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab() + "\t" + productId;
            }
        } else if ("category".equals(pageId)) {
            pageName = "CategoryPage";
            values = "CategoryPageProduct\t" + brandConvergenceId + "\t" + position + "\t" + ((ActivityProductSecondaryPageBinding) binding).classifyTabLayout.getCurrentTab() + "\t" + productId;
        }

        TrackingUtils.instance.logScreenWithParam(pageName, values);
    }
}
