/*
 * Drives the user center fragment. initData requests the user center data through the fragment
 * transformer, caches it in userCenterInfo, calls fragment.onSettled, updates the overdue tag
 * observables, and then considers the rating dialog. Separately, initData fetches a background
 * image URL and stores it in preferences. The getters hand cached sections to the fragment and
 * return null until data arrives. Most commands log a tracking event and route to another screen,
 * and two of them do nothing in BBF mode. The rating dialog depends on the showEvaluate flag, a
 * 14-day interval and a stored code.
 */
package com.qualador.airent.business.home.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.balance.MyBalanceActivity;
import com.qualador.airent.business.common.EvConfigActivity;
import com.qualador.airent.business.home.CouponActivity;
import com.qualador.airent.business.home.fragment.CenterFragmentV2;
import com.qualador.airent.business.service.MyServiceActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.home.ELitem;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.home.OverdueTag;
import com.qualador.airent.model.home.RLitem;
import com.qualador.airent.model.home.Recommend;
import com.qualador.airent.model.home.Service;
import com.qualador.airent.model.home.UserCenterInfo;
import com.qualador.airent.model.user.ImageHolder;
import com.qualador.airent.model.user.LoginImageInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.commonlib.utils.DateDiffUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.MarketUtils;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.UserPrefs;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.MainNavigator;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.commonservice.login.LoginHelper;

import java.util.ArrayList;

/**
 * View model for the user center fragment. Loading happens in initData, and user info clicks call
 * initData again to refresh.
 */
public class CenterViewModel extends ActivityViewModel {
    public ObservableBoolean showBanner = new ObservableBoolean(false);
    public ObservableBoolean showEvaluate = new ObservableBoolean(false);//默认不显示评价窗口
    /**
     * Both overdue fields are written only by showOverdueTag.
     */
    public ObservableField<String> overdueText = new ObservableField<>("");
    public ObservableBoolean overdueVisible = new ObservableBoolean(false);

    /**
     * Each command passes the clicked view to its handler; most handlers ignore it.
     */
    public ConditionalActionImpl<View> userInfoCommand = new ConditionalActionImpl<>(view -> onUserInfoClick(view));
    public ConditionalActionImpl<View> evConfigCommand = new ConditionalActionImpl<>(view -> onEvConfigClick(view));
    public ConditionalActionImpl<View> loginCommand = new ConditionalActionImpl<>(view -> onLoginClick(view));
    public ConditionalActionImpl<View> balanceCommand = new ConditionalActionImpl<>(view -> onBalanceClick(view));
    public ConditionalActionImpl<View> cardsCommand = new ConditionalActionImpl<>(view -> onCardsClick(view));
    public ConditionalActionImpl<View> settingCommand = new ConditionalActionImpl<>(view -> onSettingClick(view));
    public ConditionalActionImpl<View> orderCommand = new ConditionalActionImpl<>(view -> onOrderClick(view));
    public ConditionalActionImpl<View> viewAllOrdersCommand = new ConditionalActionImpl<>(view -> onViewAllOrdersClick(view));
    public ConditionalActionImpl<View> messageCommand = new ConditionalActionImpl<>(view -> onMessageClick(view));
    public ConditionalActionImpl<View> overdueCommand = new ConditionalActionImpl<>(view -> onOverdueClick(view));

    /**
     * Needed for the loading dialog and the request transformer; when it is null, the user center
     * request is skipped but the image request still runs.
     */
    private CenterFragmentV2 fragment;

    public CenterViewModel(CenterFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        if (fragment != null) {
            fragment.showLoadingDialog();
            getApi().getUserCenter()
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(info -> handleUserCenterInfo(info), AppUtils::logError);
        }
        // Runs on every initData call, including refreshes from onUserInfoClick, and has its own
        // activity2 check.
        loadHomeImage();
    }


    /**
     * Stays null until the first non-null response, which is why each getter below checks it.
     */
    private UserCenterInfo userCenterInfo = null;

    private void handleUserCenterInfo(UserCenterInfo info) {
        if (info != null) {
            userCenterInfo = info;
            //更新数据
            fragment.onSettled();
            //展示年限过期标签
            showOverdueTag(info);
        }
        // Runs even when the response is null, so the dialog check does not depend on data
        // arriving.
        showEvaluateDialog();
    }

