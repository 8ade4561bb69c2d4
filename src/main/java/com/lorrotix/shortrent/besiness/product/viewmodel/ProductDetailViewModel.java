/*
 * Loads the short-rent product detail and handles the page's buttons. Loading is a chain: the
 * detail request, with flash-sale vetting, leads to the coupon request, then the scene-tag
 * request, then activity.bindProductDetail. The coupon and tag steps move on even when they fail,
 * so a detail that parses is always rendered. productDetail is shared state that each step writes
 * into. rentId, scheduleId and the flash-sale stock result are kept for the order button, which
 * forwards them to the SKU page. Each button is exposed as a public ConditionalActionImpl field
 * that wraps one private handler.
 */
package com.lorrotix.shortrent.besiness.product.viewmodel;

import android.view.View;

import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.JsonUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.commonlib.utils.StaticPageHolder;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.view.bottomdialog.NotificationDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.deviceid.module.binding.AnalyticsEvents;
import com.alipay.deviceid.module.binding.ApiServiceProvider;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.alipay.deviceid.module.binding.TimeHelper;
import com.google.gson.JsonObject;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.commonservice.login.LoginHelper;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.CheckStockInfo;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.model.product.ProductSceneTag;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 描述 : 短租->商品详情ViewModel类
 */
public class ProductDetailViewModel extends BaseViewModel<ProductDetailNewActivity> {

    /**
     * Required: requestProductDetail does nothing when this is empty, and navigateToSku skips
     * navigation.
     */
    private String productId;
    /**
     * Sent with the detail request and forwarded to the SKU page. It is set to null, together with
     * scheduleId, whenever the flash sale is judged not to apply.
     */
    private String rentId;
    private String scheduleId;
    /**
     * JSON of the flash-sale stock list. It stays an empty string until a stock check returns a
     * non-empty list, so tapping order before then forwards "".
     */
    private String stockCheckResult = "";

    /**
     * Null until the first successful parse. The coupon and tag callbacks write into it, and the
     * handlers that read it check for null first.
     */
    private ProductDetailInfoNew productDetail = null;
    /**
     * Only this command receives the clicked view; the others take no argument.
     */
    public ConditionalActionImpl<View> orderCommand = new ConditionalActionImpl<>(view -> navigateToSku(view));
    public ConditionalActionImpl backCommand = new ConditionalActionImpl<>(() -> onBack());
    public ConditionalActionImpl shareCommand = new ConditionalActionImpl<>(() -> share());
    public ConditionalActionImpl customerServiceCommand = new ConditionalActionImpl<>(() -> openCustomerService());
    public ConditionalActionImpl priceReminderCommand = new ConditionalActionImpl<>(() -> showPriceReminder());
    public ConditionalActionImpl helpCenterCommand = new ConditionalActionImpl<>(() -> openHelpCenter());

    /**
     * Replaced by a new dialog each time showUnpushDialog runs.
     */
    public NotificationDialog bottomDialog;

    public ProductDetailViewModel(String productId, String rentId, String scheduleId) {
        this.productId = productId;
        this.rentId = rentId;
        this.scheduleId = scheduleId;
    }

    @Override
    public void onInit() {
        requestProductDetail();
    }

    @Override
    public void onClear() {
    }

