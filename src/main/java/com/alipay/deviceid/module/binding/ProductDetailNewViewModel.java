/*
 * Drives the product detail screen. On start it loads the product and then its discounts, and only
 * after both does it hand the product to the activity; alongside this it releases any phone-number
 * selection saved in preferences. It opens a bottom dialog holding the SKU selection fragment and
 * wires the back, share, customer service, price-drop reminder and help actions, most of which
 * also log analytics events. The SKU dialog, chat and reminder actions skip their main work until
 * the product is non-null. The flash-sale check can clear rentId and secKillEndTime before the SKU
 * dialog reads them.
 */
package com.alipay.deviceid.module.binding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.product.adapter.SelectSkuAdapter;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.product.Discounts;
import com.qualador.airent.model.product.ProductDetailInfoNew;
import com.qualador.airent.model.product.Rent;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.JsonUtils;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.commonlib.utils.StaticPageHolder;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.qualador.commonlib.view.bottomdialog.NotificationDialog;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.commonservice.login.LoginHelper;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ProductDetailNewViewModel extends ActivityViewModel<ProductDetailNewActivity> {

    private String productId;
    private String rentId;
    private String scheduleId;
    private ProductDetailInfoNew product = null;
    private Rent rent = null;
    private BottomDialog skuDialog;
    private NoScrollViewPager skuPager;
    public NotificationDialog remindDialog;
    /**
     * Flash-sale end time passed to the SKU fragment. It stays 0 when there is no active flash
     * sale.
     */
    private long secKillEndTime = 0;


    public ConditionalAction<View> selectSkuCommand;
    public ConditionalAction backCommand;
    public ConditionalAction shareCommand;
    public ConditionalAction serviceCommand;
    public ConditionalAction priceRemindCommand;
    public ConditionalAction helpCommand;


    public ProductDetailNewViewModel(String productId, String rentId, String scheduleId) {
        selectSkuCommand = new ConditionalAction<>(view -> onSelectSkuClicked(view));
        backCommand = new ConditionalAction<>(() -> goBack());
        shareCommand = new ConditionalAction<>(() -> share());
        serviceCommand = new ConditionalAction<>(() -> contactService());
        priceRemindCommand = new ConditionalAction<>(() -> priceReduceRemind());
        helpCommand = new ConditionalAction<>(
                ProductDetailNewViewModel::openHelpCenter
        );

        this.productId = productId;
        this.rentId = rentId;
        this.scheduleId = scheduleId;
    }

    @Override
    public void initViews() {
        // The two requests are independent, and loadSelectedVas does not wait for the product.
        loadProductDetail();
        loadSelectedVas();
    }

    @Override
    public void initData() {

    }

    public void loadProductDetail() {
        if (StringUtils.isNotEmpty(productId)) {
            activity.showProgressDialog();
            // Uses activityRetryTransformer, while the other requests here use
            // commonActivityTransformer.
            getApi().getProductInfo(productId, rentId)
                    .compose(RequestTransformers.INSTANCE.activityRetryTransformer(activity))
                    .subscribe(new ApiSubscriber<Response<JsonObject>>() {

                        @Override
                        protected void onSuccess(Response<JsonObject> response) {
                            ProductDetailInfoNew pdin = JsonUtils.fromResponse(response, ProductDetailInfoNew.class);
                            if (pdin != null) {
                                product = pdin;
                                if (product.getSecond_kill() != null) {
                                    // Server time is taken from the response rather than from the
                                    // device clock, and is written into the flash sale's
                                    // start_time below.
                                    long serverTime = TimeUtils.getServerTimeMillis(response);
                                    secKillEndTime = product.getSecond_kill().getEnd_time();
                                    // The flash sale stays active only when the server flag is 1,
                                    // more than 1 remains until end_time by server time, and stock
                                    // is positive. For example, flag 1 with stock 0 falls to the
                                    // else branch.
                                    if (product.getSecond_kill_flag() == 1 && TimeUtils.getRemainingMillis(serverTime, product.getSecond_kill().getEnd_time()) > 1
                                            && product.getSecond_kill().getStock() > 0) {
                                        product.setSecond_kill_flag(1);
                                    } else {
                                        // After this, the SKU dialog opens with a null rent id and
                                        // a seckill_end_time of 0.
                                        rentId = null;
                                        secKillEndTime = 0;
                                        product.setSecond_kill_flag(0);
                                    }
                                    product.getSecond_kill().setStart_time(serverTime);
                                }
                                // Discounts load only after a product has been parsed, because
                                // onDiscountsLoaded writes into product.
                                loadDiscounts();
                            }
                        }

                        // This callback does nothing on failure, so product stays null and the
                        // actions that depend on it skip their main work.
                        @Override
                        protected void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    private void loadDiscounts() {
        if (StringUtils.isNotEmpty(productId)) {
            activity.showProgressDialog();

            getApi().getDiscounts(productId)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(this::onDiscountsLoaded,
                            AppUtils::reportError
                    );
        }
    }

    private void onDiscountsLoaded(Discounts discounts) {
        // This is the only place the activity receives the product, so a failed discount request
        // leaves the screen without it.
        product.setDiscounts(discounts);

        activity.setProduct(product);
    }

    private void loadSelectedVas() {
        // Three preference keys describe a saved phone-number selection. The unlock call runs only
        // when the flag is set and a number is stored.
        boolean hasSelectedVas = AppApplication.getAppPreferences().getBoolean("sp_has_selected_phone", false);
        String phoneNum = AppApplication.getAppPreferences().getString("sp_selected_phone_num", "");
        String flowCode = AppApplication.getAppPreferences().getString("sp_selected_flow_code", "");
        if(hasSelectedVas && StringUtils.isNotEmpty(phoneNum)) {
            getApi().unlockPhone(phoneNum, flowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(ProductDetailNewViewModel::clearSelectedVas,
                            AppUtils::reportError
                    );
        }
    }

    private static void clearSelectedVas(JSONObject object) {
        // Preferences are reset only when the response's status is true. Otherwise the selection
        // stays saved and is tried again on the next initViews.
        if (object != null && object.getBooleanValue("status")) {
            AppApplication.getAppPreferences().put("sp_selected_phone_num", "");
            AppApplication.getAppPreferences().put("sp_selected_flow_code", "");
            AppApplication.getAppPreferences().put("sp_has_selected_phone", false);
        }
    }

    private void onSelectSkuClicked(View view) {
        // No dialog opens when the product has not loaded, but the analytics events below still
        // fire.
        if (product != null) {
            showSkuDialog();
            skuDialog.show();
        }
        TrackingUtils.INSTANCE.logEventWithValue("ProductDetail", "Clicked", "SkuSelectorStart", 1f);

        // The JSON is built inside try/catch because org.json's put declares JSONException; a
        // failure is only printed.
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("item", "months");
            AnalyticsEvents.track("detail_gotozulin", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Tracking.setEvent("event_2");
    }

    public void dismissSkuDialog() {
        if (skuDialog != null) {
            skuDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * A new BottomDialog is created on every open and replaces the previous reference. Its view
     * listener builds the pager once the layout is inflated.
     */
    private void showSkuDialog() {
        skuDialog = BottomDialog.create(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_sku)
                .setViewListener(view -> setupSkuPager((View) view));
    }

    private void setupSkuPager(View view) {
        skuPager = view.findViewById(R.id.nsvp);
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // The fragment is looked up by its router path, and arguments are attached only when it
        // resolves.
        Fragment fSelectSkuFragment = (Fragment) ArouterUtils.INSTANCE.navigateForResult("/OrderFlow/fSelectSkuFragmentV2");
        if (fSelectSkuFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            bundle.putString("rentId", rentId);
            bundle.putString("schedule_id", scheduleId);
            // These values are read when the dialog's view is built, so they reflect any
            // flash-sale clearing done in loadProductDetail.
            bundle.putLong("seckill_end_time", secKillEndTime);
            fSelectSkuFragment.setArguments(bundle);
        }
        fragmentList.add(fSelectSkuFragment);

        // Uses the dialog's child fragment manager because the pages live inside the dialog
        // fragment.
        SelectSkuAdapter pagerAdapter = new SelectSkuAdapter(skuDialog.getChildFragmentManager(), fragmentList);
        skuPager.setAdapter(pagerAdapter);
    }

    /**
     * Does nothing until the SKU dialog's view has been built and skuPager has been set.
     */
    public void selectSkuPage(int position) {
        if (skuPager != null) {
            skuPager.setCurrentItem(position, true);
        }
    }

    private void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void share() {
        EventTracker.INSTANCE.trackCategoryEvent("SellDetail", "sharebutton_pdt_" + productId);

        // The category and product id are stored in the productProperty preferences before the
        // share dialog opens.
        SerializablePrefs.putObject("productProperty", "sp_share_product_category", "pdt");
        SerializablePrefs.putObject("productProperty", "sp_share_product_id", productId);

        if (activity != null) {
            activity.showShareDialog();
        }
        TrackingUtils.INSTANCE.logWarning("ShareProductDetail");
    }

    /**
     * Opens the chat only once product has loaded; the tracking event fires either way.
     */
    private void contactService() {
        if (product != null) {
            UdeskChatLauncher.startChat(product.getTitle());
        }
        TrackingUtils.INSTANCE.logWarning("OnlineService");
    }

    private void priceReduceRemind() {
        // The notification setting is read when the dialog opens and captured by the click
        // handler, so a change made while the dialog is showing is not seen.
        boolean isMsgEnabled = NotificationSettingsHelper.isEnabled(activity);
        if (product != null) {
            // The message quotes the current monthly price as the threshold for the reminder.
            String message = "当该商品租金降价（小于" + product.getPrice() + "元/月）将通过短信推送及时提醒您，需要开启推送吗";
            DialogUtils.showTwoButtonDialog(activity, "温馨提示", message,
                    "立即开启",
                    "残忍拒绝",
                    (dialog, view) -> onRemindConfirm(isMsgEnabled, dialog, view)).show();
        }
        TrackingUtils.INSTANCE.logWarning("PriceReducedRemind");
    }

    private void onRemindConfirm(boolean isMsgEnabled, DialogPlus dialog, View view) {
        // Only the confirm button acts, but every click, including refusal, dismisses the dialog
        // below.
        if (view.getId() == com.qualador.airent.R.id.tv_ok) {
            // There are three outcomes. A logged-in user with notifications on subscribes to type
            // 2 right away; a logged-in user with notifications off sees the notification popup; a
            // user who is not logged in goes to login with code 5.
            if (UserPrefs.hasUserIdV2()) {
                if (isMsgEnabled) {
                    subscribePriceDrop();
                } else {
                    showUnsubscribedPopup();
                }
            } else {
                LoginHelper.INSTANCE.loginAndNavigate(5, "");
            }
        }
        dialog.dismiss();
    }

    private void showUnsubscribedPopup() {
        remindDialog = new NotificationDialog(activity);
        remindDialog.show();
        remindDialog.setOnDialogClickListener(new NotificationDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                TrackingUtils.INSTANCE.logScreenWithParam("ProductDetail", "PopUpUnPushOpen");
            }

            @Override
            public void onCancel() {
                TrackingUtils.INSTANCE.logScreenWithParam("ProductDetail", "PopUpUnPushx");
            }
        });
    }

    public void subscribePriceDrop() {
        if (product != null) {
            // Type 2 is the price-drop reminder, which sends the current price and no SKU.
            subscribe2(2, product.getPrice(), "");
        }
    }

    /**
     * Type 1 is the arrival notice for a SKU that is out of stock. It sends the SKU and no price.
     */
    public void subscribeArrival(String skuId) {
        subscribe2(1, "", skuId);
    }

    /**
     * Builds the request map with action, type and the product id as activityId, and adds price
     * and skuId only when they are non-empty. For example, subscribeArrival("s1") sends action,
     * type 1, activityId and skuId "s1".
     */
    private void subscribe2(int type, String price, String skuId) {
        activity.showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("action", "userSubscribe");
        map.put("type", type);
        map.put("activityId", productId);

        if (StringUtils.isNotEmpty(price)) {
            map.put("price", price);
        }
        if (StringUtils.isNotEmpty(skuId)) {
            map.put("skuId", skuId);
        }
        getApi().userSubscribe(map)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(result -> onSubscribeResult(type, result),
                        AppUtils::reportError
                );
    }

    private void onSubscribeResult(int type, Boolean result) {
        // A false or null result does nothing. A successful type-1 result also closes the SKU
        // dialog.
        if (result != null && result) {
            if (type == 1) {
                dismissSkuDialog();
                ToastUtils.showErrorToast("商品到货后您将会收到短信通知");
            } else if (type == 2) {
                ToastUtils.showErrorToast("已开启降价提醒");
            }
        }
    }

    // Open help center
    private static void openHelpCenter() {
        // Static because it needs no instance state. The URL comes from the help link held in
        // StaticPageHolder.
        TrackingUtils.INSTANCE.logWarning("HelpDetail");

        ARouter.getInstance()
                .build(RoutePaths.ACTIVITY_PAGE)
                .withString("title", "帮助中心")
                .withString("url", StaticPageHolder.staticPage.getHelpUrl())
                .navigation();
    }
}
