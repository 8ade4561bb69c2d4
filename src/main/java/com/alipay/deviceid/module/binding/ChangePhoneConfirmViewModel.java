/*
 * Backs the order confirmation step of a phone replacement. The constructor reads the rent id,
 * selected VAS ids and old trade number from the fragment arguments, and loadOrderConfirm fetches
 * the order detail with them. The stored OrderConfirmInfo then feeds null-tolerant getters used
 * for the title and the price detail dialog. Submitting checks the delivery address and the
 * agreement locally, then calls checkTradeDone. A true check_result only shows a tip. A false one
 * dispatches "CP_2" carrying the old trade number, coupon numbers, two debit dates and the
 * phone-number VAS JSON.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.changephone.ChangePhoneActivity;
import com.qualador.airent.business.changephone.fragment.ChangePhoneConfirmFragment;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.CouponInfo;
import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.FirstPerReduceInfo;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.airent.model.submit.PriceSchemeInfo;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ChangePhoneConfirmViewModel extends ActivityViewModel<ChangePhoneActivity> {

    /*
    * 订单详情
    * */
    private OrderConfirmInfo orderInfo;
    /*
    * 数据是否已加载
    * */
    public ObservableBoolean loaded = new ObservableBoolean(false);
    /*
    * 服务协议是否同意
    * */
    public ObservableBoolean serviceAgreed = new ObservableBoolean(true);

    /*
    * 页面
    * */
    private ChangePhoneConfirmFragment confirmFragment;

    /*
    * 价格明细
    * */
    public ConditionalAction<View> vasClick = new ConditionalAction<>(v -> showPriceDetail(v));

    /*
    * 提交订单
    * */
    public ConditionalAction<View> submitClick = new ConditionalAction<>(v -> submitOrder(v));

    /**
     * Read once from the fragment arguments in the constructor and passed unchanged to the detail
     * request. Missing keys give an empty string for the strings and -1 for rentId.
     */
    private final String selectedVasIds;
    private final int rentId;
    /**
     * oldTradeNo is also the first element of the CP_2 payload, so it must be the trade being
     * replaced.
     */
    private String oldTradeNo;
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * The fragment's arguments must already be set when this runs. The keys read here must match
     * the ones the caller put in the bundle, or the defaults are used.
     */
    public ChangePhoneConfirmViewModel(ChangePhoneConfirmFragment fragment) {
        confirmFragment = fragment;
        Bundle args = confirmFragment.getArguments();
        selectedVasIds = args.getString("selelctedVasIds", "");
        rentId = args.getInt("rentId", -1);
        oldTradeNo = args.getString("oldTradeNo","");
    }

    public void loadOrderConfirm() {
        if (null != confirmFragment) {
            confirmFragment.showLoadingDialog();
            // Errors go to onError, which logs against the activity rather than through the
            // generic reporter used by the submit check.
            getApi().getPlaceOrderDetail(rentId, selectedVasIds, 2,oldTradeNo)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(confirmFragment))
                    .subscribe(
                            orderConfirmInfo -> onOrderLoaded(orderConfirmInfo),
                            error -> onError(error)
                    );
        }
    }

    private void onOrderLoaded(OrderConfirmInfo orderConfirmInfo) {
        if (null != orderConfirmInfo) {
            // A null response leaves the previous order, the loaded flag and the fragment
            // untouched.
            orderInfo = orderConfirmInfo;
            if (null != confirmFragment) {
                // The fragment is told the data is settled before loaded turns true.
                confirmFragment.onSettled();
            }
            loaded.set(true);
        }
    }

    private void onError(Throwable error) {
        AppUtils.logActivityError(activity, error);
    }

    public OrderConfirmInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Each getter returns null as soon as any link in the chain is missing, so callers such as
     * showPriceDetail can pass results on without checking.
     */
    public PriceSchemeInfo getPriceSchemeInfo() {
        PriceSchemeInfo priceSchemeInfo = null;
        OtherInfo otherInfo = getOtherInfo();
        if (null != otherInfo) {
            priceSchemeInfo = otherInfo.getPrice_scheme_info();
        }
        return priceSchemeInfo;
    }

    public OtherInfo getOtherInfo() {
        OtherInfo otherInfo = null;
        if (null != orderInfo) {
            otherInfo = orderInfo.getOther_info();
        }
        return otherInfo;
    }

    public LeasePriceInfo getLeasePriceInfo() {
        LeasePriceInfo leasePriceInfo = null;
        if (null != orderInfo) {
            leasePriceInfo = orderInfo.getLease_price_info();
        }
        return leasePriceInfo;
    }

    public ArrayList<Vas> getVasList() {
        ArrayList<Vas> vasList = null;
        OtherInfo otherInfo = getOtherInfo();
        if (null != otherInfo) {
            vasList = otherInfo.getVas_list();
        }
        return vasList;
    }

    /**
     * 获取优惠券信息列表
     */
    public ArrayList<CouponInfo> getCouponList() {
        ArrayList<CouponInfo> couponList = null;
        OrderConfirmInfo orderConfirmInfo = getOrderInfo();
        if (null != orderConfirmInfo) {
            couponList = orderConfirmInfo.getCoupon_info();
        }
        return couponList;
    }

    /**
     * 获取页面标题
     */
    public String getPageTitle() {
        // This default title is used when no order has loaded or the server's page title is empty.
        String pageTitle = "确认换新订单";
        OrderConfirmInfo orderConfirmInfo = getOrderInfo();
        if (null != orderConfirmInfo) {
            String title = orderConfirmInfo.getPage_title();
            if (StringUtils.isNotEmpty(title)) {
                pageTitle = title;
            }
        }
        return pageTitle;
    }

    /**
     * 获取首期抵扣信息
     */
    public FirstPerReduceInfo getFirstPerReduceInfo() {
        FirstPerReduceInfo result = null;
        OrderConfirmInfo orderConfirmInfo = getOrderInfo();
        if (null != orderConfirmInfo) {
            result = orderConfirmInfo.getFirst_per_reduce_info();
        }
        return result;
    }

    public void showTitle() {
        activity.setTitle(getPageTitle());
    }

    /**
     * 拼接优惠券编码
     */
    private String joinCouponNos() {
        // Joins the coupon numbers with commas, for example coupons A, B and C give "A,B,C". Null
        // entries are skipped. A null or empty list gives an empty string.
        String couponNos = "";
        ArrayList<CouponInfo> couponList = getCouponList();
        if (ListUtils.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponInfo coupon = couponList.get(i);
                if (null != coupon) {
                    if (i != couponList.size() - 1) {
                        couponNos += coupon.getCoupon_no() + ",";
                    } else {
                        couponNos += coupon.getCoupon_no();
                    }
                }
            }
        }
        return couponNos;
    }

    /**
     * 是否填写了收货人信息
     */
    private boolean hasDeliveryAddress() {
        // Only the address text is checked. The result is true only when delivery_info exists and
        // its user_address is non-empty.
        boolean bResult = false;
        OrderConfirmInfo orderConfirmInfo = getOrderInfo();
        if (null != orderConfirmInfo) {
            DeliveryInfo deliveryInfo = orderConfirmInfo.getDelivery_info();
            if (null != deliveryInfo) {
                String address = deliveryInfo.getUser_address();
                bResult = StringUtils.isNotEmpty(address);
            }
        }
        return bResult;
    }


    private void showPriceDetail(View v) {
        PriceSchemeInfo priceSchemeInfo = getPriceSchemeInfo();
        // The dialog receives an empty price string when there is no price scheme.
        String vasInfoStr = "";
        if (null != priceSchemeInfo) {
            vasInfoStr = priceSchemeInfo.getPrice();
        }
        RentDialogs.showRentDetailDialog(activity, getLeasePriceInfo(),
                getVasList(), isShowModelTwo(), getCouponList(), vasInfoStr, getFirstPerReduceInfo());
    }

    private boolean isShowModelTwo() {
        boolean bResult = false;
        LeasePriceInfo leasePriceInfo = getLeasePriceInfo();
        if (null != leasePriceInfo) {
            // show_model 2 turns the model-two flag on. Any other value, or missing lease info,
            // leaves it false.
            if (leasePriceInfo.getShow_model() == 2) {
                bResult = true;
            } else {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * 构建号码选择vas
     */
    private String buildPhoneNumberVas() {
        // Finds the first VAS whose flow_code is "phone_number" and that has a saved number under
        // "sp_selected_phone_num". It then returns {"phone_number":{"vas_id":…,"phone_number":…}}.
        // If no VAS qualifies, the result stays an empty string.
        String jsonStr = "";
        ArrayList<Vas> vasList = getVasList();
        if (ListUtils.isNotEmpty(vasList)) {
            for (int i = 0; i < vasList.size(); i++) {
                Vas vas = vasList.get(i);
                if (null != vas) {
                    String flowCode = vas.getFlow_code();
                    if (TextUtils.equals("phone_number", flowCode)) {
                        String numSaved = AppApplication.getAppPreferences().getString("sp_selected_phone_num", "");
                        if (StringUtils.isNotEmpty(numSaved)) {
                            JSONObject okeyObj = new JSONObject();

                            JSONObject valObj = new JSONObject();
                            valObj.put("vas_id", vas.getVas_id());
                            valObj.put("phone_number", numSaved);

                            okeyObj.put("phone_number", valObj);
                            jsonStr = okeyObj.toJSONString();
                            // All backslashes are removed from the serialized text before it is
                            // returned.
                            jsonStr = jsonStr.replace("\\", "");
                            break;
                        }
                    }
                }
            }
        }
        return jsonStr;
    }

    /**
     * 提交订单
     * */
    private void submitOrder(View v) {
        // The address is checked before the agreement, so only one toast shows per tap. The server
        // check runs only when both local checks pass.
        if (!hasDeliveryAddress()) {
            ToastUtils.showMessage("填写收货人信息");
        } else if (!serviceAgreed.get()) {
            ToastUtils.showMessage("您必须同意服务条款才可下单！");
        } else {
            if (confirmFragment != null) {
                confirmFragment.showLoadingDialog();
                getApi().checkTradeDone()
                        .compose(RequestTransformers.INSTANCE.fragmentTransformer(confirmFragment))
                        .subscribe(object -> onCheckResult(object), AppUtils::reportError);
            }
            // The tracking event fires whenever the local checks pass, even when the fragment is
            // null and no request is made.
            TrackingUtils.instance.trackEvent("ReplacementOrderConfirmed", "ConfirmedReplacementOrderConfirmed");
        }
    }

    /**
     * 处理检测返回结果
     * */
    private void onCheckResult(JSONObject object) {
        if (object != null) {
            // getBooleanValue gives false when the key is absent, so a reply without check_result
            // takes the dispatch branch.
            boolean checkResult = object.getBooleanValue("check_result");
            if (checkResult) {
                // When the check is true, only the server tip is shown if present, and nothing is
                // dispatched.
                JSONObject tipsObj = object.getJSONObject("tips");
                if (tipsObj != null) {
                    String tipsMsg = tipsObj.getString("tip_msg");
                    if (StringUtils.isNotEmpty(tipsMsg)) {
                        ToastUtils.showErrorToast(tipsMsg);
                    }
                }
            } else {
                if (orderInfo != null) {
                    // The payload is positional: old trade number, joined coupon numbers, old
                    // debit date, new debit date, then the phone VAS JSON.
                    CallbackManager.getInstance().dispatch("CP_2", new String[]{
                            oldTradeNo,
                            joinCouponNos(),
                            orderInfo.getOld_tips_info().getDebit_date(),
                            orderInfo.getNew_tips_info().getDebit_date(),
                            buildPhoneNumberVas()
                    });
                }
            }
        }
    }
}