    public void requestProductDetail() {
        if (StringUtils.isNotEmpty(productId)) {
            // The raw Response is kept instead of being unwrapped, because the server time is read
            // from it below.
            ApiServiceProvider.getService().getProductShortInfo(productId, 0, 2, rentId)
                    .compose(ApiTransformers.INSTANCE.lifecycleForActivity(activity))
                    .subscribe(new RequestSubscriber<Response<JsonObject>>() {
                        @Override
                        protected void onSuccess(Response<JsonObject> response) {
                            ProductDetailInfoNew pdin = JsonUtils.fromResponse(response, ProductDetailInfoNew.class);
                            if (pdin != null) {
                                productDetail = pdin;
                                // Overwrites the parsed id with the requested one, so later steps
                                // work with the id that was asked for.
                                productDetail.setProduct_id(productId);
                                // 秒杀未结束且仍有库存时保留秒杀标志，否则清除
                                if (productDetail.getSecond_kill_flag() == 1) {
                                    if (productDetail.getSecond_kill() != null) {
                                        // The response time is the reference for the
                                        // remaining-time test. It is then written as the sale's
                                        // start time, so start_time holds this response time and
                                        // not the server's original value.
                                        long sm = TimeHelper.getServerTimeMillis(response);
                                        // The flag survives only if TimeHelper.getRemainingMillis on the response-derived
                                        // time and the end time is above 1 and stock is above 0.
                                        // Otherwise the flash sale is dropped for this page.
                                        if (productDetail.getSecond_kill_flag() == 1 && TimeHelper.getRemainingMillis(sm, productDetail.getSecond_kill().getEnd_time()) > 1 && productDetail.getSecond_kill().getStock() > 0) {
                                            productDetail.setSecond_kill_flag(1);
                                        } else {
                                            // Once these are null, the SKU page receives null for
                                            // both keys. For example, a sale with time left but
                                            // stock 0 ends up here.
                                            rentId = null;
                                            scheduleId = null;
                                            productDetail.setSecond_kill_flag(0);
                                        }
                                        productDetail.getSecond_kill().setStart_time(sm);
                                        // Runs alongside the coupon chain and only stores its
                                        // result. Any flag other than 1 makes requestStockInfo do
                                        // nothing.
                                        requestStockInfo(productDetail.getSecond_kill_flag());
                                    } else {
                                        // A flag of 1 with no flash-sale object is treated the
                                        // same as an expired sale.
                                        rentId = null;
                                        scheduleId = null;
                                        productDetail.setSecond_kill_flag(0);
                                    }
                                }
                                // Reached whatever the flash-sale outcome was, but only for a
                                // non-null parse. A null parse leaves the page unrendered.
                                requestCoupon(productId);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    /**
     * 请求优惠券
     */
    private void requestCoupon(String couponKey) {
        ApiServiceProvider.getService()
                .getProductDiscount(couponKey)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<ReceiveCoupon>() {
                    @Override
                    protected void onSuccess(ReceiveCoupon res) {
                        if (res != null) {
                            // A null coupon leaves whatever coupon came with the detail.
                            productDetail.setCoupon(res);
                        }

                        requestSceneTags();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Failure still continues the chain, so the page renders without a coupon.
                        requestSceneTags();
                        ErrorHandler.handleError(e);
                    }
                });
    }

    /**
     * 请求适用场景
     */
    private void requestSceneTags() {
        ApiServiceProvider.getService()
                .getProductSenseTags(productId)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<ArrayList<ProductSceneTag>>() {
                    @Override
                    protected void onSuccess(ArrayList<ProductSceneTag> res) {
                        // An empty or null list leaves the scene tags as parsed from the detail.
                        if (ListUtils.isNotEmpty(res)) {
                            productDetail.setScene_tag(res);
                        }

                        // 渲染界面
                        activity.bindProductDetail(productDetail);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Rendering goes ahead even without tags; this and the success path are
                        // the chain's only two exits.
                        activity.bindProductDetail(productDetail);
                        ErrorHandler.handleError(e);
                    }
                });
    }

    /**
     * 秒杀库存检查
     *
     * @param secondKillFlag
     */
    private void requestStockInfo(int secondKillFlag) {
        if (secondKillFlag == 1) {
            ApiServiceProvider.getService()
                    .getProductStock(productId, "")
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new RequestSubscriber<ArrayList<CheckStockInfo>>() {
                        @Override
                        protected void onSuccess(ArrayList<CheckStockInfo> checkStockInfos) {
                            // An empty list or a failure leaves stockCheckResult unchanged.
                            if (ListUtils.isNotEmpty(checkStockInfos)) {
                                stockCheckResult = JsonUtils.toJson2(checkStockInfos);
                            }

                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    /**
     * 跳转到选择
     *
     * @param view
     */
    private void navigateToSku(View view) {
        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srOrder");

        //商品详情页点击[租金方案]
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item", "day");
            AnalyticsEvents.track("detail_gotozulin", jsonObject);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Tracking.setEvent("event_8");

        // The values can be null after the flash sale was dropped; HashMap accepts null values.
        Map<String, String> agrs = new HashMap<>();
        agrs.put("rentId", rentId);
        agrs.put("scheduleId", scheduleId);
        agrs.put("secondKillStock", stockCheckResult);

        // The tracking calls above fire even when productId is empty; only the navigation is
        // skipped.
        if (StringUtils.isNotEmpty(productId)) {
            ArouterUtils.INSTANCE.getRouter()
                    .build("/ShortRent/aFlutterContainer")
                    .withString("path", "product/sku")
                    .withString("productId", productId)
                    .withObject("exter", agrs)
                    .navigation();
        }


    }

    private void onBack() {
        //退出页面
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * 分享
     */
    private void share() {
        EventTracker.INSTANCE.trackCategoryEvent("SellDetail", "sharebutton_pdt_" + productId);
        // The category and id are written to the "productProperty" store before the activity's
        // share setup runs.
        SerializablePrefs.putObject("productProperty", "sp_share_product_category", "pdt");
        SerializablePrefs.putObject("productProperty", "sp_share_product_id", productId);
        if (activity != null) {
            activity.initProxy();
        }

    }

    /**
     * 客服服务
     */
    private void openCustomerService() {
        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srCustomerService");

        // The chat opens only after the detail has loaded. Both events are tracked either way.
        if (productDetail != null) {
            UdeskChatLauncher.startChat(productDetail.getTitle());
        }
        EventTracker.INSTANCE.trackCategoryEvent("ProductDetail", "OnlineService");
    }

    /**
     * 是否显示弹框
     */
    private void showPriceReminder() {
        // The notification setting is read once, when the dialog opens, and the lambda uses that
        // value when confirm is tapped later.
        boolean b = NotificationSettingsHelper.isEnabled(activity);

        if (productDetail != null) {
            DialogUtils.showTwoButtonDialog(activity,
                    "温馨提示",
                    "当该商品租金降价（小于" + productDetail.getPrice() + "元/天）将通过短信推送及时提醒您，需要开启推送吗",
                    "立即开启",
                    "残忍拒绝",
                    (dialog, view) -> {
                        // Only the tv_ok button acts; any click dismisses the dialog. A logged-out
                        // user is sent to login instead of being subscribed.
                        if (view.getId() == R.id.tv_ok) {
                            if (UserPrefs.hasUserIdV2()) {
                                if (b) {
                                    subscribePriceReminder();
                                } else {
                                    showUnpushDialog();
                                }
                            } else {
                                LoginHelper.INSTANCE.loginAndNavigate(5, "");
                            }
                        }
                        dialog.dismiss();
                    }).show();
        }

        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srPriceReminder");
    }

    /**
     * 请求没有开启推送
     */
    private void showUnpushDialog() {
        // The listener is attached after show, on a new dialog each time.
        bottomDialog = new NotificationDialog(activity);
        bottomDialog.show();
        bottomDialog.setOnDialogClickListener(new NotificationDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                EventTracker.INSTANCE.trackCategoryEvent("ProductDetail", "PopUpUnPushOpen");
            }

            @Override
            public void onCancel() {
                EventTracker.INSTANCE.trackCategoryEvent("ProductDetail", "PopUpUnPushx");
            }
        });
    }

    /**
     * 开启订阅
     */
    public void subscribePriceReminder() {
        if (productDetail != null) {
            // Passes the product's current price with type 2. The empty skuId means no skuId key
            // is sent.
            requestSubscribe(2, productDetail.getPrice(), "");
        }
    }

    /**
     * Builds the subscription form. Within this class only subscribePriceReminder calls it, always
     * with type 2. Types other than 1 and 2 succeed silently.
     */
    private void requestSubscribe(int type, String activityPrice, String skuId) {
        Map<String, String> data = new HashMap<>();
        data.put("action", "userSubscribe");
        data.put("type", type + "");
        data.put("activityId", productId);

        // An empty price or skuId is left out of the request instead of being sent blank.
        if (StringUtils.isNotEmpty(activityPrice)) {
            data.put("price", activityPrice);
        }

        if (StringUtils.isNotEmpty(skuId)) {
            data.put("skuId", skuId);
        }

        ApiServiceProvider.getService().subscribeUser(data)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean res) {
                        // A null or false result shows no message.
                        if (res != null && res) {
                            if (type == 1) {
                                ToastUtils.showErrorToast("商品到货后您将会收到短信通知");
                            } else if (type == 2) {
                                ToastUtils.showErrorToast("已开启降价提醒");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                });
    }

    /**
     * Static and independent of instance state: it only needs the help URL from
     * StaticPageHolder.staticPage.
     */
    private static void openHelpCenter() {
        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srHelpCenter");
        ARouter.getInstance()
                .build("/app/activityPage")
                .withString("title", "帮助中心")
                .withString("url", StaticPageHolder.staticPage.getHelpUrl())
                .navigation();
    }
}
