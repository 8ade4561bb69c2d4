/*
 * Turns a rental contract's server-supplied button list into clickable TextViews, and sends each
 * tap to a page, web link, payment flow or status check chosen by the button's numeric type.
 * renderButtonsWithColors copies contract and button fields into an ActionInfo stored as the
 * view's tag. ActionClickListener reads that tag back, may show a child-button popup, and then
 * calls handleButtonAction. Several actions first call a server check (return, buyout,
 * replacement, relet, pay price) and only navigate or show a dialog in the asynchronous callback.
 * Contract type 3 switches many actions to the ShortRent routes, and handleButtonAction records
 * that choice in the app preferences on every tap.
 */
package com.alipay.deviceid.module.x;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.Navigator;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.buyout.NewBuyoutActivity;
import com.qualador.airent.business.giveback.GiveBackFreeInfoActivity;
import com.qualador.airent.business.relet.OpenAutoRentActivity;
import com.qualador.airent.business.service.CancelServiceActivity;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.business.submit.ApplyTelephoneCardActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.givebackv2.PayPriceInfo;
import com.qualador.airent.model.home.ButtonGroup;
import com.qualador.airent.model.home.ChildButtonList;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.service.ActionInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Holds no state of its own; every helper is static, and each tap builds its own requests and
 * dialogs.
 */
public class ContractButtonHelper {

