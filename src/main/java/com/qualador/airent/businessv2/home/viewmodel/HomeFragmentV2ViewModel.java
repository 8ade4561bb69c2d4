/*
 * Drives the home fragment: the home layout, the flash-sale block, the user-dependent banner
 * model, the message count, banner image preloading, click handling and screen tracking. loadHome
 * feeds the home layout into homeInfo through a cached worker that starts from a built-in default
 * layout. It then starts the flash-sale and banner-model requests, which run independently of it.
 * Home sections are read back through getHomeInfo, while banner clicks and getBannerItem read
 * currentModel, which comes from the user-tag request rather than from the home layout. Results
 * reach the fragment through its callbacks, and tracking strings join an event name and a user tag
 * with a tab.
 */
package com.qualador.airent.businessv2.home.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.businessv2.home.fragment.HomeFragmentV2;
import com.qualador.airent.model.homev2.CommonModel;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.airent.model.homev2.RentBanner;
import com.qualador.airent.model.homev2.SubjectHome;
import com.qualador.airent.model.homev2.SubjectModelData;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.commonlib.base.mvvm2.CachedDataWorker;
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.network.RequestState;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.utils.JsonUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.httplib.basebean.BaseRespose;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.LiveDataSources;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.RedirectRouter;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber;
import com.alipay.deviceid.module.binding.TimeHelper;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class HomeFragmentV2ViewModel extends MvvmBaseViewModelV2 {

    private final HomeFragmentV2 fragment;

    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableField<CharSequence> text = new ObservableField<>("");
    /**
     * onRentIconClick reads the rent banners for the tag id to open; while one is null, a click on
     * its icon only logs tracking.
     */
    public ObservableField<RentBanner> monthRentBanner = new ObservableField<>(null);
    public ObservableField<RentBanner> dayRentBanner = new ObservableField<>(null);
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<HomeSeckillInfo> seckillInfo = new ObservableField<>(null);
    public ObservableField<String> countdown = new ObservableField<>("");

    /**
     * One stable LiveData that each loadHome call feeds with the worker's data; getHomeInfo reads
     * its current value.
     */
    public MediatorLiveData<RequestState<HomeInfoV2>> homeInfo = new MediatorLiveData<>();

    public ConditionalActionImpl<View> rentClickListener = new ConditionalActionImpl<>(this::onRentIconClick);
    public ConditionalActionImpl resourceClickListener = new ConditionalActionImpl<>(this::onResourceClick);
    public ConditionalActionImpl<View> bannerClickListener = new ConditionalActionImpl<>(this::onBannerClick);
    public ConditionalActionImpl<View> messageClickListener = new ConditionalActionImpl<>(HomeFragmentV2ViewModel::onMessageClick);

    /**
     * Set only by setCurrentModel from the user-tag request; getModelData and getBannerItem return
     * null until it arrives.
     */
    private CommonModel currentModel;


    public HomeFragmentV2ViewModel(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    public void loadHome(boolean forceRefresh) {
        // Without a fragment, none of the home, flash-sale or banner-model requests start.
        if (fragment != null) {
            // Preset home layout used as default data
            MutableLiveData<RequestState<HomeInfoV2>> liveData = new CachedDataWorker<HomeInfoV2>(!forceRefresh, true,
                    CachedDataWorker.Companion.buildCacheKey(LeaseServiceHolder.getAppApi(), "/v2c/getHome"), !forceRefresh,
                    "{\n" +
                            "\t\t\"banner\": {\n" +
                            "\t\t\t\"model_data\": [{\n" +
                            "\t\t\t\t\"image\": \"preset/banner.png\",\n" +
                            "\t\t\t}]\n" +
                            "\t\t},\n" +
                            "\t\t\"icons_day_rent\": {\n" +
                            "\t\t\t\"model_data\": {\n" +
                            "\t\t\t\t\"month_rent\": [{\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_big.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}],\n" +
                            "\t\t\t\t\"day_rent\": [{\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_big.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}, {\n" +
                            "\t\t\t\t\t\"icon\": \"preset/icon_rent_smail.png\"\n" +
                            "\t\t\t\t}]\n" +
                            "\t\t\t}\n" +
                            "\t\t\t\n" +
                            "\t\t},\n" +
                            "\t\t\"three_palace\": {\n" +
                            "\t\t\t\"model_data\": [{\n" +
                            "\t\t\t\t\"image\": \"\"\n" +
                            "\t\t\t}, {\n" +
                            "\t\t\t\t\"image\": \"\"\n" +
                            "\t\t\t}, {\n" +
                            "\t\t\t\t\"image\": \"\"\n" +
                            "\t\t\t}]\n" +
                            "\t\t}\n" +
                            "}\n") {

                @NotNull
                @Override
                public Observable<BaseRespose<HomeInfoV2>> createObservable() {
                    // Supplies the home request that the worker runs; the worker's result is then
                    // exposed as LiveData.
                    return LeaseServiceHolder.getAppApi().getHome();
                }
            }.load().getLiveData();
            // Connects the worker's LiveData to homeInfo, so observers of homeInfo receive its
            // states.
            LiveDataSources.feed(homeInfo, liveData);

            // The flash-sale and banner-model requests start right after the home load begins and
            // do not wait for it.
            loadSeckill();
            loadCommonModel();
        }
    }

    public void loadMessageCount() {
        // Logged-out users get a count of "0" without any request. Logged-in users get the "count"
        // field, passed on as a string.
        if (UserPrefs.hasUserIdV2()) {
            LeaseServiceHolder.getAppApi().getMessageQuantity()
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(new SimpleRequestSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject data) {
                            if (data != null) {
                                fragment.setMessageCount(data.getString("count"));
                            }
                        }
                    });
        } else {
            fragment.setMessageCount( "0");
        }
    }

    public void loadSeckill() {
        if (fragment != null) {
            // Uses the retry transformer bound to the fragment's activity and keeps the raw
            // Retrofit Response, so the server time can be read from the same reply as the body.
            LeaseServiceHolder.getAppApi().getSkillIndex()
                    .compose(RequestTransformers.INSTANCE.activityRetryTransformer((BaseActivity) fragment.getActivity()))
                    .subscribe(new RequestSubscriber<Response<JsonObject>>() {
                        @Override
                        protected void onSuccess(Response<JsonObject> response) {
                            if (response != null) {
                                // The body is parsed out of the raw response into HomeSeckillInfo.
                                HomeSeckillInfo data = JsonUtils.fromResponse(response, HomeSeckillInfo.class);
                                long serverTime = TimeHelper.getServerTimeMillis(response);
                                // seckillInfo is set before showSeckill, so the fragment already
                                // has the new data when it receives the server time.
                                seckillInfo.set(data);
                                fragment.showSeckill(serverTime);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            AppUtils.reportError(throwable);
                        }
                    });
        }
    }

    public void loadBannerImagesAsync() {
        // Preloading runs on a new thread, and the worker unsubscribes itself after its single
        // run.
        Scheduler.Worker worker = Schedulers.newThread().createWorker();
        worker.schedule(() -> {
            preloadBannerImages();
            worker.unsubscribe();
        });
    }

    private void preloadBannerImages() {
        // A missing home layout, banner section or item list ends the preload without clearing the
        // cache.
        if (getHomeInfo() != null) {
            CommonModel banner = getHomeInfo().getBanner();
            if (banner != null) {
                ArrayList<CommonModelData> items = banner.getModel_data();
                if (ListUtils.isNotEmpty(items)) {
                    // The fragment's bitmap cache is cleared before any new request is made, and
                    // only when there are banner items.
                    fragment.clearBitmapCache();
                    for (int i = 0; i < items.size(); i++) {
                        CommonModelData data = items.get(i);
                        if (data != null) {
                            // Uses each item's back image. Items with no back image are skipped
                            // but keep their index, so positions still match the banner list.
                            String url = data.getBack_image();
                            if (StringUtils.isNotEmpty(url)) {
                                com.bumptech.glide.BitmapTypeRequest requestBuilder = com.bumptech.glide.Glide.with(fragment.getContext()).load(url).asBitmap();
                                // Copied to a final local so the lambda captures this item's
                                // index. The request is built on the worker thread, but Glide's
                                // into must run on the main thread, so that call is posted there.
                                final int position = i;
                                fragment.getActivity().runOnUiThread(() -> loadBannerBitmap(requestBuilder, position));
                            }
                        }
                    }
                }
            }
        }
    }

    private void loadBannerBitmap(com.bumptech.glide.BitmapTypeRequest requestBuilder, final int position) {
        requestBuilder.into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Reports each bitmap with its banner index. With back images A, empty and B, the
                // fragment receives positions 0 and 2.
                fragment.onBannerBitmapLoaded(position, bitmap);
            }

        });
    }

    public void loadCommonModel() {
        Observable<BaseRespose<CommonModel>> observable = LeaseServiceHolder.getAppApi().getUserTags();
        // Logged-out users get the not-logged-in tag request in place of the user one.
        if (!UserPrefs.hasUserIdV2()) {
            observable = LeaseServiceHolder.getAppApi().getNotLoginUserTags();
        }
        observable.compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(this::setCurrentModel, AppUtils::reportError);
    }

    private void setCurrentModel(CommonModel model) {
        // Only a non-null model replaces currentModel and triggers the main banner rebind.
        if (model != null) {
            currentModel = model;
            fragment.bindMainBanner();
        }
    }

    private void onRentIconClick(View view) {
        // Both icons open the same rent category screen, each with its own banner's tag id.
        // Tracking is logged even when that banner is null.
        switch (view.getId()) {
            case R.id.iv_day_rent:
                if (dayRentBanner.get() != null) {
                    ARouter.getInstance().build("/app/rentCategoryActivity")
                            .withString("tag_id", dayRentBanner.get().getTag_id())
                            .navigation();
                }

                TrackingUtils.instance.logScreenWithParam("Home", "DailyDiagram");

                break;

            case R.id.iv_moth_rent:
                if (monthRentBanner.get() != null) {
                    ARouter.getInstance().build("/app/rentCategoryActivity")
                            .withString("tag_id", monthRentBanner.get().getTag_id())
                            .navigation();
                }

                TrackingUtils.instance.logScreenWithParam("Home", "MonthlyDiagram");

                break;

            default:break;
        }
    }

    private void onResourceClick(View view) {
        if (getHomeInfo() != null && view != null) {
            CommonModel threePalace = getHomeInfo().getThree_palace();
            if (threePalace != null) {
                ArrayList<CommonModelData> items = threePalace.getModel_data();
                if (ListUtils.isNotEmpty(items)) {
                    CommonModelData singleData = null;
                    // Needs at least three items; with fewer, singleData stays null and the click
                    // does nothing. Each view maps to a fixed index and event code, and the event
                    // is logged before the redirect.
                    if (items.size() >= 3) {
                        switch (view.getId()) {
                            case R.id.iv_resource_1:
                                singleData = items.get(0);
                                if (singleData != null) {
                                    trackEvent("Sl01", singleData.getImage());
                                }
                                break;

                            case R.id.iv_resource_2:
                                singleData = items.get(1);
                                if (singleData != null) {
                                    trackEvent("Sr01", singleData.getImage());
                                }
                                break;

                            case R.id.iv_resource_3:
                                singleData = items.get(2);
                                if (singleData != null) {
                                    trackEvent("Sr02", singleData.getImage());
                                }
                                break;

                            default:break;
                        }
                    }

                    if (singleData != null) {
                        RedirectRouter.INSTANCE.handleRedirect(singleData);
                    }
                }
            }
        }
    }

    private void onBannerClick(View view) {
        if (view != null) {
            // The view tag holds the banner position as a string such as "1". It is parsed and
            // looked up in currentModel's data, not in the home banner list.
            Object obj = view.getTag();
            if (obj != null) {
                String pos = (String) obj;
                if (StringUtils.isNotEmpty(pos)) {
                    int position = Integer.parseInt(pos);
                    CommonModelData singleData = getBannerItem(position);
                    if (singleData != null) {
                        RedirectRouter.INSTANCE.handleRedirect(singleData);
                        // Only positions 0 and 1 are tracked, as the left and right banners; other
                        // positions still redirect.
                        if (position == 0) {
                            trackEvent("NewOldBannerLeft", singleData.getUser_tag());
                        } else if (position == 1) {
                            trackEvent("NewOldBannerRight", singleData.getUser_tag());
                        }
                    }
                }
            }
        }
    }

    /**
     * Static because it uses no instance state. It opens the message center and logs a screen.
     */
    private static void onMessageClick(View view) {
        RouterHelper.INSTANCE.getRouter()
                .build(RoutePaths.MESSAGE_CENTER)
                .navigation();

        TrackingUtils.instance.logScreen("MessageOnIndex");
    }

    public HomeInfoV2 getHomeInfo() {
        // Returns the data held in homeInfo's current request state.
        return homeInfo.getValue().getData();
    }

    public ArrayList<CommonModelData> getBannerModelData() {
        if (getHomeInfo() != null) {
            CommonModel banner = getHomeInfo().getBanner();
            if (banner != null) {
                return banner.getModel_data();
            }
        }

        return null;
    }

    /**
     * Like getBannerModelData, returns null when the home layout or the section is missing.
     */
    public ArrayList<CommonModelData> getRecommendModelData() {
        if (getHomeInfo() != null) {
            CommonModel recommend = getHomeInfo().getRecommend();
            if (recommend != null) {
                return recommend.getModel_data();
            }
        }

        return null;
    }

    public CommonModel getCurrentModel() {
        return currentModel;
    }

    public ArrayList<CommonModelData> getModelData() {
        if (currentModel != null) {
            return currentModel.getModel_data();
        }

        return null;
    }

    /**
     * Indexes into currentModel's data. Returns null when that list is empty or the position is at
     * or past its end, for example position 2 of a two-item list.
     */
    public CommonModelData getBannerItem(int position) {
        ArrayList<CommonModelData> list = getModelData();
        if (ListUtils.isNotEmpty(list) && position < list.size()) {
            return list.get(position);
        }

        return null;
    }

    public ArrayList<SubjectModelData> getSubjectModelData() {
        HomeInfoV2 home = getHomeInfo();
        if (home != null) {
            SubjectHome subject = home.getSubject();
            if (subject != null) {
                return subject.getModel_data();
            }
        }

        return null;
    }

    public void trackEvent(String event, String userTag) {
        // Joins the two parts with a tab, so ("Sl01", "img") logs "Sl01\timg".
        logEvent(event + "\t" + userTag);
    }

    public void logEvent(String screenName) {
        // Null or empty names are not logged.
        if (StringUtils.isNotEmpty(screenName)) {
            TrackingUtils.instance.logScreen(screenName);
        }
    }

    public void trackIndexedEvent(String event, int position, String userTag) {
        // Positions below 10 are zero-padded to two digits: ("Item", 3, "t") logs "Item03\tt",
        // while position 12 logs "Item12\tt".
        if (position < 10) {
            logEvent(event + "0" + position + "\t" + userTag);
        } else {
            logEvent(event + position + "\t" + userTag);
        }
    }

}