    /**
     * 展示到期的标签
     */
    private void showOverdueTag(UserCenterInfo info) {
        // 有效期tab信息
        OverdueTag overdue_tag = info.getOverdue_tag();
        if (overdue_tag != null) {
            // The tag shows only when it exists and has a non-empty main_no; overdueText is
            // updated only in that case, so a hidden tag keeps its old text.
            if (StringUtils.isNotEmpty(overdue_tag.getMain_no())) {
                // 订单号不为空时
                overdueVisible.set(true);
                // 有效期标语
                overdueText.set(overdue_tag.getText());
            } else {
                overdueVisible.set(false);
            }
        } else {
            overdueVisible.set(false);
        }
    }

    /**
     * 加载首页图片
     */
    private void loadHomeImage() {
        // activity2 is needed as the context for the ImageView created on success.
        if (activity2 != null) {
            getApi().getLoginImage()
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(new SimpleRequestSubscriber<LoginImageInfo>() {
                        @Override
                        protected void onSuccess(LoginImageInfo info) {
                            if (info != null) {
                                ImageHolder modelData = info.getModel_data();
                                if (modelData != null) {
                                    String url = modelData.getBack_image();
                                    if (StringUtils.isNotEmpty(url)) {
                                        // Stores the URL under productProperty/sp_home_image; a
                                        // missing model_data or an empty URL stores an empty
                                        // string, while a null response leaves the old value
                                        // untouched.
                                        SerializablePrefs.putObject("productProperty",
                                                "sp_home_image", url);
                                        // Loads the URL into a new ImageView that is never added
                                        // to a layout.
                                        ImageLoader.loadImageFromView(url, new ImageView(activity2));
                                    } else {
                                        SerializablePrefs.putObject("productProperty",
                                                "sp_home_image", "");
                                    }
                                } else {
                                    SerializablePrefs.putObject("productProperty",
                                            "sp_home_image", "");
                                }
                            }
                        }
                    });
        }
    }

    private void onUserInfoClick(View view) {
        // In BBF mode the tap does nothing; otherwise it reloads all user center data.
        if (AppApplication.isBBFMode()) {
            return;
        }
        initData();//刷新
    }

    private static void onEvConfigClick(View view) {
        if (AppApplication.isBBFMode()) {
            return;
        }
        EvConfigActivity.routerTo(RoutePaths.EV_CONFIG_ACTIVITY);
    }

    private static void onLoginClick(View view) {
        TrackingUtils.instance.logScreenWithParam("Login", "Login");
        // The tracking event is logged on every tap, but login starts only when no user id is
        // stored, so logged-in users see no navigation.
        if (!UserPrefs.hasUserIdV2()) {
            LoginHelper.INSTANCE.loginAndNavigate(2, "");
        }
    }

    private static void onBalanceClick(View view) {
        TrackingUtils.instance.logScreenWithParam("Balance", "ViewBalance");
        MyBalanceActivity.routerTo(RoutePaths.MY_BALANCE);
    }

    private static void onCardsClick(View view) {
        TrackingUtils.instance.logScreenWithParam("Cards", "ViewCards");
        CouponActivity.routerTo(RoutePaths.COUPON);
    }

    private static void onSettingClick(View view) {
        TrackingUtils.instance.logScreenWithParam("Setting", "Setting");
        RouterHelper.INSTANCE.getRouter().build("/app/settings").navigation();
    }

    private void onOrderClick(View view) {
        TrackingUtils.instance.logScreenWithParam("Order", "Order");
        // Needs activity2 as the navigation context and opens category "0".
        MainNavigator.INSTANCE.openProductCategory(activity2, "0");
    }

    private static void onViewAllOrdersClick(View view) {
        TrackingUtils.instance.logScreenWithParam("ViewAll", "ViewAllOrders");
        MyServiceActivity.routerTo(RoutePaths.MY_SERVICE);
    }

    private static void onMessageClick(View view) {
        RouterHelper.INSTANCE.getRouter().build(RoutePaths.MESSAGE_CENTER).navigation();
        TrackingUtils.instance.logScreenWithParam("MyCenter", "MyMessage");
    }

    /**
     * 点击逾期标签，跳转到买断页
     */
    private void onOverdueClick(View view) {
        // Expects handleUserCenterInfo to have set userCenterInfo before this click; an absent tag
        // or empty main_no does nothing.
        OverdueTag overdueTag = userCenterInfo.getOverdue_tag();
        if (overdueTag != null) {
            String main_no = overdueTag.getMain_no();
            if (StringUtils.isNotEmpty(main_no)) {
                //去买断
                openOverdueBuyout(main_no);
            }
        }
    }

