/*
 * Drives the mail-return screen of a fragment. On start it loads either the main return detail by
 * trade number or an already submitted sub-order by sub-trade number, and copies the response into
 * observable fields that the layout binds to. From there it submits door-pickup or self-shipped
 * applications, cancels them and changes pickup times. Every request shows the fragment's loading
 * dialog, goes through the fragment transformer, sends errors to AppUtils.reportError and passes
 * results to an on... handler that updates returnDetail and the bound fields. One shared property
 * callback recomputes canSubmit when the mode, tracking number, address or pickup time changes.
 * Once a submission returns a sub-trade number, later loads and time edits work on that sub-order.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.businessv2.giveback.fragment.MailGiveBackFragment;
import com.qualador.airent.model.common.CommonSkuInfo;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.DeliverInfo;
import com.qualador.airent.model.givebackv2.GivebackScheduleInfo;
import com.qualador.airent.model.givebackv2.MessageInfo;
import com.qualador.airent.model.givebackv2.PostAddress;
import com.qualador.airent.model.givebackv2.ReturnCommonInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.model.givebackv2.TimeItem;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.model.TabEntity;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.bottomdialog.BaseBottomDialog;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.address.model.ReturnAddress;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Keeps the screen state in observable fields so the layout updates on each set; returnDetail
 * holds the last successful response and is null until the first load returns.
 */
public class MailGiveBackPresenter extends ActivityViewModel<ApplyGiveBackV2Activity> {

    //true - 上门取件
    public ObservableBoolean isDoorPickup = new ObservableBoolean(true);
    //是否可以提交，true-可以提交
    public ObservableBoolean canSubmit = new ObservableBoolean(false);
    //是否已经设置取件时间，true-已经设置取件时间
    public ObservableBoolean isPickupTimeSet = new ObservableBoolean(false);
    //已经选择的取件时间
    public ObservableField<TimeItem> selectedTime = new ObservableField<>(null);
    //取件地址
    public ObservableField<ReturnAddress> returnAddress = new ObservableField<>(null);
    //物流单号
    public ObservableField<String> expressNo = new ObservableField<>("");
    //选择的取件类型
    public ObservableField<ReturnCommonInfo> selectedExpress = new ObservableField<>(null);
    //邮寄归还详情
    private ReturnDetailInfo returnDetail = null;
    //选择的物流下标
    private int selectedIndex = 0;
    //时间选择bottom
    private BaseBottomDialog bottomDialog = null;

    //关联的Fragment
    private final MailGiveBackFragment fragment;
    //订单号
    private String tradeNo;
    //子单号
    public String subTradeNo;