    /**
     * 按服务类型打开对应页面
     *
     * @param serviceProviders 运营商
     */
    public static void openServiceByType(Integer serviceType, String tradeNo, String serviceProviders) {
        // Nothing opens when serviceType is null or tradeNo is empty. The null check also keeps
        // the switch from unboxing null, which would throw a NullPointerException.
        if (null != serviceType && StringUtils.isNotEmpty(tradeNo)) {
            // Type 1 opens auto-rent. Types 2 and 3 open the same telephone-card page and differ
            // only in isLookOver (false for 2, true for 3). Other values do nothing.
            switch (serviceType) {
                case 1:
                    OpenAutoRentActivity.getRouter().build(RoutePaths.OPEN_AUTO_RENT)
                            .withString("tradeNo", tradeNo)
                            .navigation();
                    break;
                case 2:
                    if (StringUtils.isNotEmpty(serviceProviders)) {
                        // serviceProviders must be an integer string, because Integer.parseInt
                        // throws NumberFormatException for text such as "abc". The page is only
                        // opened when the string is non-empty.
                        ApplyTelephoneCardActivity.getRouter().build(RoutePaths.APPLY_TELEPHONE_CARD)
                                .withInt("serviceProviders", Integer.parseInt(serviceProviders))
                                .withString("tradeNo", tradeNo)
                                .withBoolean("isLookOver", false)
                                .navigation();
                    }
                    break;
                case 3:
                    if (StringUtils.isNotEmpty(serviceProviders)) {
                        ApplyTelephoneCardActivity.getRouter().build(RoutePaths.APPLY_TELEPHONE_CARD)
                                .withInt("serviceProviders", Integer.parseInt(serviceProviders))
                                .withString("tradeNo", tradeNo)
                                .withBoolean("isLookOver", true)
                                .navigation();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Uses the default palette: index 0 of each array (accent text, red-border background) for the
     * highlighted button, and index 1 (grey text, grey-border background) for the rest.
     */
    public static void renderButtons(BaseActivity activity, LinearLayout layout, MyContract myContract) {
        renderButtonsWithColors(activity, layout, myContract,
                new int[]{R.color.colorAccent, com.lorrotix.pay.R.color.text_default_3},
                new int[]{com.lorrotix.pay.R.drawable.bg_round_white_rectangle_red_border, com.lorrotix.pay.R.drawable.bg_round_white_rectangle_grey_border});
    }

    /**
     * textColors and backgrounds must each have at least two entries: index 0 styles a highlighted
     * button and index 1 every other one. Returns without touching the layout when the contract or
     * activity is null.
     */
    public static void renderButtonsWithColors(BaseActivity activity, LinearLayout layout, MyContract myContract, int[] textColors, int[] backgrounds) {
        if (myContract == null || activity == null) {
            return;
        }

        // Clearing first lets the method be called again for the same layout, for example after a
        // refresh, without duplicating buttons.
        layout.removeAllViews();

        ArrayList<ButtonGroup> button_group = myContract.getButton_group();
        if (ListUtils.isNotEmpty(button_group)) {
            // The order of button_group becomes the left-to-right order of the views.
            for (int i = 0; i < button_group.size(); i++) {
                ButtonGroup buttonGroup = button_group.get(i);
                // Null entries are skipped, but i still counts them, so when entry 0 is null the
                // first drawn button gets the left margin.
                if (buttonGroup == null) {
                    continue;
                }
                // Inflated with the layout as parent but not attached to it, so the LayoutParams
                // set below decide its size and spacing.
                TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.item_button_center, layout, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every button after position 0 gets a left margin of qb_px_8, so space appears
                // only between buttons and not before the first.
                if (i != 0) {
                    params.setMargins(view.getContext().getResources().getDimensionPixelOffset(com.lorrotix.pay.R.dimen.qb_px_8), 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                view.setLayoutParams(params);
                view.setText(buttonGroup.getButton_name());

                Application application = AppApplication.get().getApplication();
                // Only the last button can be highlighted, and only when it carries a non-empty
                // button_tip. For example, with three buttons where the third has a tip, the first
                // two get index 1 styling and the third gets index 0.
                if (ListUtils.isLast(button_group, i)) {
                    if (StringUtils.isNotEmpty(buttonGroup.getButton_tip())) {
                        view.setTextColor(application.getResources().getColor(textColors[0]));
                        view.setBackgroundResource(backgrounds[0]);
                    } else {
                        view.setTextColor(application.getResources().getColor(textColors[1]));
                        view.setBackgroundResource(backgrounds[1]);
                    }
                } else {
                    view.setTextColor(application.getResources().getColor(textColors[1]));
                    view.setBackgroundResource(backgrounds[1]);
                }
                //set tag
                ActionInfo actionInfo = new ActionInfo();
                actionInfo.setButton_name(buttonGroup.getButton_name());
                actionInfo.setButton_link(buttonGroup.getButton_link());
                actionInfo.setButton_type(buttonGroup.getButton_type());
                actionInfo.setContract_no(myContract.getContract_no());
                actionInfo.setTrade_no(myContract.getTrade_no());
                actionInfo.setReturnflow_trade_no(myContract.getReturnflow_trade_no());
                actionInfo.setReturnflow_sub_trade_no(myContract.getReturnflow_sub_trade_no());
                actionInfo.set_ali_small(myContract.is_ali_small());//是否小程序
                actionInfo.setReturnflow_type(myContract.getReturnflow_type());
                actionInfo.setPay_no(myContract.getPay_no());
                actionInfo.setPis_code(myContract.getPis_code());
                actionInfo.setChild_button_list(buttonGroup.getChild_button_list());
                // Marks a top-level button, which lets the click listener open its child-button
                // popup.
                actionInfo.setSubButton(false);
                actionInfo.setContract_type(myContract.getContract_type());

                view.setTag(actionInfo);
                // Each view gets its own listener built with the one-argument constructor, so no
                // popup is dismissed on these taps.
                view.setOnClickListener(new ActionClickListener(activity));

                layout.addView(view);
            }
        }
    }

    /**
     * 按钮点击：有子按钮时弹出子按钮列表，再按按钮类型处理
     */
    public static class ActionClickListener implements View.OnClickListener {
        /**
         * Passed to the child-button popup and on to handleButtonAction, whose network callbacks
         * show their dialogs on it.
         */
        private final BaseActivity activity;
        /**
         * Null unless the two-argument constructor set it.
         */
        private ServiceButtonPopup popupWindow = null;

        public ActionClickListener(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * With this constructor, popupWindow.dismiss() is called on every handled tap before the action
         * runs.
         */
        public ActionClickListener(ServiceButtonPopup popupWindow, BaseActivity activity) {
            this.popupWindow = popupWindow;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }
            // Taps on views without an ActionInfo tag are ignored.
            Object tag = view.getTag();

            if (tag != null && tag instanceof ActionInfo) {
                ActionInfo actionInfo = (ActionInfo) tag;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // A sub-button never opens a further popup. A top-level button with a non-empty
                // child list builds a new ServiceButtonPopup with background color 0. It hands the
                // popup the activity, the children and this ActionInfo, and then the tapped view,
                // through its a methods.
                if (!actionInfo.isSubButton()) {
                    ArrayList<ChildButtonList> childButtonList = actionInfo.getChild_button_list();
                    if (ListUtils.isNotEmpty(childButtonList)) {
                        ServiceButtonPopup serviceButtonPopup = new ServiceButtonPopup(view.getContext());
                        serviceButtonPopup.setBackgroundColor(0);
                        serviceButtonPopup.a(activity, childButtonList, actionInfo);
                        serviceButtonPopup.a(view);
                    }
                }

                // Runs for every tagged tap, including a top-level button that just opened a
                // popup, and uses the tapped button's own type.
                handleButtonAction(actionInfo, activity);
            }
        }
    }

    /**
     * Reads the tag's fields once, then switches on button_type; a null ActionInfo does nothing.
     */
    private static void handleButtonAction(ActionInfo actionInfo, BaseActivity activity) {
        if (actionInfo != null) {

            String tradeNo = actionInfo.getTrade_no();
            // The returnflow trade number is held as subTradeNo and the returnflow sub-trade
            // number as serviceOrderNo. These are the values the give-back calls below receive.
            String subTradeNo = actionInfo.getReturnflow_trade_no();
            String serviceOrderNo = actionInfo.getReturnflow_sub_trade_no();
            String contractNo = actionInfo.getContract_no();
            int serviceOrderType = actionInfo.getReturnflow_type();
            String payNo = actionInfo.getPay_no();
            String pis_code = actionInfo.getPis_code();
            int contractType = actionInfo.getContract_type();
            // Stored before any branch runs, so the flag reflects the last tapped contract even
            // for types that do nothing. It is true only for contract type 3.
            AppApplication.getAppPreferences().put("sp_is_short_rent", contractType == 3);
            Boolean isAliSmall = actionInfo.is_ali_small();
            // Most branches log a tracking event first. They then navigate directly, open
            // button_link in the browser, or start an asynchronous check whose callback decides
            // what to show.
            switch (actionInfo.getButton_type()) {
                case 1: {
                    TrackingUtils.instance.logScreenWithParam("Cancel", "待发货取消");
                    // Types 1 and 2 differ only in the logged label. Contract type 3 uses the
                    // ShortRent cancel route and other types use the regular cancel page; both are
                    // keyed by contract_no.
                    if (contractType != 3) {
                        openCancelService(contractNo);
                    } else {
                        ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aCancelService")
                                .withString("contract_no", contractNo).navigation();
                    }
                    break;
                }
                case 2: {

                    TrackingUtils.instance.logScreenWithParam("Cancel", "审核中取消");
                    if (contractType != 3) {
                        openCancelService(contractNo);
                    } else {
                        ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aCancelService")
                                .withString("contract_no", contractNo).navigation();

                    }
                    break;
                }
                // Type 3 only logs an event and opens nothing.
                case 3: {
                    //"终止服务"
                    TrackingUtils.instance.logScreenWithParam("Termination", "Termination");

                    break;
                }
                case 4: {
                    //申请售后
                    TrackingUtils.instance.logScreenWithParam("ApplyAfterSale", "ApplyAfterSale");
                    // Opens button_link in the browser; an empty link makes the tap do nothing
                    // beyond the log.
                    openButtonLink(actionInfo);
                    break;
                }
                case 5: {
                    //换新
                    TrackingUtils.instance.logScreenWithParam("Change", "Change");
                    // Navigation waits for the replacement check; the callback in
                    // handleReplaceRoleResult decides what opens.
                    queryReplaceRole(activity, contractNo);
                    break;
                }
                case 6: {
                    //还款
                    TrackingUtils.instance.logScreenWithParam("Payment", "Repayment");
                    // Needs both the trade and the contract number; selectedPage 3 is passed to
                    // the service detail page as it stands.
                    if (!TextUtils.isEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
                        ServiceDetailActivity.getRouter().build(RoutePaths.SERVICE_DETAIL)
                                .withString("contract_no", contractNo)
                                .withString("trade_no", tradeNo)
                                .withInt("selectedPage", 3)
                                .navigation();

                    }
                    break;
                }
                case 7: {
                    //取消换机
                    TrackingUtils.instance.logScreenWithParam("Cancel", "取消换机");
                    // Unlike types 1 and 2, types 7 and 13 use the regular cancel page whatever
                    // the contract type.
                    openCancelService(contractNo);
                    break;
                }
                case 8:
                case 12:
                case 14: {
                    //去支付
                    TrackingUtils.instance.logScreenWithParam("Continue", "Continue");
                    // For types 8, 12 and 14, only the regular pay page requires a non-empty
                    // tradeNo. The ShortRent route is built even when tradeNo is empty.
                    if (contractType != 3) {
                        if (!TextUtils.isEmpty(tradeNo)) {
                            ChoosePayTypeActivity.getRouter().build(RoutePaths.CHOOSE_PAY_TYPE)
                                    .withString("tradeNo", tradeNo)
                                    .navigation();
                        }

                    } else {
                        ArouterUtils.INSTANCE.getRouter().build("/app/shortrent_choose_Pay_Type")
                                .withString("tradeNo", tradeNo).navigation();
                    }
                    break;
                }
                // Type 10 has no body and no break, so it falls through into type 21 and behaves
                // the same, including the RemandDetails tracking event.
                case 10: {
                    //待还机详情
                }
                case 21: {
                    TrackingUtils.instance.logScreenWithParam("Remand", "RemandDetails");

                    // Regular contracts open the give-back page only when serviceOrderNo (the
                    // returnflow sub-trade number) is non-empty. Contract type 3 always opens the
                    // ShortRent give-back page with all three numbers.
                    if (contractType != 3) {
                        if (StringUtils.isNotEmpty(serviceOrderNo)) {
                            ApplyGiveBackV2Activity.getRouter()
                                    .build(RoutePaths.APPLY_GIVE_BACK_V2)
                                    .withString("subTradeNo", serviceOrderNo)
                                    .withString("tradeNo", tradeNo)
                                    .withInt("returnflowType", serviceOrderType)
                                    .navigation();

                        }
                    } else {
                        openGiveBackPage(tradeNo, contractNo, serviceOrderNo);
                    }
                    break;
                }
                case 11: {
                    openButtonLink(actionInfo);
                    break;
                }
                case 13: {
                    TrackingUtils.instance.logScreenWithParam("Cancel", "付款后取消换机");
                    openCancelService(contractNo);
                    break;
                }
                case 15: {
                    TrackingUtils.instance.logScreenWithParam("Payment", "支付赔偿金");
                    openButtonLink(actionInfo);
                    break;
                }
                case 16: {
                    //归还申请
                    if (contractType != 3) {

                        // Unlike type 21, type 16 opens the regular give-back page without
                        // checking serviceOrderNo.
                        ApplyGiveBackV2Activity.getRouter()
                                .build(RoutePaths.APPLY_GIVE_BACK_V2)
                                .withString("subTradeNo", serviceOrderNo)
                                .withString("tradeNo", tradeNo)
                                .withInt("returnflowType", serviceOrderType)
                                .navigation();
                    } else {
                        openGiveBackPage(tradeNo, contractNo, serviceOrderNo);
                    }
                    break;
                }
                case 17:
                case 22: {
                    TrackingUtils.instance.logScreenWithParam("Remand", "ApplyForRemand");
                    // Types 17 and 22 ask the server for return status first. The query is keyed
                    // by contractNo, and subTradeNo is carried into the callback as its tradeNo.
                    if (contractType != 3) {
                        queryGiveBackStatus(activity, subTradeNo, contractNo);
                    } else {
                        queryShortGiveBackStatus(activity, subTradeNo, contractNo);
                    }
                    break;
                }
                case 18: {
                    TrackingUtils.instance.logScreenWithParam("Buyout", "ApplyForBuyout");

                    // The buyout page opens only if checkBuyOutStatus reports status 1 or 2;
                    // handleBuyoutStatus shows an alert for other values.
                    queryBuyoutStatus(activity, tradeNo, contractNo);
                    break;
                }
                case 19: {
                    openButtonLink(actionInfo);
                    break;
                }
                case 20: {
                    openButtonLink(actionInfo);
                    break;
                }

                // Types 24, 25, 32 and 33 all start the strategy payment with the same tradeNo,
                // payNo and pis_code. They differ only in the tracking event logged, and type 33
                // logs none.
                case 24: {
                    //去补充租约
                    TrackingUtils.instance.logScreenWithParam("MemberCenter", "ToSupplementaryInformation");

                    startStrategyPay(activity, tradeNo, payNo, pis_code);
                    break;
                }
                case 25: {
                    TrackingUtils.instance.logScreenWithParam("MemberCenter", "Continue");
                    startStrategyPay(activity, tradeNo, payNo, pis_code);
                    break;
                }
                // Type 26 checks whether renewal is allowed before opening the renewal page;
                // handleReletCheck picks the page or a blocking dialog.
                case 26: {
                    //续租
                    checkRelet(activity, tradeNo);

                    break;
                }
                // Type 27 acts only for contract type 3; for other types the tap does nothing.
                case 27: {
                    //归还
                    if (contractType == 3) {
                        queryShortGiveBackStatus(activity, subTradeNo, contractNo);
                    }
                    break;
                }
                case 28: {
                    openButtonLink(actionInfo);
                    break;
                }
                // Type 29 is accepted but does nothing, which keeps it out of the error toast
                // below.
                case 29: {
                    break;
                }
                case 30: {
                    // Fetches pay price data for the returnflow sub-trade number, and
                    // handlePayPriceInfo then chooses between the payment page and an error toast.
                    // Request errors go to AppUtils.reportError.
                    if (StringUtils.isNotEmpty(serviceOrderNo)) {
                        new BaseViewModel().getApi()
                                .getReturnPayPriceItem(serviceOrderNo)
                                .compose(RequestTransformers.INSTANCE.responseTransformer())
                                .subscribe(info -> handlePayPriceInfo(info), AppUtils::reportError);
                    }
                    break;
                }
                // Type 31 goes straight to the buyout page without the status check that type 18
                // makes, and only when both numbers are present.
                case 31: {
                    //回购子订单跳转
                    if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
                        NewBuyoutActivity.getRouter().build(RoutePaths.NEW_BUYOUT)
                                .withString("tradeNo", tradeNo)
                                .withString("contractNo", contractNo)
                                .navigation();
                    }
                    break;
                }
                case 32: {
                    TrackingUtils.instance.logScreenWithParam("UserCenter", "srPayRent");
                    //继续支付
                    startStrategyPay(activity, tradeNo, payNo, pis_code);
                    break;
                }
                case 33: {
                    startStrategyPay(activity, tradeNo, payNo, pis_code);
                    break;
                }
                default:
                    // Any unknown type, such as 9 or 23, shows an error toast.
                    ToastUtils.showErrorToast("type 错误");
            }

        }
    }

    /**
     * A null response does nothing. Status "1" passes the whole PayPriceInfo to the give-back
     * payment route. Any other status shows its msg, or a fallback text when msg is empty, and
     * posts eb_refresh_contract on the default EventBus so subscribers can reload contract data.
     */
    private static void handlePayPriceInfo(PayPriceInfo info) {
        if (info != null) {
            if (TextUtils.equals("1", info.status)) {
                ArouterUtils.INSTANCE.getRouter().build("/app/aPayGiveBackFree")
                        .withObject("data", info)
                        .navigation();

            } else {
                String msg = info.msg;
                ToastUtils.showErrorToast(StringUtils.isNotEmpty(msg) ? msg : "出错了");
                EventBus.getDefault().post("eb_refresh_contract");
            }
        }
    }

    private static void startStrategyPay(BaseActivity activity, String tradeNo, String payNo, String pis_code) {
        // Saved so that the preference holds the latest pis_code, in addition to it being passed
        // as the last argument below.
        AppApplication.getAppPreferences().put("strategy_pay_pis_code", pis_code);

        // The two empty strings are passed as they stand, and a fresh BaseViewModel is created for
        // the call.
        StrategyPayHelper.startStrategyPayWithReturn(
                activity,
                new BaseViewModel(),
                tradeNo,
                payNo,
                "",
                "",
                pis_code);
    }

    private static void checkRelet(BaseActivity activity, String tradeNo) {
        // An empty tradeNo skips the check, so the tap does nothing.
        if (StringUtils.isNotEmpty(tradeNo)) {
            new BaseViewModel().getApi().checkShortReletCondition(tradeNo)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(info -> {
                        handleReletCheck(tradeNo, activity, info);
                    }, AppUtils::reportError);

        }
    }

    private static void handleReletCheck(String tradeNo, BaseActivity activity, JSONObject info) {
        if (info != null) {
            // getBooleanValue yields false when handle_result is missing, so a response without it
            // shows the blocking dialog rather than the renewal page.
            if (info.getBooleanValue("handle_result")) {
                // Renewal opens inside the Flutter container route, with path
                // contract/reletContract and the trade number.
                ArouterUtils.INSTANCE.getRouter()
                        .build("/ShortRent/aFlutterContainer")
                        .withString("path", "contract/reletContract")
                        .withString("tradeNo", tradeNo)
                        .navigation();
            } else {
                DialogUtils.showOneButtonTitleDialog(activity,
                        "续租提示",
                        "有一笔尚未完成的续租订单正在进行中，暂时无法续租，请稍后重试。",
                        "我知道了",
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                // Only the tv_ok button calls dialog.dismiss(). Taps on any other view
                                // id are ignored.
                                switch (view.getId()) {
                                    case R.id.tv_ok:
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        }
    }

    /**
     * Shared by the cancel types for regular contracts; an empty contract number opens nothing.
     */
    private static void openCancelService(String contractNo) {
        if (StringUtils.isNotEmpty(contractNo)) {
            CancelServiceActivity.getRouter().build(RoutePaths.CANCEL_SERVICE)
                    .withString("contract_no", contractNo)
                    .navigation();
        }
    }

    /**
     * Shared by types 4, 11, 15, 19, 20 and 28. The second argument to openPage is always empty
     * here.
     */
    private static void openButtonLink(ActionInfo actionInfo) {
        String button_link = actionInfo.getButton_link();
        if (StringUtils.isNotEmpty(button_link)) {
            BrowserActivity.openPage(button_link, "");
        }
    }

    private static void queryReplaceRole(Activity activity, String contractNo) {
        // Skipped when contractNo is empty or activity is null; otherwise the result arrives in
        // handleReplaceRoleResult.
        if (StringUtils.isNotEmpty(contractNo) && activity != null) {
            new BaseViewModel().getApi().checkReplacement(contractNo)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(info -> {
                        handleReplaceRoleResult(activity, info);
                    }, AppUtils::reportError);

        }
    }

    private static void handleReplaceRoleResult(Activity activity, JSONObject info) {
        if (info != null) {
            // A true is_replace_role opens product category "0" from the application context.
            // Otherwise the server msg is shown, and showMessageDialog shows nothing when msg is
            // empty.
            if (info.getBooleanValue("is_replace_role")) {
                Navigator.INSTANCE.openProductCategory(AppApplication.get().getApplication(), "0");
            } else {
                showMessageDialog(activity, info.getString("msg"));
            }
        }
    }


    private static void queryBuyoutStatus(Activity activity, String tradeNo, String contractNo) {
        // Keyed by contractNo only; tradeNo is kept for the buyout page opened in the callback.
        if (StringUtils.isNotEmpty(contractNo)) {
            new BaseViewModel().getApi().checkBuyOutStatus(contractNo)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(info -> {
                        handleBuyoutStatus(tradeNo, contractNo, activity, info);
                    }, AppUtils::reportError);

        }
    }

    private static void handleBuyoutStatus(String tradeNo, String contractNo, Activity activity, JSONObject info) {
        if (info != null) {
            // getIntValue yields 0 when return_status is missing, which falls to the default
            // branch and shows the title and msg in an alert.
            int returnStatus = info.getIntValue("return_status");
            String title = info.getString("title");
            String msg = info.getString("msg");

            // Statuses 1 and 2 open the buyout page when both numbers are present. Statuses 3, 4
            // and every other value show the server title and msg in an alert.
            switch (returnStatus) {
                case 1:
                case 2:
                    if (StringUtils.isNotEmpty(tradeNo)
                            && StringUtils.isNotEmpty(contractNo)) {
                        NewBuyoutActivity.getRouter()
                                .build(RoutePaths.NEW_BUYOUT)
                                .withString("tradeNo", tradeNo)
                                .withString("contractNo", contractNo)
                                .navigation();
                    }
                    break;
                case 3:
                case 4:
                default:
                    showAlertDialog(activity, title, msg);

            }
        }
    }

    private static void queryGiveBackStatus(Activity activity, String tradeNo, String contractNo) {
        if (StringUtils.isNotEmpty(contractNo)) {
            // The empty second argument selects the regular return check; queryShortGiveBackStatus
            // sends "short" instead.
            new BaseViewModel().getApi().checkReturnStatus(contractNo, "")
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(info -> {
                        handleGiveBackStatus(tradeNo, activity, info);
                    }, AppUtils::reportError);

        }
    }

    private static void handleGiveBackStatus(String tradeNo, Activity activity, JSONObject info) {
        if (info != null) {
            int returnStatus = info.getIntValue("return_status");
            String title = info.getString("title");
            String msg = info.getString("msg");
            // Status 1 opens the give-back page and status 2 the free-info page, both only with a
            // non-empty tradeNo. Statuses 3, 5 and unknown values offer customer service, and 4
            // shows a plain alert. Status 6 opens the give-back page without the tradeNo check.
            switch (returnStatus) {
                case 1:
                    if (StringUtils.isNotEmpty(tradeNo)) {
                        ApplyGiveBackV2Activity.getRouter()
                                .build(RoutePaths.APPLY_GIVE_BACK_V2)
                                .withString("tradeNo", tradeNo)
                                .navigation();
                    }
                    break;
                case 2:
                    if (StringUtils.isNotEmpty(tradeNo)) {
                        GiveBackFreeInfoActivity.getRouter()
                                .build(RoutePaths.GIVE_BACK_FREE_INFO)
                                .withString("tradeNo", tradeNo)
                                .navigation();
                    }
                    break;
                case 3:
                    showContactServiceDialog(activity, title, msg);
                    break;
                case 4:
                    showAlertDialog(activity, title, msg);
                    break;
                case 5:
                    showContactServiceDialog(activity, title, msg);
                    break;
                case 6:
                    ApplyGiveBackV2Activity.getRouter()
                            .build(RoutePaths.APPLY_GIVE_BACK_V2)
                            .withString("tradeNo", tradeNo)
                            .navigation();
                    break;
                default:
                    showContactServiceDialog(activity, title, msg);
            }
        }
    }


    private static void queryShortGiveBackStatus(Activity activity, String tradeNo, String contractNo) {
        if (StringUtils.isNotEmpty(contractNo)) {
            // Same endpoint as queryGiveBackStatus but with "short", and the callback handles the
            // short status codes (1 and 11 to 14).
            new BaseViewModel().getApi().checkReturnStatus(contractNo, "short")
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(info -> {
                        handleShortGiveBackStatus(tradeNo, contractNo, activity, info);
                    }, AppUtils::reportError);
        }
    }

    private static void handleShortGiveBackStatus(String tradeNo, String contractNo, Activity activity, JSONObject info) {
        if (info != null) {
            int returnStatus = info.getIntValue("return_status");
            String title = info.getString("title");
            String msg = info.getString("msg");
            // Status 1 opens the ShortRent give-back page with an empty sub-trade number, and 12
            // opens the ShortRent free-info page by contractNo. Statuses 13 and 14 ask for
            // confirmation first, and 11 or any other value offers customer service.
            switch (returnStatus) {
                case 1:
                    //去归还
                    openGiveBackPage(tradeNo, contractNo, "");
                    break;
                case 12:
                    ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aGiveBackFreeInfo")
                            .withString("contractNo", contractNo)
                            .navigation();
                    break;
                case 11:
                    //联系客服
                    showContactServiceDialog(activity, title, msg);
                    break;
                case 13:
                    // The status is passed through so the shared dialog's confirm button knows
                    // which of the two pages to open.
                    showReturnDialog(activity, tradeNo, contractNo, title, msg, 13);
                    break;
                case 14:
                    showReturnDialog(activity, tradeNo, contractNo, title, msg, 14);
                    break;
                default:
                    showContactServiceDialog(activity, title, msg);
            }
        }
    }

    /**
     * status is expected to be 13 or 14. Any other value makes the confirm button only call
     * dialog.dismiss() without navigating.
     */
    private static void showReturnDialog(Activity activity,
                                         String tradeNo,
                                         String contractNo,
                                         String title,
                                         String msg,
                                         int status) {
        // A null activity shows no dialog, so the tap ends silently.
        if (activity != null) {
            DialogUtils.showTwoButtonDialog(activity,
                    title,
                    (CharSequence) msg,
                    "立即还机",
                    "暂不",
                    new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                // The cancel button only closes the dialog; ids other than
                                // tv_cancel and tv_ok are ignored.
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_ok:
                                    // Status 13 opens the give-back page and status 14 opens the
                                    // free-info page. dialog.dismiss() runs after navigation in both
                                    // cases.
                                    if (status == 13) {
                                        openGiveBackPage(tradeNo, contractNo, "");
                                    } else if (status == 14) {
                                        ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aGiveBackFreeInfo")
                                                .withString("contractNo", contractNo)
                                                .navigation();
                                    }
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        }
    }


    /**
     * The confirm button is labelled for contacting customer service and the cancel button for not
     * returning now. A null activity shows nothing.
     */
    private static void showContactServiceDialog(Activity activity, String title, String msg) {
        if (activity != null) {
            DialogUtils.showTwoButtonDialog(activity,
                    title,
                    (CharSequence) msg,
                    "联系客服",
                    "暂不还机",
                    (dialog, view) -> {
                        // Every tap, including one with a null view, ends in dialog.dismiss(). Only
                        // tv_ok also starts the customer-service chat.
                        if (view != null) {
                            switch (view.getId()) {
                                case R.id.tv_ok:
                                    UdeskChatLauncher.startChat();
                                    break;
                                default:
                                    break;
                            }
                        }
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Single-button alert used by the buyout and return status callbacks; only a tap on tv_ok
     * closes it.
     */
    private static void showAlertDialog(Activity activity, String title, String msg) {
        if (activity != null) {
            DialogUtils.showOneButtonTitleDialog(activity,
                    title,
                    msg,
                    "好的",
                    (dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.tv_ok:
                                dialog.dismiss();
                                break;
                            default:
                        }
                    }).show();
        }
    }

    /**
     * Shows nothing when msg is empty or activity is null, so a negative replacement check without
     * a message gives no feedback.
     */
    private static void showMessageDialog(Activity activity, String msg) {
        if (StringUtils.isNotEmpty(msg) && activity != null) {

            DialogUtils.showOneButtonDialog(activity, msg, "我知道了", (dialog, view) -> {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        dialog.dismiss();
                        break;

                    default:
                }
            }).show();
        }
    }

    /**
     * Always builds the ShortRent give-back route with all three extras, even empty ones; the
     * status-check callers pass "" as subTradeNo.
     */
    private static void openGiveBackPage(String tradeNo, String contractNo, String subTradeNo) {
        ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aGiveBack")
                .withString("tradeNo", tradeNo)
                .withString("contractNo", contractNo)
                .withString("subTradeNo", subTradeNo)
                .navigation();
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it themselves. For
     * example, status 2 gives colorAccent, and an unmapped status such as 7 keeps the default
     * white.
     */
    public static int getStatusColor(int stauts) {
        int colorRes = com.lorrotix.pay.R.color.white;
        switch (stauts) {
            case 1:
                colorRes = com.lorrotix.pay.R.color.text_green;
                break;
            case 2:
                colorRes = R.color.colorAccent;
                break;
            case 3:
                colorRes = com.lorrotix.pay.R.color.DDDDDD;
                break;
            case 4:
                colorRes = R.color.text_default_2;
                break;
            default:
        }
        return colorRes;
    }
}