    /**
     * 用户中心的信息
     */
    public UserCenterInfo getUserCenterInfo() {
        return userCenterInfo;
    }

    /**
     * Returns null before the first load, so callers must handle null as well as an empty list.
     */
    public ArrayList<ELitem> getEliteItems() {
        if (userCenterInfo != null) {
            return userCenterInfo.getList();
        }
        return null;
    }

    /**
     * Returns null both when nothing is loaded yet and when the response has no recommend section.
     */
    public ArrayList<ArrayList<RLitem>> getRecommendItems() {
        if (userCenterInfo != null) {
            Recommend recommend = userCenterInfo.getRecommend();
            if (recommend != null) {
                return recommend.getList();
            }
        }
        return null;
    }

    /**
     * Returns null both when nothing is loaded yet and when the response has no service section.
     */
    public ArrayList<MyContract> getServiceContracts() {
        if (userCenterInfo != null) {
            Service service = userCenterInfo.getService();
            if (service != null) {
                return service.getContracts();
            }
        }
        return null;
    }

    /**
     * 显示评分对话框
     */
    public void showEvaluateDialog() {
        // The flag is cleared at the end whether or not the dialog opens, so each time it is set
        // true allows at most one check.
        if (!showEvaluate.get()) {
            return;
        }
        //1.首次才展示
        //2.两周展示一次
        //3.每大版本更新之后展示一次
        long subTime = 0;
        // A missing stored time leaves subTime at 0, which counts as never shown.
        if (SharedPrefsUtils.getObject("productProperty", "show_evaluate_time") != null) {
            subTime = (long) SharedPrefsUtils.getObject("productProperty", "show_evaluate_time");
        }
        // Shows when never shown or when DateDiffUtils.daysBetween gives 14 or more; for example,
        // a time stored 15 days ago passes, and one stored 3 days ago does not.
        if (subTime == 0 || DateDiffUtils.daysBetween(System.currentTimeMillis(), subTime) >= 14) {
            String code = (String) SharedPrefsUtils.getObject("productProperty", "show_evaluate_code");
            // Rating or contacting support stores the fixed code, which blocks the dialog while
            // the stored code still matches; choosing later only updates the time.
            if (StringUtils.isEmpty(code) || !"3.7.6".equals(code)) {
                View view = LayoutInflater.from(activity2).inflate(R.layout.dialog_evaluate_app_layout, null);
                TextView btn1 = view.findViewById(R.id.tv_btn1);
                TextView btn2 = view.findViewById(R.id.tv_btn2);
                TextView btn3 = view.findViewById(R.id.tv_btn3);
                // Buttons are matched by identity against the views inflated above, so clicks on
                // any other part of the layout do nothing.
                DialogUtils.createCenterDialog(activity2, view, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view == btn1) {
                            MarketUtils.launchMarketDetail(activity2);
                            //点击了评价
                            SharedPrefsUtils.putObject("productProperty", "show_evaluate_code", "3.7.6");
                            dialog.dismiss();
                        } else if (view == btn2) {
                            //在线联系客服
                            UdeskChatLauncher.startChat();
                            SharedPrefsUtils.putObject("productProperty", "show_evaluate_code", "3.7.6");
                            dialog.dismiss();
                        } else if (view == btn3) {
                            //稍后再说
                            SharedPrefsUtils.putObject("productProperty", "show_evaluate_time", System.currentTimeMillis());
                            dialog.dismiss();
                        }
                    }
                }).show();
                // The time is saved as soon as the dialog opens, so dismissing it without a choice
                // still delays it 14 days; tapping later saves the tap time over this value.
                SharedPrefsUtils.putObject("productProperty", "show_evaluate_time", System.currentTimeMillis());
            }
        }
        showEvaluate.set(false);
    }

    private void openOverdueBuyout(String orderId) {
        // An empty order number opens nothing; otherwise it is passed as mainNo.
        if (StringUtils.isNotEmpty(orderId)) {
            RouterHelper.INSTANCE.getRouter().build("/app/aOverdueBuyoutActivity").withString("mainNo", orderId).navigation();
        }
    }

}