    /**
     * Missing keys give "" and a missing bundle leaves both numbers null; later
     * StringUtils.isNotEmpty checks treat both cases as absent.
     */
    public MailGiveBackPresenter(MailGiveBackFragment fragment) {
        this.fragment = fragment;

        //读取Fragment参数
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            tradeNo = arguments.getString("tradeNo", "");
            subTradeNo = arguments.getString("subTradeNo", "");
        }
    }

    @Override
    public void initViews() {
        // One callback is registered on the four inputs that decide whether submitting is allowed;
        // selectedExpress and canSubmit are not watched, and changes made before this registration
        // do not recompute canSubmit.
        isDoorPickup.addOnPropertyChangedCallback(fieldChangedCallback);
        expressNo.addOnPropertyChangedCallback(fieldChangedCallback);
        returnAddress.addOnPropertyChangedCallback(fieldChangedCallback);
        selectedTime.addOnPropertyChangedCallback(fieldChangedCallback);
    }

    @Override
    public void initData() {
        // A non-empty sub-trade number means an application already exists, so its result is
        // shown; otherwise the return form is loaded from the main trade.
        if (StringUtils.isNotEmpty(subTradeNo)) {
            //查询子单详情
            loadSubTrade(false);
        } else {
            //查询邮寄归还详情
            loadDetail();
        }
    }

    //查询邮寄归还详情
    private void loadDetail() {
        // Without a fragment or trade number nothing is requested and no loading dialog appears.
        if (fragment == null || !StringUtils.isNotEmpty(tradeNo)) {
            return;
        }
        fragment.showLoadingDialog();
        getApi().getReturnDetail(tradeNo)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(this::onDetailLoaded, AppUtils::reportError);
    }

    //查询详情成功
    private void onDetailLoaded(ReturnDetailInfo result) {
        // A null response changes nothing, so returnDetail keeps any earlier value.
        if (result == null) {
            return;
        }
        returnDetail = result;
        // The event is posted before the address is filled, so subscribers see the route and tips
        // as soon as the detail arrives.
        postReturnEvent(result);
        //填充地址信息
        fillPickupAddress();
        // The default express type is chosen after the fragment settles; its isDoorPickup change
        // triggers the callback and recomputes canSubmit.
        fragment.onSettled();
        //选择默认物流
        selectDefaultExpress();
    }

    //查询子单详情
    private void loadSubTrade(boolean forceToEditPickupTime) {
        // Needs the sub-trade number, so this only works after a submission or when the fragment
        // was opened with one.
        if (fragment == null || !StringUtils.isNotEmpty(subTradeNo)) {
            return;
        }
        fragment.showLoadingDialog();
        getApi().getApplyResult(subTradeNo)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(result -> onSubTradeLoaded(forceToEditPickupTime, result), AppUtils::reportError);
    }

    //查询子单详情
    private void onSubTradeLoaded(boolean forceToEditPickupTime, ReturnDetailInfo result) {
        if (result == null) {
            return;
        }
        // Replaces the main detail with the sub-order detail; later getters such as getDeliverInfo
        // read from this object.
        returnDetail = result;
        //根据物流类型设置是否上门取件
        Integer express_type = returnDetail.getExpress_type();
        // Express type 2 means door pickup and any other value means self-shipping; a null type
        // keeps the current mode, which starts as door pickup.
        if (express_type != null) {isDoorPickup.set(express_type == 2);}
        // Setting the tracking number fires the callback, so in self-ship mode a non-empty number
        // enables submitting.
        expressNo.set(result.getLogistics_no());
        //填充地址信息
        fillDeliverAddress();
        postReturnEvent(result);
        fragment.onSettled();
        //显示返回的信息
        fragment.showApplyResult(result, forceToEditPickupTime);
        //已经设置取件时间
        isPickupTimeSet.set(true);
    }

    //填充取件地址
    private void fillDeliverAddress() {
        if (returnDetail == null) {
            return;
        }
        // No deliver info leaves returnAddress unchanged.
        DeliverInfo deliverInfo = returnDetail.getDeliverInfo();
        if (deliverInfo != null) {
            ReturnAddress address = new ReturnAddress();
            address.setContact(deliverInfo.getName());
            address.setPhone(deliverInfo.getPhone());
            String province = deliverInfo.getProvince();
            String city = deliverInfo.getCity();
            // When province and city are equal the name is written once; parts are joined with no
            // separator, so province P, city C, county Q, street S gives "PCQS", and P, P, Q, S
            // gives "PQS".
            if (TextUtils.equals(province, city)) {
                address.setAdj_address(city + deliverInfo.getCounty() + deliverInfo.getAddress());
            } else {
                address.setAdj_address(province + city + deliverInfo.getCounty() + deliverInfo.getAddress());
            }
            // Only contact, phone and the joined adj_address are set here; detail_address and
            // province, city and area fields stay unset.
            returnAddress.set(address);
        }
    }

    //填充取件地址
    private void fillPickupAddress() {
        if (returnDetail == null) {
            return;
        }
        // Copies the pickup address into a new object, with the source's address stored as
        // detail_address; province, city and area are not copied.
        ReturnAddress pickup_info = returnDetail.getPickup_info();
        if (pickup_info != null) {
            ReturnAddress address = new ReturnAddress();
            address.setContact(pickup_info.getContact());
            address.setPhone(pickup_info.getPhone());
            address.setAdj_address(pickup_info.getAdj_address());
            address.setDetail_address(pickup_info.getAddress());
            returnAddress.set(address);
        }
    }

    /**
     * Applies the first non-null type flagged is_select; if none is flagged, selectedIndex,
     * selectedExpress and the mode keep their values. For [A unflagged, B flagged with code 2] it
     * sets index 1, selects B and turns door pickup on.
     */
    private void selectDefaultExpress() {
        ArrayList<ReturnCommonInfo> expressTypeList = getExpressTypeList();

        // A null or empty list, also the case when no detail has loaded, leaves the selection as
        // it is.
        if (!ListUtils.isNotEmpty(expressTypeList)) {
            return;
        }

        for (int i = 0; i < expressTypeList.size(); i++) {
            ReturnCommonInfo info = expressTypeList.get(i);
            if (info == null) {
                continue;
            }
            //查找选中的物流类型
            if (info.is_select()) {
                selectedIndex = i;
                selectedExpress.set(info);
                isDoorPickup.set(info.getCode() == 2);
                break;
            }
        }
    }

    //显示取消申请弹框
    public void showCancelDialog() {
        //埋点：进入邮寄归还详情页 - 取消机型申请
        TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnDetail",
                "ReplacementReturnCancel");
        //确定 暂不取消 对话框
        DialogUtils.showTwoButtonDialog(activity2, "取消申请", "您确认要取消邮寄还机申请吗？", "确定", "暂不取消"
                , new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the two button ids are handled; other clicks inside the dialog do
                        // nothing.
                        if (view.getId() == R.id.tv_cancel) {
                            //暂不取消
                            dialog.dismiss();
                            //埋点：进入邮寄归还详情页 - 取消机型申请：暂不取消
                            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnDetail",
                                    "CancelUnneededInReplacementReturnDetail");
                        } else if (view.getId() == R.id.tv_ok) {
                            //确定
                            cancelApply();
                            // The request is started before dismissing; the page only closes later
                            // if the server reports success.
                            dialog.dismiss();
                            //埋点：进入邮寄归还详情页 - 取消机型申请：确定
                            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnDetail",
                                    "CancelConfirmedInReplacementReturnDetail");
                        }
                    }
                }).show();
        //埋点：进入邮寄归还详情页 - 点击取消申请 打开取消申请弹框的次数
        TrackingUtils.INSTANCE.logEventWithParam("Cancel", "RemandCancel");
    }

    //取消申请
    private void cancelApply() {
        // Needs a sub-order; without one the confirmed cancel does nothing.
        if (fragment == null || !StringUtils.isNotEmpty(subTradeNo)) {
            return;
        }
        fragment.showLoadingDialog();
        getApi().cancelReturnBill(subTradeNo)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(this::onCancelResult, AppUtils::reportError);
    }

    //取消申请结果
    private void onCancelResult(JSONObject object) {
        if (object == null) {
            return;
        }
        // Only the exact value "success" leaves the page; any other value or a missing key keeps
        // the page open with no message.
        String handleResult = object.getString("handle_result");
        if (StringUtils.isNotEmpty(handleResult) && TextUtils.equals("success", handleResult)) {
            //返回上一页
            activity2.goBack();
        }
    }

    //确认寄出
    public void confirmShipment() {
        // Works only on an existing sub-order; the response is handled by onShipmentResult.
        if (fragment == null || !StringUtils.isNotEmpty(subTradeNo)) {
            return;
        }
        fragment.showLoadingDialog();
        getApi().cancelReturnBill(subTradeNo)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(this::onShipmentResult, AppUtils::reportError);
    }

    //确认寄出结果
    private void onShipmentResult(JSONObject object) {
        if (object == null) {
            return;
        }
        // On success the address and pickup-time flag are cleared, which in door mode makes
        // canSubmit false, and the fragment resets its status views.
        String handleResult = object.getString("handle_result");
        if (StringUtils.isNotEmpty(handleResult) && TextUtils.equals("success", handleResult)) {
            //清空取件信息
            returnAddress.set(null);
            isPickupTimeSet.set(false);
            fragment.clearStatus();
        }
    }

    //确认修改取件时间
    private void changePickupTime(TimeItem timeItem) {
        // Time changes apply only to a submitted sub-order; the server gets the item's start time.
        if (fragment == null || !StringUtils.isNotEmpty(subTradeNo)) {
            return;
        }
        fragment.showLoadingDialog();
        getApi().changePickupTime(subTradeNo, timeItem.getStart_time())
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(result -> onPickupTimeChanged(timeItem, result), AppUtils::reportError);
    }

    //确认修改取件时间结果
    private void onPickupTimeChanged(TimeItem timeItem, JSONObject apiResponse) {
        if (apiResponse == null) {
            return;
        }
        // selectedTime is updated only after a non-null response, then the sub-order is reloaded
        // so the fragment shows the server's new state.
        selectedTime.set(timeItem);
        //查询子单详情
        loadSubTrade(false);
        ToastUtils.showErrorToast("取件时间修改成功啦");
    }

    //显示提交申请dialog
    private void showSubmitDialog() {
        //加载显示信息的view
        View view = View.inflate(activity2, R.layout.dialog_maill_apply, null);
        // The content text view id comes from a different R class than the other views in this
        // layout.
        TextView tvContent = view.findViewById(com.lorrotix.pay.R.id.tv_content);
        TextView tvNotice = view.findViewById(R.id.tv_notice);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        LinearLayout llAddress = view.findViewById(R.id.ll_address);
        Spanned contentHtml;
        Spanned noticeHtml;
        // In door mode returnAddress must be non-null here because its contact, phone and address
        // are read directly.
        if (isDoorPickup.get()) {
            llAddress.setVisibility(View.VISIBLE);
            //上门取件模式
            contentHtml = Html.fromHtml("<font color=\'#AAAAAA\'>取件方式：</font>"
                    + "<font color=\'#2A2A2A\'>预约上门取件</font><br>"
                    + "<font color=\'#AAAAAA\'>联系方式：</font>"
                    + "<font color=\'#2A2A2A\'>" + returnAddress.get().getContact() + " " +
                    "" + returnAddress.get().getPhone() + "</font>");
            noticeHtml = Html.fromHtml("<font color='#FF5544'>* </font><font color='#2A2A2A'> 提交后以上信息不可修改</font>");
            // Shows adj_address and detail_address joined with no separator.
            tvAddress.setText(returnAddress.get().getAdj_address() + returnAddress.get().getDetail_address());
        } else {
            //自行快递寄出
            llAddress.setVisibility(View.GONE);
            contentHtml = Html.fromHtml("<font color=\'#AAAAAA\'>取件方式：</font>"
                    + "<font color=\'#2A2A2A\'>自行快递寄回</font><br>"
                    + "<font color=\'#AAAAAA\'>物流单号：</font>"
                    + "<font color=\'#2A2A2A\'>" + expressNo.get() + "</font>");
            noticeHtml = Html.fromHtml("<font color='#FF5544'>* </font><font color='#2A2A2A'> 提交后以上信息不可修改</font>");
        }
        tvContent.setText(contentHtml);
        tvNotice.setText(noticeHtml);
        DialogUtils.createCenterDialog(activity2,
                view,
                com.lorrotix.pay.R.color.transparent_color,
                com.lorrotix.pay.R.color.mask_fg_color,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Confirming sends the application through submitReplacementBySelf; the
                        // type param inside still follows isDoorPickup.
                        if (view.getId() == R.id.tv_ok) {
                            //提交自行寄出申请
                            submitReplacementBySelf();
                            dialog.dismiss();
                        } else if (view.getId() == R.id.tv_cancel) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    //提交上门取件申请
    private void submitReplacementByDoor() {
        if (fragment == null) {
            return;
        }
        // The tracking number is required only in self-ship mode; door pickup may send an empty
        // number.
        if (!isDoorPickup.get() && StringUtils.isEmpty(expressNo.get())) {
            ToastUtils.showErrorToast("请输入正确的物流单号");
            return;
        }
        fragment.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        // Type 2 is door pickup and 1 is self-shipping, the same mapping as express code 2 in
        // selectDefaultExpress.
        params.put("type", isDoorPickup.get() ? 2 : 1);
        params.put("express_number", expressNo.get());


        ReturnAddress pickupInfo = returnAddress.get();
        // In door mode the phone comes from the chosen address and is omitted if none is set; in
        // self-ship mode it comes from returnDetail, which must be loaded.
        if (isDoorPickup.get()) {
            if (pickupInfo != null) {
                params.put("user_phone", pickupInfo.getPhone());
            }
        } else {
            params.put("user_phone", returnDetail.getUser_phone());
        }

        // Address fields are sent only when an address exists; both detail_address and
        // house_number carry the same detail address.
        if (pickupInfo != null) {
            params.put("name", pickupInfo.getContact());
            params.put("province", pickupInfo.getProvince());
            params.put("city", pickupInfo.getCity());
            params.put("county", pickupInfo.getArea());
            params.put("address", pickupInfo.getAdj_address());
            params.put("detail_address", pickupInfo.getDetail_address());
            params.put("house_number", pickupInfo.getDetail_address());
            //经纬度传空
            params.put("lat", "");
            params.put("long", "");
        }

        // The pickup time is optional in the request and is sent as the slot's start time.
        if (selectedTime.get() != null) {
            params.put("time", selectedTime.get().getStart_time());
        }

        getApi().submitPickupCommit(params)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(this::onDoorSubmitResult, AppUtils::reportError);
    }

    //提交上门取件申请结果
    private void onDoorSubmitResult(JSONObject object) {
        if (object == null) {
            return;
        }
        // The response overwrites subTradeNo, so a missing value sets it to null and drops any
        // earlier number.
        subTradeNo = object.getString("sub_trade_no");
        // A returned number makes this page a sub-order view and reloads it with time editing
        // forced open; no number means the booking failed.
        if (StringUtils.isNotEmpty(subTradeNo)) {
            //查询子单详情
            loadSubTrade(true);
        } else {
            //取件预约失败
            showApplyFailedDialog();
        }
    }

    //提交自行寄出申请
    private void submitReplacementBySelf() {
        // Builds the same parameter map as submitReplacementByDoor and differs only in the
        // endpoint, so changes to one map need the same change in the other.
        if (fragment == null) {
            return;
        }
        // Only self-ship mode needs a tracking number.
        if (!isDoorPickup.get() && StringUtils.isEmpty(expressNo.get())) {
            ToastUtils.showErrorToast("请输入正确的物流单号");
            return;
        }
        fragment.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        params.put("type", isDoorPickup.get() ? 2 : 1);
        params.put("express_number", expressNo.get());

        ReturnAddress pickupInfo = returnAddress.get();
        if (isDoorPickup.get()) {
            if (pickupInfo != null) {
                params.put("user_phone", pickupInfo.getPhone());
            }
        } else {
            // returnDetail must be loaded here, since its user phone is read without a null check.
            params.put("user_phone", returnDetail.getUser_phone());
        }

        if (pickupInfo != null) {
            params.put("name", pickupInfo.getContact());
            params.put("province", pickupInfo.getProvince());
            params.put("city", pickupInfo.getCity());
            params.put("county", pickupInfo.getArea());
            params.put("address", pickupInfo.getAdj_address());
            params.put("detail_address", pickupInfo.getDetail_address());
            params.put("house_number", pickupInfo.getDetail_address());
            //经纬度传空
            params.put("lat", "");
            params.put("long", "");
        }

        if (selectedTime.get() != null) {
            params.put("time", selectedTime.get().getStart_time());
        }

        // The result handler below works the same as the door-pickup one.
        getApi().createMailReturnBill(params)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                .subscribe(this::onSelfSubmitResult, AppUtils::reportError);
    }

    //提交自行寄出申请结果
    private void onSelfSubmitResult(JSONObject object) {
        if (object == null) {
            return;
        }
        // A non-empty number switches the page to the sub-order and reloads it with time editing
        // forced open.
        subTradeNo = object.getString("sub_trade_no");
        if (StringUtils.isNotEmpty(subTradeNo)) {
            //查询子单详情
            loadSubTrade(true);
        } else {
            //取件预约失败
            showApplyFailedDialog();
        }
    }

    //显示申请失败dialog
    private void showApplyFailedDialog() {
        // Tracking is logged only when the user taps OK, not when the dialog opens.
        DialogUtils.showConfirmDialog(activity2,
                "申请失败",
                "上门取件预约失败，请您重新尝试。",
                "好的",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.tv_ok) {
                            dialog.dismiss();
                            //埋点：申请失败
                            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                                    "ReplacementReturnUnsuccessful");
                        }
                    }
                }).show();
    }

    //上报机型归还信息状态
    private void postReturnEvent(ReturnDetailInfo returnDetailInfo) {
        // Copies the route list, tips and trade type into a MessageInfo, tags the wrapper with
        // code 306 and posts it on the default EventBus; both load paths call it, so subscribers
        // are refreshed after every detail load.
        if (returnDetailInfo == null) {
            return;
        }
        NotifyMsgEntity notifyMsgEntity = new NotifyMsgEntity();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setReturn_route_list(returnDetailInfo.getReturn_route_list());
        messageInfo.setTips_info(returnDetailInfo.getTips_info());
        messageInfo.setTrade_type(returnDetailInfo.getTrade_type());
        notifyMsgEntity.setData(messageInfo);
        notifyMsgEntity.setCode(306);
        EventBus.getDefault().post(notifyMsgEntity);
    }

    public ReturnDetailInfo getReturnDetail() {
        return returnDetail;
    }

    /**
     * Returns null until a detail has loaded; a missing price_info gives an empty return price,
     * used_time fills the installment count, and an empty price list leaves that field unset.
     */
    public BasicInfo buildBasicInfo() {
        ReturnDetailInfo detailData = getReturnDetail();
        if (detailData != null) {
            BasicInfo basicInfo = new BasicInfo();
            basicInfo.setTradeNo(tradeNo);
            basicInfo.setSubTradeNo(subTradeNo);
            basicInfo.setReturn_end_date(detailData.getReturn_end_date());
            basicInfo.setActual_return_price(detailData.getPrice_info() == null ? "" : detailData.getPrice_info().getReturn_price());
            basicInfo.setTotal_installments_number(detailData.getUsed_time());
            basicInfo.setTrade_end_date(detailData.getTrade_end_date());
            basicInfo.setReturn_standard_url(detailData.getReturn_standard_url());
            basicInfo.setReturn_note_url(detailData.getReturn_note_url());
            basicInfo.setMailGiveback(true);
            if (ListUtils.isNotEmpty(detailData.getPrice_list())) {
                basicInfo.setPrice_list(detailData.getPrice_list());
            }
            CommonSkuInfo sku_info = detailData.getSku_info();
            if (sku_info != null) {
                basicInfo.setSku_image(sku_info.getSku_img());
                basicInfo.setSku_name(sku_info.getSku_name());
            }
            return basicInfo;
        }
        return null;
    }

    /**
     * Null when no detail has loaded or the detail has no deliver info.
     */
    public DeliverInfo getDeliverInfo() {
        ReturnDetailInfo result = getReturnDetail();
        if (result != null) {
            return result.getDeliverInfo();
        }

        return null;
    }

    /**
     * Null before the first load; callers check emptiness before use.
     */
    public ArrayList<ReturnCommonInfo> getExpressTypeList() {
        ReturnDetailInfo result = getReturnDetail();
        if (result != null) {
            return result.getExpress_type_list();
        }

        return null;
    }

    //根据是否是上门取件来确定确认提交的按钮是否可点击
    Observable.OnPropertyChangedCallback fieldChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable dataBindingObservable, int fieldId) {
            if (isDoorPickup.get()) {
                TimeItem startTime = selectedTime.get();
                ReturnAddress pickupInfo = returnAddress.get();
                if (startTime != null && pickupInfo != null) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            } else {
                if (StringUtils.isNotEmpty(expressNo.get())) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            }
        }
    };

    //确认邮寄归还寄出方式
    public ConditionalAction<View> changeTypeCommand = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            onClick((View) view);
        }

        public void onClick(View view) {
            //物流列表
            final ArrayList<ReturnCommonInfo> tabData = getExpressTypeList();
            // With fewer than two express types there is nothing to choose, so the sheet does not
            // open.
            if (!ListUtils.isNotEmpty(tabData) || tabData.size() <= 1) {
                return;
            }
            //埋点：点击修改物流方式
            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                    "ReplacementReturnChange");
            //加载显示信息的view
            View contentView = View.inflate(activity2, R.layout.dialog_giveback_mail_change_type, null);
            ViewUtils.initCloseView(contentView.findViewById(com.lorrotix.pay.R.id.tv_x));
            RecyclerView rv = contentView.findViewById(R.id.rv);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(activity2));
            if (ListUtils.isNotEmpty(tabData)) {
                BaseDatabindingQuickAdapter<ReturnCommonInfo> adapter = new BaseDatabindingQuickAdapter<ReturnCommonInfo>(
                        R.layout.item_mail_change_type,
                        tabData) {
                    @Override
                    protected void onPrepareBinding(BaseQuickAdapter adapter, ViewDataBinding binding, BaseViewHolder helper, ReturnCommonInfo item) {
                        // Only bindings of the expected generated type are customised; others
                        // render with the plain item layout.
                        if (binding != null && binding instanceof BaseReturnCommonBinding) {
                            BaseReturnCommonBinding realBinding = (BaseReturnCommonBinding) binding;
                            //隐藏最后一条记录的分割线
                            realBinding.divider.setVisibility(
                                    helper.getLayoutPosition() == adapter.getData().size() - 1
                                            ? View.GONE
                                            : View.VISIBLE);
                            //设置选中的图标
                            realBinding.imageView.setImageResource(item.is_select()
                                    ? com.lorrotix.pay.R.mipmap.check
                                    : com.lorrotix.pay.R.mipmap.unchecked);
                        }
                    }
                };
                // Tapping flags only the tapped item as selected and stores its index at once; the
                // mode and selectedExpress change only on submit, but the flags and index stay
                // even if the sheet is closed.
                adapter.setOnItemClickListener((adapter1, itemView, position) -> {
                    List<ReturnCommonInfo> data = adapter1.getData();
                    if (data == null) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        ReturnCommonInfo item = data.get(i);
                        if (item != null) {
                            //只选中点击的那一项
                            item.set_select(i == position);
                        }
                    }
                    //刷新
                    selectedIndex = position;
                    adapter1.notifyDataSetChanged();

                    ReturnCommonInfo info = data.get(selectedIndex);
                    if (info != null) {
                        //埋点：用户点击物流方式后，记录所有的物流方式选择情况
                        TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                                "Delivery" + info.getCode());
                    }
                });
                rv.setAdapter(adapter);
                //确认修改事件
                DialogUtils.createBottomSheet(activity2, contentView, com.lorrotix.pay.R.color.white,
                        com.lorrotix.pay.R.color.mask_fg_color, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                int id = view.getId();
                                if (id == com.lorrotix.pay.R.id.tv_x) {
                                    dialog.dismiss();
                                } else if (id == R.id.tv_submit) {
                                    // Submit applies the item at selectedIndex; express code 2
                                    // turns door pickup on, which recomputes canSubmit.
                                    List<ReturnCommonInfo> data = adapter.getData();
                                    if (ListUtils.isNotEmpty(data)) {
                                        ReturnCommonInfo info = data.get(selectedIndex);
                                        if (info != null) {
                                            selectedExpress.set(info);
                                        }
                                        isDoorPickup.set(info.getCode() == 2);
                                    }
                                    dialog.dismiss();
                                    //埋点
                                    TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                                            "ConfirmedOnShipment");
                                }
                            }
                        }).create().show();
            }
        }
    });

    //显示取件时间选择dialog
    public ConditionalAction<View> pickupTimeCommand = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            onClick((View) view);
        }

        public void onClick(View view) {
            //埋点
            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                    "PickupTimeAppointment");
            if (fragment == null) {
                return;
            }
            fragment.showLoadingDialog();
            getApi().getPickupSchedule()
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(this::showTimeDialog, AppUtils::reportError);
        }

        //显示时间选择
        private void showTimeDialog(ArrayList<GivebackScheduleInfo> result) {
            // A null or empty schedule shows no sheet.
            if (ListUtils.isNotEmpty(result)) {
                //取件时间
                bottomDialog = BottomDialog.create(
                        ((ApplyGiveBackV2Activity) activity2).getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_giveback_choose_take_time)
                        .setViewInitializer(view -> {
                            //当前的日期item
                            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                            //tab标记
                            for (int i = 0; i < result.size(); i++) {
                                GivebackScheduleInfo scheduleInfo = result.get(i);
                                if (scheduleInfo == null) {
                                    continue;
                                }
                                //显示的日期
                                tabEntities.add(new TabEntity(scheduleInfo.getDate()));
                                //时间段
                                ArrayList<TimeItem> timeList = scheduleInfo.getTime();
                                if (ListUtils.isNotEmpty(timeList)) {
                                    for (int k = 0; k < timeList.size(); k++) {
                                        TimeItem timeItem = timeList.get(k);
                                        if (timeItem != null) {
                                            timeItem.setDate(scheduleInfo.getDate());
                                        }
                                    }
                                }
                            }

                            ViewUtils.initCloseView(view.findViewById(com.lorrotix.pay.R.id.tv_x));
                            CommonTabLayout indicator = view.findViewById(R.id.indicator);
                            RecyclerView rv = view.findViewById(R.id.rv);
                            rv.setLayoutManager(new LinearLayoutManager(activity2));
                            // The first day's slots are shown first; tab changes swap in that
                            // day's list.
                            BaseDatabindingQuickAdapter<TimeItem> timeAdapter =
                                    new BaseDatabindingQuickAdapter<TimeItem>(R.layout.item_select_time,
                                            result.get(0).getTime());
                            rv.setAdapter(timeAdapter);
                            indicator.setTabData(tabEntities);
                            indicator.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    GivebackScheduleInfo info = result.get(position);
                                    if (info != null) {
                                        timeAdapter.setNewData(info.getTime());
                                        //滚动到顶部
                                        rv.scrollToPosition(0);
                                    }
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                            // Slot clicks are resolved against the tab that is currently selected.
                            timeAdapter.setOnItemClickListener((adapter, view1, position) ->
                                    onTimeItemClicked(result, indicator, adapter, view1, position));
                            view.findViewById(com.lorrotix.pay.R.id.tv_x).setOnClickListener(v ->
                                    onBottomDialogDismiss(v));

                            // Submit reads the check marks from the list the adapter currently
                            // shows.
                            view.findViewById(R.id.tv_submit).setOnClickListener(v -> onTimeChanged(timeAdapter, v));
                        })
                        .show();
            }

        }

        //时间选择
        private void onTimeItemClicked(ArrayList<GivebackScheduleInfo> result, CommonTabLayout indicator, BaseQuickAdapter adapter, View view, int position1) {
            // Marks only the tapped slot of the current day; with position 2, slot 2 is checked
            // and the others of that day are cleared, while marks on other days stay.
            if (result == null) {
                return;
            }
            GivebackScheduleInfo info = result.get(indicator.getCurrentTab());
            if (info == null) {
                return;
            }
            ArrayList<TimeItem> timeList = info.getTime();
            if (ListUtils.isNotEmpty(timeList)) {
                for (int k = 0; k < timeList.size(); k++) {
                    TimeItem timeItem = timeList.get(k);
                    if (timeItem != null) {
                        timeItem.setShowCheck(k == position1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        //关闭时间弹框
        private void onBottomDialogDismiss(View v) {

            // bottomDialog holds the most recently created time sheet.
            bottomDialog.dismiss();
        }

        //确认修改取件时间
        private void onTimeChanged(BaseDatabindingQuickAdapter<TimeItem> adapter, View v) {
            // Only the visible day's slots are scanned, so a check made on another tab is ignored.
            List<TimeItem> data = adapter.getData();
            if (!ListUtils.isNotEmpty(data)) {
                return;
            }
            // The first checked slot wins. The same start time as before only shows a notice; a
            // submitted sub-order goes through changePickupTime; otherwise selectedTime is set
            // locally, which recomputes canSubmit. With no checked slot the sheet stays open.
            for (int j = 0; j < data.size(); j++) {
                TimeItem item = data.get(j);
                if (item != null && item.isShowCheck()) {
                    TimeItem pickupTime = selectedTime.get();
                    if (pickupTime != null) {
                        //选择的时间与已设置的相同，不用修改
                        if (TextUtils.equals(pickupTime.getStart_time(), item.getStart_time())) {
                            ToastUtils.showErrorToast("您没有做任何修改哟");
                        } else {
                            //是否已经设置了取件时间
                            if (isPickupTimeSet.get()) {
                                //修改子单取件时间
                                changePickupTime(item);
                            } else {
                                selectedTime.set(item);
                            }
                        }
                    } else {
                        selectedTime.set(item);
                    }
                    bottomDialog.dismiss();
                    return;
                }
            }
        }
    });

    //复制地址
    public ConditionalAction<View> copyAddressCommand = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            onClick((View) view);
        }

        public void onClick(View view) {
            // Copies address, name and phone separated by spaces; nothing happens before a detail
            // has loaded.
            if (returnDetail != null) {
                PostAddress post_address = returnDetail.getPost_address();
                DeviceUtils.copyToClipboard(fragment.getContext(), post_address.getAddress() + " " +
                        post_address.getName() + " " + post_address.getPhone());
                ToastUtils.showErrorToast("复制成功");
            }
        }
    });

    //进入填写取件信息
    public ConditionalAction<View> pickupAddressCommand = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            onClick((View) view);
        }

        public void onClick(View view) {
            //埋点
            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                    "PickupAddress");
            // Opens the address page with type "3" and the titles for entering pickup details; the
            // chosen address is not read back in this class.
            ArouterUtils.INSTANCE.getRouter().build("/Address/aAddressActivity").
                    withString("pageTitle", "填写取件信息").
                    withString("nameTitle", "联系人").
                    withString("addressTitle", "取件地址").
                    withString("biz_type", StepNumbers.ONE).
                    withString("type", "3").
                    navigation();
        }
    });

    //提交申请
    public ConditionalAction<View> submitCommand = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            onClick((View) view);
        }

        public void onClick(View view) {
            //埋点
            TrackingUtils.INSTANCE.logEventWithParam("ReplacementReturnApply",
                    "ReplacementReturnSubmit");
            // Trade type 1 submits door pickup at once with no confirmation, type 2 opens the
            // confirmation dialog first, and a null or other type does nothing after the tracking
            // event.
            if (returnDetail != null) {
                Integer trade_type = returnDetail.getTrade_type();
                if (trade_type != null) {
                    if (trade_type == 1) {
                        //上门取件提交申请
                        submitReplacementByDoor();
                    } else if (trade_type == 2) {
                        //自行寄出的申请提交申请
                        showSubmitDialog();
                    }
                }
            }
        }
    });
}
