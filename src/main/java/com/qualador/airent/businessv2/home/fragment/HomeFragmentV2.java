/*
 * Drives the home screen: initData registers for EventBus strings and prepares the views, then
 * observes the view model's homeInfo and, for non-null data, binds the top loop banner, the
 * recommend pager, the subject list, the festival art and the monthly and daily rent grids. The
 * top banner's neighbouring page bitmaps are cached by real index in bitmapCache and blended into
 * image3 as the pager moves, with currentPage, prevBitmap and nextBitmap shared between the page
 * listener, the page transformer and onBannerBitmapLoaded. A Handler loop redraws an expiry
 * day/hour box every five minutes, and a CountDownTimer ticks the seckill clock each second.
 * Scrolling the page fades a title layer and blends the title and badge colours.
 */
package com.qualador.airent.businessv2.home.fragment;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.FloatRange;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.adapter.ChoiceRvAdapter;
import com.qualador.airent.businessv2.home.adapter.HomeRentAdapter;
import com.qualador.airent.businessv2.home.adapter.HomeSeckillAdapter;
import com.qualador.airent.businessv2.home.adapter.CommonModelImageHolder;
import com.qualador.airent.businessv2.home.adapter.RecommendBannerHolder;
import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.homev2.BannerModelData;
import com.qualador.airent.model.homev2.BrandHome;
import com.qualador.airent.model.homev2.CommonModel;
import com.qualador.airent.model.homev2.FestivalHome;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.airent.model.homev2.RentBanner;
import com.qualador.airent.model.homev2.SeckillProduct;
import com.qualador.airent.model.homev2.SubjectModelData;
import com.qualador.commonlib.base.mvvm2.MvvmBaseFragmentV2;
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2;
import com.qualador.commonlib.base.mvvm2.ResultCallback;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.model.UserTagExt;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.BitmapUtils;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.view.ReboundHorizontalScrollView;
import com.qualador.commonlib.widget.BadgeView;
import com.alipay.deviceid.module.binding.RedirectRouter;
import com.alipay.deviceid.module.binding.FragmentHomeLayoutV2Binding;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.alipay.deviceid.module.binding.TimeHelper;
import com.alipay.deviceid.module.x.ViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeFragmentV2 extends MvvmBaseFragmentV2 {

    private int lastPosition = -1;
    /**
     * Created empty in initProductList and filled by bindSubjects, so initProductList must run
     * first; initData keeps that order.
     */
    private ChoiceRvAdapter productAdapter;
    /**
     * Expiry instant in milliseconds, read by the handler loop; bindMainBanner multiplies the
     * seconds value from the banner's ext by 1000 before storing it here. Null or non-positive
     * makes the loop skip drawing.
     */
    private Long expireTime;
    /**
     * Holds at most the one seckill timer this class started; cancelCountDown stops it and clears
     * the field before showSeckill builds a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built in initBadge and then used by initLoadSir, updateTitleAlpha and setMessageCount, so
     * none of those may run before initBadge.
     */
    private BadgeView badgeView;
    /**
     * prevBitmap and nextBitmap are the pair handed to blendBanner; the page listener and
     * onBannerBitmapLoaded overwrite them, and they keep their last values when the cache lacks
     * the wanted index.
     */
    private Bitmap prevBitmap;
    private Bitmap nextBitmap;
    /**
     * Keyed by real banner index (0 to size minus 1, not the looping pager position); the first
     * bitmap stored for an index is kept until clearBitmapCache empties the map.
     */
    private Map<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Static, so the last count set by any instance survives here; setMessageCount writes it just
     * before posting its EventBus notice.
     */
    public static String messageCount;

    // Refreshes the expiry countdown every five minutes
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. Each pass posts another 1 five minutes later, even when
            // expireTime is null, so the loop keeps running until onInvisible removes all pending
            // messages.
            switch (msg.what) {
                case 1:
                    if (expireTime != null && expireTime > 0) {
                        long nowTime = new Date().getTime();
                        // Once the expiry instant has passed, the big calendar shows both numbers
                        // as 00 instead of a negative count.
                        if (expireTime > nowTime) {
                            // At 7 or more only one line is shown; below 7, hours from TimeHelper.hoursOfDayDiff are
                            // added on a second line. Values under 10 get a leading "0", so 7
                            // shows as 07.
                            int sub = TimeHelper.daysBetween(nowTime, expireTime);
                            if (sub >= 7) {
                                ((FragmentHomeLayoutV2Binding) binding).image1.setImageResource(R.mipmap.bg_calendar_small);
                                if (sub >= 10) {
                                    ((FragmentHomeLayoutV2Binding) binding).tv1.setText(Html.fromHtml("<strong><big><big><big>" + sub + "</big></big></big></strong>天"));
                                } else {
                                    ((FragmentHomeLayoutV2Binding) binding).tv1.setText(Html.fromHtml("<strong><big><big><big>0" + sub + "</big></big></big></strong>天"));
                                }
                            } else {
                                // Here sub is under 7, so the day value is always padded with a
                                // leading zero. Example: 2 days and 15 hours left shows 02 on the
                                // first line and 15 on the second; 2 days and 3 hours shows 02 and
                                // 03.
                                int hour = TimeHelper.hoursOfDayDiff(nowTime, expireTime);
                                ((FragmentHomeLayoutV2Binding) binding).image1.setImageResource(R.mipmap.bg_calendar_big);
                                if (hour >= 10) {
                                    ((FragmentHomeLayoutV2Binding) binding).tv1.setText(Html.fromHtml("<strong><big><big><big>0" + sub + "</big></big></big></strong>天<br><strong><big><big><big>" + hour + "</big></big></big></strong>时"));
                                } else {
                                    ((FragmentHomeLayoutV2Binding) binding).tv1.setText(Html.fromHtml("<strong><big><big><big>0" + sub + "</big></big></big></strong>天<br><strong><big><big><big>0" + hour + "</big></big></big></strong>时"));
                                }
                            }
                        } else {
                            ((FragmentHomeLayoutV2Binding) binding).image1.setImageResource(R.mipmap.bg_calendar_big);
                            ((FragmentHomeLayoutV2Binding) binding).tv1.setText(Html.fromHtml("<strong><big><big><big>00</big></big></big></strong>天<br><strong><big><big><big>00</big></big></big></strong>时"));
                        }
                    }
                    // 5 * 60 * 1000 = 300000 ms. This repost runs after both branches above, so a
                    // box that reads 00 keeps being redrawn every five minutes.
                    handler.sendEmptyMessageDelayed(1, 5 * 60 * 1000);
                    break;
            }

            // Passes the message on to the default Handler handling after the switch.
            super.handleMessage(msg);
        }
    };
    /**
     * Real index of the page shown by banner1. onPageSelected sets it to position modulo the list
     * size, and drag start copies it from banner.getCurrentItem(); onPageScrolled reads it to pick
     * which cached bitmaps to blend.
     */
    private int currentPage = 0;

    @NotNull
    @Override
    protected MvvmBaseViewModelV2 provideViewModel() {
        // Every other method casts mainViewModel to HomeFragmentV2ViewModel, so bindLifecycle must
        // keep returning that type.
        return bindLifecycle();
    }

    @NotNull
    protected HomeFragmentV2ViewModel bindLifecycle() {
        return new HomeFragmentV2ViewModel(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstance) {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initData call on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // All views, listeners and the badge are set up before the homeInfo observer is attached,
        // because initLoadSir needs badgeView and productAdapter to exist.
        initBanner();
        adjustLayoutHeights();
        initSecondBanner();
        initProductList();
        initRefresh();
        initBannerScroll();
        initBadge();
        // Null results are ignored and the screen keeps its last bound state. Non-null data first
        // starts the asynchronous banner image load in the view model and then binds every section
        // through initLoadSir.
        observeMainData(((HomeFragmentV2ViewModel) mainViewModel).homeInfo, new ResultCallback<HomeInfoV2>() {
            @Override
            public void onResult(@Nullable HomeInfoV2 data) {
                if (data != null) {
                    ((HomeFragmentV2ViewModel) mainViewModel).loadBannerImagesAsync();
                    initLoadSir();
                }
            }
        });
    }

    @Override
    protected void onInvisible() {
        // Drops every queued handler message, which stops the five-minute expiry loop; it starts
        // again only when refreshData or bindMainBanner sends message 1. The seckill timer is left
        // running here.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The first and reload paths call loadHome with false, while the pull-to-refresh path in
     * refreshData2 passes true.
     */
    @Override
    protected void loadData() {
        ((HomeFragmentV2ViewModel) mainViewModel).loadHome(false);
        ((HomeFragmentV2ViewModel) mainViewModel).loadMessageCount();
    }

    @Override
    protected void onReload(@NotNull View v) {
        loadData();
    }

    @Override
    protected void refreshData() {
        // Besides the base refresh, this sends message 1 at once, which redraws the expiry box
        // from the stored expireTime and restarts the five-minute loop after onInvisible stopped
        // it.
        super.refreshData();
        handler.sendEmptyMessage(1);
        ((HomeFragmentV2ViewModel) mainViewModel).loadMessageCount();
    }

    @Override
    public void onResume() {
        // Clears a refresh spinner that may still be showing when the screen returns, then logs a
        // page-view action with the class name.
        super.onResume();
        ((FragmentHomeLayoutV2Binding) binding).swipeRefreshLayout.setRefreshing(false);
        DeviceUtils.logGdtAction("PAGE_VIEW", getClass().getSimpleName(), "", "", "", "", "首页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels the seckill timer, so its onFinish cannot start a
        // seckill reload after destruction.
        EventBus.getDefault().unregister(this);
        cancelCountDown();
    }

    /**
     * Binds every section from the view model's current homeInfo and then resets the title,
     * divider and badge colours to their starting values. If the page is already scrolled, the
     * next scroll event recomputes them through updateTitleAlpha.
     */
    public void initLoadSir() {
        HomeInfoV2 homeInfo = ((HomeFragmentV2ViewModel) mainViewModel).getHomeInfo();
        if (homeInfo != null) {
            ((FragmentHomeLayoutV2Binding) binding).swipeRefreshLayout.setRefreshing(false);
            ((FragmentHomeLayoutV2Binding) binding).setHomeInfo(homeInfo);
            bindLoopBanner();
            bindBannerSlides();
            bindSubjects();
            bindFestival();
            bindRentLists();
            ((FragmentHomeLayoutV2Binding) binding).tv4.setTextColor(Color.WHITE);
            ((FragmentHomeLayoutV2Binding) binding).tv3.setTextColor(Color.WHITE);
            ((FragmentHomeLayoutV2Binding) binding).tvContent1.setBackgroundColor(Color.WHITE);
            ((FragmentHomeLayoutV2Binding) binding).tvContent2.setTextColor(Color.WHITE);
            badgeView.setTextColor(getResources().getColor(R.color.colorAccent));
            ViewHelper.setRoundCorners(badgeView, getResources().getDimensionPixelOffset(R.dimen.qb_px_8), Color.WHITE);
        }
    }

    /**
     * Delivered on the main thread for any posted String. Only the two keys below trigger work and
     * others are dropped, so the "eb_set_message_count" string posted by setMessageCount does not
     * loop back into a reload here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            if (TextUtils.equals("center_refresh_view", msg)) {
                ((HomeFragmentV2ViewModel) mainViewModel).loadCommonModel();
            } else if (TextUtils.equals("eb_get_message_count", msg)) {
                ((HomeFragmentV2ViewModel) mainViewModel).loadMessageCount();
            }
        }
    }

    /**
     * The height copy is posted so it runs after linearLayout1 has been laid out; calling
     * getHeight earlier would return 0. Each scroll change of nestedScrollView then recomputes the
     * fade.
     */
    private void initBannerScroll() {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.8f);
        ((FragmentHomeLayoutV2Binding) binding).linearLayout1.post(() -> adjustBannerHeight());
        // The fade completes over 70 dp of scrolling, for example 210 px on a screen with density
        // 3.
        int triggerHeight = DeviceUtils.dpToPx(getContext(), 70.0f);
        ((FragmentHomeLayoutV2Binding) binding).nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateTitleAlpha(triggerHeight, decelerateInterpolator));
    }

    /**
     * Sizes guide1, the layer whose alpha fades in on scroll, to the measured height of
     * linearLayout1 so the two cover the same area.
     */
    private void adjustBannerHeight() {
        int bannerHeight = ((FragmentHomeLayoutV2Binding) binding).linearLayout1.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((FragmentHomeLayoutV2Binding) binding).guide1.getLayoutParams();
        layoutParams.height = bannerHeight;
        ((FragmentHomeLayoutV2Binding) binding).guide1.setLayoutParams(layoutParams);
    }

    /**
     * Maps scroll distance to a 0..1 fraction, sets guide1's alpha linearly and blends the colours
     * on an eased curve. Example with triggerHeight 210 and scrollY 105: f = 0.5, so guide1 alpha
     * is 0.5, while DecelerateInterpolator(1.8) gives 1 - 0.5^3.6, about 0.92, so the text is
     * already near #333333 halfway through.
     */
    private void updateTitleAlpha(int triggerHeight, DecelerateInterpolator decelerateInterpolator) {
        float x = (float) ((FragmentHomeLayoutV2Binding) binding).nestedScrollView.getScrollY() / triggerHeight;
        // Clamps the fraction: a negative scrollY from overscroll gives 0, and anything past
        // triggerHeight gives 1.
        float f = x >= 1 ? 1 : (x <= 0 ? 0 : x);
        ((FragmentHomeLayoutV2Binding) binding).guide1.setAlpha(f);
        float easedAlpha = decelerateInterpolator.getInterpolation(f);
        ArgbEvaluator colorLayout = new ArgbEvaluator();
        Integer textColor = (Integer) colorLayout.evaluate(easedAlpha, Color.WHITE, Color.parseColor("#333333"));
        ((FragmentHomeLayoutV2Binding) binding).tv4.setTextColor(textColor);
        ((FragmentHomeLayoutV2Binding) binding).tv3.setTextColor(textColor);
        Integer textColor2 = (Integer) colorLayout.evaluate(easedAlpha, Color.WHITE, Color.parseColor("#666666"));
        ((FragmentHomeLayoutV2Binding) binding).tvContent2.setTextColor(textColor2);
        Integer bgColor = (Integer) colorLayout.evaluate(easedAlpha, Color.WHITE, Color.parseColor("#DDDDDD"));
        ((FragmentHomeLayoutV2Binding) binding).tvContent1.setBackgroundColor(bgColor);
        // The badge text and background move in opposite directions: text goes from #ff5544 to
        // white while the rounded background goes from white to #ff5544, so the two swap by the
        // end of the fade.
        Integer badgeColor = (Integer) colorLayout.evaluate(easedAlpha, Color.parseColor("#ff5544"), Color.parseColor("#ffffff"));
        badgeView.setTextColor(badgeColor);
        Integer badgeBgColor = (Integer) colorLayout.evaluate(easedAlpha, Color.parseColor("#ffffff"), Color.parseColor("#ff5544"));
        ViewHelper.setRoundCorners(badgeView, getResources().getDimensionPixelOffset(R.dimen.qb_px_8), badgeBgColor);
    }

    private void initBadge() {
        // The badge is anchored to tv3, whose text colour the scroll fade also drives.
        badgeView = ViewHelper.createBadge(getContext(), ((FragmentHomeLayoutV2Binding) binding).tv3);
    }

    private void initRefresh() {
        ((FragmentHomeLayoutV2Binding) binding).swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        ((FragmentHomeLayoutV2Binding) binding).swipeRefreshLayout.setOnRefreshListener(() -> refreshData2());
    }

    private void refreshData2() {
        // Cancels the running seckill timer before reloading, so it cannot fire onFinish while new
        // data is on the way.
        cancelCountDown();
        ((HomeFragmentV2ViewModel) mainViewModel).loadHome(true);
        ((HomeFragmentV2ViewModel) mainViewModel).loadMessageCount();
    }

    /**
     * Turning off clipToPadding and adding equal side padding and page margin lets the edges of
     * the neighbouring pages show beside the current one.
     */
    private void initBanner() {
        ConvenientBanner banner = ((FragmentHomeLayoutV2Binding) binding).banner1;
        CBLoopViewPager viewPager = banner.getViewPager();
        viewPager.setClipToPadding(false);
        int padding = getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setPageMargin(padding);
        ((FragmentHomeLayoutV2Binding) binding).banner1.setOnItemClickListener(index -> onBannerClick(index));
        // This listener chooses the pair of cached bitmaps to blend. The page transformer then
        // draws the blend at the current scroll fraction.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page, so if its real index equals
                // currentPage the user is moving forward: prev is the current page and next is the
                // following one, wrapping to 0 after the last. Otherwise the user is moving back:
                // prev is the page before, wrapping from 0 to the last, and next is the current
                // page. Example with four banners and currentPage 3: forward blends 3 into 0; back
                // blends 2 into 3.
                ArrayList<CommonModelData> modelData = ((HomeFragmentV2ViewModel) mainViewModel).getBannerModelData();
                if (ListUtils.isNotEmpty(modelData)) {
                    int realPosition = position % modelData.size();
                    if (realPosition == currentPage) {
                        if (bitmapCache.containsKey(currentPage)) {
                            prevBitmap = bitmapCache.get(currentPage);
                        }
                        if (currentPage == modelData.size() - 1) {
                            if (bitmapCache.containsKey(0)) {
                                nextBitmap = bitmapCache.get(0);
                            }
                        } else if (bitmapCache.containsKey(currentPage + 1)) {
                            nextBitmap = bitmapCache.get(currentPage + 1);
                        }
                    } else {
                        if (currentPage == 0) {
                            if (bitmapCache.containsKey(modelData.size() - 1)) {
                                prevBitmap = bitmapCache.get(modelData.size() - 1);
                            }
                        } else if (bitmapCache.containsKey(currentPage - 1)) {
                            prevBitmap = bitmapCache.get(currentPage - 1);
                        }
                        if (bitmapCache.containsKey(currentPage)) {
                            nextBitmap = bitmapCache.get(currentPage);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                ArrayList<CommonModelData> modelData = ((HomeFragmentV2ViewModel) mainViewModel).getBannerModelData();
                if (ListUtils.isNotEmpty(modelData)) {
                    // The looping pager reports positions beyond the list, so the modulo turns
                    // them into a real index; with four banners, position 9 becomes page 1.
                    currentPage = position % modelData.size();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // At drag start currentPage is taken again from the banner, so onPageScrolled
                    // compares against the page the drag began on.
                    currentPage = banner.getCurrentItem();
                }
            }
        });
        ((FragmentHomeLayoutV2Binding) binding).banner1.setPageTransformer((page, positionOffset) -> applyPageTransform(page, positionOffset));
    }

    /**
     * The index from the banner is used directly on the model list. After the redirect, a tracking
     * event is sent with the 1-based position and the item's image.
     */
    private void onBannerClick(int index) {
        ArrayList<CommonModelData> modelData = ((HomeFragmentV2ViewModel) mainViewModel).getBannerModelData();
        if (ListUtils.isNotEmpty(modelData)) {
            CommonModelData commonModelData = modelData.get(index);
            if (commonModelData != null) {
                RedirectRouter.INSTANCE.handleRedirect(commonModelData);
                ((HomeFragmentV2ViewModel) mainViewModel).trackIndexedEvent("Lb", index + 1, commonModelData.getImage());
            }
        }
    }

    /**
     * Only the page whose offset lies in (-1, 0] drives the blend, with fraction offset + 1:
     * offset 0 gives 1.0 and offset -0.25 gives 0.75.
     */
    private void applyPageTransform(View view, float positionOffset) {
        if (positionOffset > -1 && positionOffset <= 0) {
            blendBanner(positionOffset + 1);
        }
    }

    /**
     * Nested scrolling is turned off and the layout manager refuses vertical scrolling, so the
     * outer nestedScrollView does all vertical scrolling for this list.
     */
    private void initProductList() {
        ((FragmentHomeLayoutV2Binding) binding).recyclerView.setNestedScrollingEnabled(false);
        ((FragmentHomeLayoutV2Binding) binding).recyclerView.setHasFixedSize(true);
        ((FragmentHomeLayoutV2Binding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productAdapter = new ChoiceRvAdapter(R.layout.item_rv_home_product_list, new ArrayList<>());
        ((FragmentHomeLayoutV2Binding) binding).recyclerView.setAdapter(productAdapter);
    }

    /**
     * guide2 and guide3 both get the status bar height plus qb_px_10; for example, a 72 px status
     * bar and a 30 px dimension give 102 px each, keeping content clear of the status bar.
     */
    private void adjustLayoutHeights() {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((FragmentHomeLayoutV2Binding) binding).guide2.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_10) + statusBarHeight;
        ((FragmentHomeLayoutV2Binding) binding).guide2.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ((FragmentHomeLayoutV2Binding) binding).guide3.getLayoutParams();
        layoutParams1.height = statusBarHeight + getResources().getDimensionPixelOffset(R.dimen.qb_px_10);
        ((FragmentHomeLayoutV2Binding) binding).guide3.setLayoutParams(layoutParams1);
    }

    /**
     * The recommend pager does not loop and hides its dot indicator; a "current/total" text in the
     * view model serves as the position marker instead.
     */
    private void initSecondBanner() {
        ConvenientBanner banner = ((FragmentHomeLayoutV2Binding) binding).banner2;
        CBLoopViewPager viewPager = banner.getViewPager();
        viewPager.setClipToPadding(false);
        int paddingLeftRight = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        viewPager.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.qb_px_8));
        banner.setCanLoop(false);
        banner.setPointViewVisible(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ArrayList<CommonModelData> modelData = ((HomeFragmentV2ViewModel) mainViewModel).getRecommendModelData();
                // Shows the 1-based page over the list size, the current number in larger #333333
                // and "/total" in #999999; the third of five pages reads 3/5.
                if (ListUtils.isNotEmpty(modelData)) {
                    ((HomeFragmentV2ViewModel) mainViewModel).text.set(Html.fromHtml("<big><font color='#333333'>" + (position + 1) + "</font></big><font color='#999999'>" + "/" + modelData.size() + "</font>"));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnItemClickListener(index -> onSecondBannerClick(index));
    }

    /**
     * Only items with a non-empty product id open the product detail with their rent type; the
     * tracking event gets the 1-based position and that id.
     */
    private void onSecondBannerClick(int index) {
        ArrayList<CommonModelData> modelData = ((HomeFragmentV2ViewModel) mainViewModel).getRecommendModelData();
        if (ListUtils.isNotEmpty(modelData)) {
            CommonModelData commonModelData = modelData.get(index);
            if (commonModelData != null) {
                String product_id = commonModelData.getProduct_id();
                if (StringUtils.isNotEmpty(product_id)) {
                    RedirectRouter.INSTANCE.toProductDetail(product_id, commonModelData.getRent_type());
                    ((HomeFragmentV2ViewModel) mainViewModel).trackIndexedEvent("Rm", index + 1, product_id);
                }
            }
        }
    }

    /**
     * Needs at least two items in the current model. The first fills roundImage4 and may show the
     * expiry box, the second fills roundImage5 and may show tv2's title, and visible becomes true.
     * With fewer than two items visible is set false; a null model leaves everything as it was.
     */
    public void bindMainBanner() {
        CommonModel commonModel = ((HomeFragmentV2ViewModel) mainViewModel).getCurrentModel();
        if (commonModel != null) {
            ArrayList<CommonModelData> modelData = commonModel.getModel_data();
            if (ListUtils.isNotEmpty(modelData) && modelData.size() >= 2) {
                CommonModelData first = ((HomeFragmentV2ViewModel) mainViewModel).getBannerItem(0);
                if (first != null) {
                    ImageLoader.loadImageFromView(first.getImage(), ((FragmentHomeLayoutV2Binding) binding).roundImage4);
                    String crowd_code = first.getUser_tag();
                    if (StringUtils.isNotEmpty(crowd_code)) {
                        // The expiry box is shown only when the first item's user tag is
                        // "expire_user" and its ext carries a positive expiry; every other path
                        // hides relativeLayout.
                        if (TextUtils.equals("expire_user", crowd_code)) {
                            UserTagExt ext = first.getExt();
                            if (ext != null) {
                                expireTime = ext.getExpire_datetime();
                                if (expireTime != null && expireTime > 0) {
                                    ((FragmentHomeLayoutV2Binding) binding).relativeLayout.setVisibility(View.VISIBLE);
                                    // expireTime is read fresh from ext on each call, so this
                                    // seconds-to-milliseconds step applies once per bind; 90
                                    // becomes 90000.
                                    expireTime = expireTime * 1000;
                                    // Draws the expiry box at once instead of waiting for the next
                                    // five-minute tick, and starts the loop if it was stopped.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    ((FragmentHomeLayoutV2Binding) binding).relativeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                ((FragmentHomeLayoutV2Binding) binding).relativeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ((FragmentHomeLayoutV2Binding) binding).relativeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ((FragmentHomeLayoutV2Binding) binding).relativeLayout.setVisibility(View.GONE);
                    }
                }
                CommonModelData second = ((HomeFragmentV2ViewModel) mainViewModel).getBannerItem(1);
                if (second != null) {
                    ImageLoader.loadImageFromView(second.getImage(), ((FragmentHomeLayoutV2Binding) binding).roundImage5);
                    String crowd_code = second.getUser_tag();
                    if (StringUtils.isNotEmpty(crowd_code)) {
                        // The title in tv2 appears only for an "expire_user" tag with a non-empty
                        // expire title; any other case hides tv2.
                        if (TextUtils.equals("expire_user", crowd_code)) {
                            UserTagExt ext = second.getExt();
                            if (ext != null) {
                                String expire_title = ext.getExpire_title();
                                String font_color = ext.getFont_color();
                                // getFont_color comes as hex digits with or without the leading '#',
                                // such as "FF5544"; with none the title keeps the layout's colour.
                                if (StringUtils.isNotEmpty(expire_title)) {
                                    // A value Color.parseColor cannot read, even after '#' is
                                    // added, makes it throw IllegalArgumentException.
                                    if (StringUtils.isNotEmpty(font_color)) {
                                        ((FragmentHomeLayoutV2Binding) binding).tv2.setTextColor(Color.parseColor(font_color.startsWith("#") ? font_color : "#" + font_color));
                                    }
                                    ((FragmentHomeLayoutV2Binding) binding).tv2.setText(expire_title);
                                    ((FragmentHomeLayoutV2Binding) binding).tv2.setVisibility(View.VISIBLE);
                                } else {
                                    ((FragmentHomeLayoutV2Binding) binding).tv2.setVisibility(View.GONE);
                                }
                            } else {
                                ((FragmentHomeLayoutV2Binding) binding).tv2.setVisibility(View.GONE);
                            }
                        } else {
                            ((FragmentHomeLayoutV2Binding) binding).tv2.setVisibility(View.GONE);
                        }
                    } else {
                        ((FragmentHomeLayoutV2Binding) binding).tv2.setVisibility(View.GONE);
                    }
                }
                ((FragmentHomeLayoutV2Binding) binding).tvContent3.setText(commonModel.getModel_title());
                ((HomeFragmentV2ViewModel) mainViewModel).visible.set(true);
            } else {
                ((HomeFragmentV2ViewModel) mainViewModel).visible.set(false);
            }
        }
    }

    /**
     * An empty or missing subject list leaves whatever the adapter held before rather than
     * clearing it.
     */
    private void bindSubjects() {
        ArrayList<SubjectModelData> list = ((HomeFragmentV2ViewModel) mainViewModel).getSubjectModelData();
        if (ListUtils.isNotEmpty(list)) {
            productAdapter.setNewData(list);
        }
    }

    /**
     * The counter is set to 1/size here because the page change listener does not fire for the
     * first page shown.
     */
    private void bindBannerSlides() {

        ArrayList<CommonModelData> list = ((HomeFragmentV2ViewModel) mainViewModel).getRecommendModelData();
        if (ListUtils.isNotEmpty(list)) {
            ((HomeFragmentV2ViewModel) mainViewModel).text.set(Html.fromHtml("<big><font color='#333333'>" + "1" + "</font></big><font color='#999999'>" + "/" + list.size() + "</font>"));
            ((FragmentHomeLayoutV2Binding) binding).banner2.setPages(RecommendBannerHolder::new, list);
        }
    }

    /**
     * With data, the banner gets hollow and solid indicator drawables, right alignment and a 4000
     * ms auto-turn, and is made visible; with no data it is hidden.
     */
    private void bindLoopBanner() {
        ArrayList<CommonModelData> list = ((HomeFragmentV2ViewModel) mainViewModel).getBannerModelData();
        if (ListUtils.isNotEmpty(list)) {
            ((FragmentHomeLayoutV2Binding) binding).banner1.setPages(CommonModelImageHolder::new, list)
                    .setPageIndicator(new int[]{R.drawable.indicator_circle_hollow, R.drawable.indicator_circle_solid},
                            DeviceUtils.dpToPx(getContext(), 4.0f), 0)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT, 8, 24)
                    .startTurning(4000L);
            ((FragmentHomeLayoutV2Binding) binding).banner1.setVisibility(View.VISIBLE);
        } else {
            ((FragmentHomeLayoutV2Binding) binding).banner1.setVisibility(View.GONE);
        }
    }

    /**
     * image2, the festival art, is hidden first. A festival flag of 1 measures frameLayout1 after
     * layout and shows image2 in place of image3, the blended banner background. Any other flag or
     * a missing festival shows image3 and the default rent list background.
     */
    @SuppressLint("ResourceAsColor")
    private void bindFestival() {
        HomeInfoV2 homeInfo = ((HomeFragmentV2ViewModel) mainViewModel).getHomeInfo();
        if (homeInfo != null) {
            ((FragmentHomeLayoutV2Binding) binding).image2.setVisibility(View.GONE);
            FestivalHome festival = homeInfo.getFestival();
            if (festival != null) {
                if (festival.is_festival() == 1) {
                    ((FragmentHomeLayoutV2Binding) binding).frameLayout1.post(() -> adjustFestivalHeight());
                } else {
                    ((FragmentHomeLayoutV2Binding) binding).image2.setVisibility(View.GONE);
                    ((FragmentHomeLayoutV2Binding) binding).image3.setVisibility(View.VISIBLE);
                    ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setBackgroundResource(R.mipmap.ic_bg_home_rent_list);
                }
            } else {
                ((FragmentHomeLayoutV2Binding) binding).image2.setVisibility(View.GONE);
                ((FragmentHomeLayoutV2Binding) binding).image3.setVisibility(View.VISIBLE);
                ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setBackgroundResource(R.mipmap.ic_bg_home_rent_list);
            }
        }
    }

    /**
     * Gives image2 the measured height of frameLayout1, shows it in place of image3 and makes the
     * service container transparent so the art shows through.
     */
    private void adjustFestivalHeight() {
        int festivalHeight = ((FragmentHomeLayoutV2Binding) binding).frameLayout1.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((FragmentHomeLayoutV2Binding) binding).image2.getLayoutParams();
        layoutParams.height = festivalHeight;
        ((FragmentHomeLayoutV2Binding) binding).image2.setLayoutParams(layoutParams);
        ((FragmentHomeLayoutV2Binding) binding).image2.setVisibility(View.VISIBLE);
        ((FragmentHomeLayoutV2Binding) binding).image3.setVisibility(View.GONE);
        ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setBackgroundColor(getResources().getColor(R.color.transparent_color));
    }

    /**
     * The container starts hidden with guide4 shown; it appears if either the monthly or the daily
     * list is non-empty. Each list's first item goes to its own observable banner, and the rest
     * fill a two-row horizontal grid after ListUtils.interleaveList reorders them. The monthly
     * grid's adapter gets true and the daily grid's gets false.
     */
    private void bindRentLists() {
        HomeInfoV2 homeInfo = ((HomeFragmentV2ViewModel) mainViewModel).getHomeInfo();
        ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setVisibility(View.GONE);
        ((FragmentHomeLayoutV2Binding) binding).guide4.setVisibility(View.VISIBLE);
        if (homeInfo != null) {
            BrandHome icons_day_rent = homeInfo.getIcons_day_rent();
            if (icons_day_rent != null) {
                BannerModelData model_data = icons_day_rent.getModel_data();
                if (model_data != null) {
                    if (ListUtils.isNotEmpty(model_data.getMonth_rent())) {
                        ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setVisibility(View.VISIBLE);
                        ((FragmentHomeLayoutV2Binding) binding).guide4.setVisibility(View.GONE);
                        ((HomeFragmentV2ViewModel) mainViewModel).monthRentBanner.set(model_data.getMonth_rent().get(0));
                        // With a single item the rest list is empty, so no layout manager or
                        // adapter is set on this pass and the grid keeps its earlier state.
                        ArrayList<RentBanner> list = getRestBanners(model_data.getMonth_rent());
                        if (ListUtils.isNotEmpty(list)) {
                            RecyclerView monthRentList = ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceList;
                            // A horizontal StaggeredGridLayoutManager with span count 2 lays items
                            // out in two rows that scroll sideways.
                            monthRentList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                            monthRentList.setAdapter(new HomeRentAdapter(getActivity(), R.layout.item_home_rent, ListUtils.interleaveList(list), true));
                        }
                    }
                    if (ListUtils.isNotEmpty(model_data.getDay_rent())) {
                        ((FragmentHomeLayoutV2Binding) binding).includeLayout1.serviceContainer.setVisibility(View.VISIBLE);
                        ((FragmentHomeLayoutV2Binding) binding).guide4.setVisibility(View.GONE);
                        ((HomeFragmentV2ViewModel) mainViewModel).dayRentBanner.set(model_data.getDay_rent().get(0));
                        ArrayList<RentBanner> list = getRestBanners(model_data.getDay_rent());
                        if (ListUtils.isNotEmpty(list)) {
                            RecyclerView dayRentList = ((FragmentHomeLayoutV2Binding) binding).includeLayout1.recordList;
                            dayRentList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                            dayRentList.setAdapter(new HomeRentAdapter(getActivity(), R.layout.item_home_rent, ListUtils.interleaveList(list), false));
                        }
                    }
                }
            }
        }
    }

    // Returns every banner after the first one, re-numbering their positions from 0
    @SuppressWarnings("unchecked")
    private ArrayList<RentBanner> getRestBanners(ArrayList<RentBanner> list) {
        // ArrayList.clone copies only the list, so the setPosition calls below also renumber the
        // same RentBanner objects held in the caller's list.
        ArrayList<RentBanner> copy = (ArrayList<RentBanner>) list.clone();
        ArrayList<RentBanner> result = new ArrayList<>();
        // Lists of size 0 or 1 give an empty result. Example: [A, B, C] gives [B, C] with B at
        // position 0 and C at position 1.
        if (copy != null && copy.size() > 1) {
            copy.remove(0);
            for (int i = 0; i < copy.size(); i++) {
                copy.get(i).setPosition(i);
                result.add(copy.get(i));
            }
        }
        return result;
    }

    /**
     * Cancels any running timer and hides the seckill container first, then shows it again only if
     * there are products. The remaining time is measured from the now value the caller passes, not
     * from the device clock.
     */
    public void showSeckill(long now) {
        cancelCountDown();
        HomeSeckillInfo seckillInfo = ((HomeFragmentV2ViewModel) mainViewModel).seckillInfo.get();
        ((FragmentHomeLayoutV2Binding) binding).includeLayout2.rentContainer.setVisibility(View.GONE);
        if (seckillInfo != null) {
            ArrayList<SeckillProduct> products = seckillInfo.getProducts();
            if (ListUtils.isNotEmpty(products)) {
                ((FragmentHomeLayoutV2Binding) binding).setSeckillInfo(seckillInfo);
                if (seckillInfo.getStatus() == 1) {
                    // Status 1 counts down from TimeHelper.getRemainingMillis(now, end) ms in one-second ticks and reloads
                    // seckill data when done. Any other status shows a fixed label instead.
                    countDownTimer = new CountDownTimer(TimeHelper.getRemainingMillis(now, seckillInfo.getEnd_timestamp()), 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into hours, minutes and seconds. Example:
                            // 3725400 ms gives 3725 s, then 1 hour and 125 s left over, then 2
                            // minutes and 5 seconds, shown as "01 : 02 : 05". Hours have no upper
                            // cap, so 100 hours shows as "100".
                            long totalSeconds = millisUntilFinished / 1000L;
                            long hours = totalSeconds / 3600L;
                            long rest = totalSeconds % 3600L;
                            long minutes = rest / 60L;
                            long seconds = rest % 60L;
                            ((HomeFragmentV2ViewModel) mainViewModel).countdown
                                    .set(formatTwoDigits(hours) + " : " + formatTwoDigits(minutes) + " : "
                                            + formatTwoDigits(seconds));
                        }

                        @Override
                        public void onFinish() {
                            ((HomeFragmentV2ViewModel) mainViewModel).loadSeckill();
                        }
                    };
                    // Started only after being stored in countDownTimer, so cancelCountDown can
                    // stop it later.
                    countDownTimer.start();
                } else {
                    ((HomeFragmentV2ViewModel) mainViewModel).countdown.set("即将开始");
                }
                // Products are copied into a new list so the footer item added below does not
                // change the product list held by seckillInfo.
                ArrayList<SeckillProduct> list = new ArrayList<>();
                list.addAll(products);
                RecyclerView seckillList = ((FragmentHomeLayoutV2Binding) binding).includeLayout2.seckillList;
                seckillList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                // Append a footer item leading to the "more" page
                if (products.size() >= 6) {
                    // The footer is added only when there are at least six products, so six
                    // products become seven items. It carries the "more" redirect and is marked as
                    // a footer.
                    SeckillProduct product = new SeckillProduct();
                    product.setRedirect(seckillInfo.getMore_btn_redirect());
                    product.setFoot(true);
                    list.add(product);
                }
                int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.qb_px_80);
                ((FragmentHomeLayoutV2Binding) binding).includeLayout2.seckillScroll.setReboundListener(dimensionPixelOffset, new ReboundHorizontalScrollView.OnReboundListener() {
                    @Override
                    public void onReboundEnd() {
                        if (StringUtils.isNotEmpty(seckillInfo.getMore_btn_redirect())) {
                            BrowserActivity.start3((Context) getActivity(), "", seckillInfo.getMore_btn_redirect());
                        }
                    }

                    @Override
                    public void onReboundStart() {
                    }
                });
                // The adapter gets the copied list with the optional footer, plus the same status
                // that chose between the live countdown and the fixed label above.
                seckillList.setAdapter(new HomeSeckillAdapter(list, seckillInfo.getStatus()));
                ((FragmentHomeLayoutV2Binding) binding).includeLayout2.rentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pads values under 10 with one zero: 5 gives "05", 42 gives "42" and 123 gives "123".
     */
    private String formatTwoDigits(long value) {
        if (value < 10L) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Safe to call repeatedly, because the field is nulled after cancelling and a later call then
     * does nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Needs badgeView from initBadge. The count is stored in the static field before the EventBus
     * notice goes out, so anyone reacting to the notice can read the new value.
     */
    public void setMessageCount(String count) {
        messageCount = count;
        badgeView.setText(messageCount);
        EventBus.getDefault().post("eb_set_message_count");
    }

    /**
     * Only the cache is emptied; prevBitmap and nextBitmap keep the bitmaps they last held until
     * the page listener or a new load replaces them.
     */
    public void clearBitmapCache() {
        bitmapCache.clear();
    }

    /**
     * The first bitmap for a position is kept and later ones for that position are ignored until
     * the cache is cleared. Whenever pages 0 and 1 are both cached, the pair is reset to them and
     * drawn at fraction 1.0, the value applyPageTransform gives for offset 0.
     */
    public void onBannerBitmapLoaded(int position, Bitmap bitmap) {
        if (bitmapCache.get(position) == null) {
            bitmapCache.put(position, bitmap);
        }
        if (bitmapCache.containsKey(0) && bitmapCache.containsKey(1)) {
            prevBitmap = bitmapCache.get(0);
            nextBitmap = bitmapCache.get(1);
            blendBanner(1.0f);
        }
    }

    // Blends the two neighbouring banner bitmaps into the background image
    private void blendBanner(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        // Nothing is drawn until both bitmaps are present, so image3 keeps its previous image
        // while either is still loading.
        if (prevBitmap != null && nextBitmap != null) {
            Bitmap bitmap = BitmapUtils.blendBitmaps(prevBitmap, nextBitmap, fraction);
            ((FragmentHomeLayoutV2Binding) binding).image3.setImageBitmap(bitmap);
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout this fragment inflates and binds to FragmentHomeLayoutV2Binding.
        return R.layout.fragment_home_layout_v2;
    }

    @Override
    protected void initData() {
    }
}
