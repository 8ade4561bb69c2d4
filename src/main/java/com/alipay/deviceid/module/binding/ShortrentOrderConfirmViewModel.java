package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.service.MainActivityHelperService;
import com.qualador.commonlib.utils.DeviceInfoUploader;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.NumberFormatUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.submit.OrderConfirmActivity;
import com.lorrotix.shortrent.besiness.submit.adapter.CouponListAdapterV2;
import com.lorrotix.shortrent.besiness.submit.adapter.CouponSection;
import com.lorrotix.shortrent.model.submit.AlterInfo;
import com.lorrotix.shortrent.model.submit.CommonDiscount;
import com.lorrotix.shortrent.model.submit.DeliveryInfo;
import com.lorrotix.shortrent.model.submit.OrderApplyInfo;
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo;
import com.lorrotix.shortrent.model.submit.OrderCouponList;
import com.lorrotix.shortrent.model.submit.OrderDetailsList;
import com.lorrotix.shortrent.model.submit.PriceInfo;
import com.lorrotix.shortrent.model.submit.TipsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

/**
 * View model behind OrderConfirmActivity. It loads the confirm info, the coupon list and the order
 * details, keeps the coupon selection, submits the order and then polls for the order number.
 * Every request callback calls back into activity, so the requests run only once an activity is
 * attached.
 */
public class ShortrentOrderConfirmViewModel extends BaseViewModel<OrderConfirmActivity> {

    public ObservableField<OrderDetailsList> orderDetails = new ObservableField<>(null);

    public ObservableBoolean couponEntryVisible = new ObservableBoolean(false);
    public ObservableField<String> couponText = new ObservableField<>("");
    public ObservableField<String> discountAmountText = new ObservableField<>("0");
    public ObservableInt couponCount = new ObservableInt(0);
    public ObservableField<String> totalPrice = new ObservableField<>("0");
    public ObservableBoolean agreementChecked = new ObservableBoolean(false);
    public ObservableField<Integer> agreementType = new ObservableField<>(1);

    private ArrayList<String> selectedCouponIds = new ArrayList<>();
    private ArrayList<String> selectedUserCouponNums = new ArrayList<>();
    private OrderConfirmInfo orderConfirmInfo = null;

    public ConditionalActionImpl<View> chooseCouponCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            loadCouponList("2");
            EventTracker.INSTANCE.trackCategoryEvent("CouponDetail", "srChooseCouponModular");
        }
    });

    public ConditionalActionImpl<View> submitCommand = new ConditionalActionImpl<View>(this::submitOrder);
    public ConditionalActionImpl<View> tipsCommand = new ConditionalActionImpl<View>(this::openTipsPage);
    public ConditionalActionImpl<View> addressCommand = new ConditionalActionImpl<View>(this::openAddressPage);

    private String contractProductId;
    private String deliveryCityId;
    private String returnCityId;

    private String rentStartDate;
    private String rentEndDate;
    private String serviceId;

    private String provinceName;
    private String cityName;
    private String provinceId;
    private String scheduleId;

    private DialogPlus loadingDialog;
    private Timer pollTimer;
    private String applyNo;

    private String orderNo;

    @Override
    public void onClear() {
    }

    /**
     * Any of these values may be null or empty. Each request adds a parameter only when its value
     * is non-empty, so an empty value drops the key instead of sending a blank one.
     */
    public ShortrentOrderConfirmViewModel(String contractProductId,
               String returnCityId, String rentStartDate,
               String rentEndDate,
               String serviceId, String provinceName, String cityName,
               String deliveryCityId, String provinceId, String scheduleId) {
        this.contractProductId = contractProductId;
        this.returnCityId = returnCityId;
        this.rentStartDate = rentStartDate;
        this.rentEndDate = rentEndDate;
        this.serviceId = serviceId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.deliveryCityId = deliveryCityId;
        this.provinceId = provinceId;
        this.scheduleId = scheduleId;
    }

    @Override
    public void onInit() {
        // Each change fires one tracking event, including the programmatic reverts in
        // syncAgreement and the server-driven value set in loadConfirmInfo.
        agreementChecked.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if (agreementChecked.get()) {
                    EventTracker.INSTANCE.trackCategoryEvent("OrderCheck", "srChooseAgreement");
                } else {
                    EventTracker.INSTANCE.trackCategoryEvent("OrderCheck", "srCancleAgreement");
                }
            }
        });
        initData();
    }

    private void initData() {
        // Both requests are asynchronous, so their callbacks can arrive in either order. Anything
        // that needs the confirm info must check orderConfirmInfo for null.
        if (activity != null) {
            loadCouponList("1");
            loadConfirmInfo();
        }
    }

    public void loadConfirmInfo() {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(contractProductId)) params.put("contract_product_id", contractProductId);
        if (StringUtils.isNotEmpty(deliveryCityId)) params.put("delivery_city_id", deliveryCityId);
        if (StringUtils.isNotEmpty(returnCityId)) params.put("return_city_id", returnCityId);
        if (StringUtils.isNotEmpty(rentStartDate)) params.put("rent_start_date", rentStartDate);
        if (StringUtils.isNotEmpty(rentEndDate)) params.put("rent_end_date", rentEndDate);
        if (StringUtils.isNotEmpty(serviceId)) params.put("service_id", serviceId);
        if (StringUtils.isNotEmpty(scheduleId)) params.put("schedule_id", scheduleId);

        ApiServiceProvider.getService().getOrderConfirmStatic(params)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<OrderConfirmInfo>() {
                    @Override
                    protected void onSuccess(OrderConfirmInfo orderConfirmInfo) {
                        if (orderConfirmInfo != null) {
                            ShortrentOrderConfirmViewModel.this.orderConfirmInfo = orderConfirmInfo;
                            //协议信息
                            if (ListUtils.isEmpty(orderConfirmInfo.getAgreement_info())) {
                                agreementChecked.set(true);
                                agreementType.set(2);
                            } else if (orderConfirmInfo.getAgreement_act() != null) {
                                agreementChecked.set(orderConfirmInfo.getAgreement_act().getType() == 2);
                                agreementType.set(orderConfirmInfo.getAgreement_act().getType());
                            }
                            activity.onRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                });
    }

    /**
     * Scene "1" is the page-level load: it rebuilds the summary from the server's checked flags
     * and then reloads the order details. Any other scene opens the coupon picker dialog.
     */
    public void loadCouponList(final String scence) {
        Map<String, String> params = new HashMap<>();
        params.put("scenes", scence);

        if (StringUtils.isNotEmpty(contractProductId)) params.put("contract_product_id", contractProductId);
        if (StringUtils.isNotEmpty(deliveryCityId)) params.put("delivery_city_id", deliveryCityId);
        if (StringUtils.isNotEmpty(returnCityId)) params.put("return_city_id", returnCityId);
        if (StringUtils.isNotEmpty(rentStartDate)) params.put("rent_start_date", rentStartDate);
        if (StringUtils.isNotEmpty(rentEndDate)) params.put("rent_end_date", rentEndDate);
        if (StringUtils.isNotEmpty(serviceId)) params.put("service_id", serviceId);
        // The page-level load never sends the local selection, so the server decides what is
        // pre-checked. The picker sends it so the list reflects the current choice.
        if (StringUtils.isNotEmpty(getSelectedCouponIds()) && !TextUtils.equals(scence, "1")) {
            params.put("coupon_ids", getSelectedCouponIds());
        }
        if (StringUtils.isNotEmpty(scheduleId)) params.put("schedule_id", scheduleId);
        ApiServiceProvider.getService().getOrderCouponList(params)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<OrderCouponList>() {
                    @Override
                    protected void onSuccess(OrderCouponList orderCouponList) {
                        if (TextUtils.equals(scence, "1")) {
                            updateCouponSummary(orderCouponList);
                            // This runs after updateCouponSummary so that coupon_ids carries the
                            // selection that was just rebuilt.
                            loadOrderDetails();
                        } else {
                            showCouponDialog(orderCouponList);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                });
    }

    public void loadOrderDetails() {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(contractProductId)) params.put("contract_product_id", contractProductId);
        if (StringUtils.isNotEmpty(deliveryCityId)) params.put("delivery_city_id", deliveryCityId);
        if (StringUtils.isNotEmpty(returnCityId)) params.put("return_city_id", returnCityId);
        if (StringUtils.isNotEmpty(rentStartDate)) params.put("rent_start_date", rentStartDate);
        if (StringUtils.isNotEmpty(rentEndDate)) params.put("rent_end_date", rentEndDate);
        if (StringUtils.isNotEmpty(serviceId)) params.put("service_id", serviceId);
        // Unlike loadCouponList, this always sends the current selection, whatever triggered the
        // reload.
        if (StringUtils.isNotEmpty(getSelectedCouponIds())) {
            params.put("coupon_ids", getSelectedCouponIds());
        }
        if (StringUtils.isNotEmpty(scheduleId)) params.put("schedule_id", scheduleId);
        ApiServiceProvider.getService().getOrderConfirmPrice(params)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<OrderDetailsList>() {
                    @Override
                    protected void onSuccess(OrderDetailsList orderDetailsList) {
                        if (orderDetailsList != null) {
                            orderDetails.set(orderDetailsList);
                            activity.initProxy();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                });
    }

    private void updateCouponSummary(OrderCouponList orderCouponList) {
        // A null list leaves the previous selection, text and amount untouched. A non-null list
        // always resets both id lists before they are rebuilt.
        if (orderCouponList != null) {
            selectedCouponIds.clear();
            selectedUserCouponNums.clear();
            float totalDiscount = 0.0f;
            couponEntryVisible.set(false);

            ArrayList<CommonDiscount> rentDiscount = orderCouponList.getRentDiscount();
            if (ListUtils.isNotEmpty(rentDiscount)) {
                totalDiscount += calcCheckedDiscount(rentDiscount);
                couponEntryVisible.set(true);
                EventTracker.INSTANCE.trackCategoryEvent("CouponDetail", "srChooseCouponModularViewed");
            }

            if (selectedCouponIds.size() > 0) {
                // With 2 selected this reads "优惠券（已选2张）". With none it reads "优惠券".
                couponText.set("优惠券（已选" + selectedCouponIds.size() + "张）");
            } else {
                couponText.set("优惠券");
            }

            couponCount.set(selectedCouponIds.size());

            discountAmountText.set(NumberFormatUtils.formatTwoDecimals(totalDiscount));
        }
    }

    /**
     * This adds ids to selectedCouponIds and selectedUserCouponNums as a side effect. The contains
     * checks keep a duplicate id from being added twice.
     */
    private float calcCheckedDiscount(ArrayList<CommonDiscount> rentDiscount) {
        if (ListUtils.isNotEmpty(rentDiscount)) {
            for (CommonDiscount commonDiscount : rentDiscount) {
                if (commonDiscount.getChecked() == 1) {
                    String id = commonDiscount.getId();
                    if (!selectedCouponIds.contains(id)) {
                        selectedCouponIds.add(id);
                    }
                    String uId = commonDiscount.getUser_coupon_num();
                    if (!selectedUserCouponNums.contains(uId)) {
                        selectedUserCouponNums.add(uId);
                    }
                    PriceInfo priceInfo = commonDiscount.getPriceInfo();
                    if (priceInfo != null) {
                        return priceInfo.getCouponTotalAmount();
                    }
                }
            }
        }
        return 0f;
    }


    public void syncAgreement() {
        // The server receives the state the box already shows. If the call fails or "success" is
        // not true, the box is flipped back so it matches the server again.
        ApiServiceProvider.getService().saveUserCheckAction("", agreementChecked.get() ? "1" : "2", "confirmTradeShort")
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if (jsonObject == null || !jsonObject.getBooleanValue("success")) {
                            agreementChecked.set(!agreementChecked.get());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        agreementChecked.set(!agreementChecked.get());
                        ErrorHandler.handleError(e);
                    }
                });
    }

    //show coupon dialog
    private void showCouponDialog(OrderCouponList orderCouponList) {
        if (orderCouponList != null) {
            // Kept so checkCouponEvent can tell whether the confirmed selection differs from the
            // selection when the dialog opened.
            final String oldSelectedCoupons = getSelectedCouponIds();
            // This shadows the field. Clicks edit only this copy, and the field is rebuilt from
            // the checked flags only when ll_submit is pressed.
            final ArrayList<String> selectedCouponIds = new ArrayList<>();
            selectedCouponIds.addAll(ShortrentOrderConfirmViewModel.this.selectedCouponIds);
            // totalPrice is reused as the dialog's running savings total, starting from the amount
            // confirmed on the page. It must stay a plain numeric string, because every click
            // parses it back with Float.parseFloat.
            totalPrice.set(discountAmountText.get());
            View couponView = View.inflate(activity, R.layout.shortrent_coupon_list_layout, null);
            RecyclerView mRecyclerView = couponView.findViewById(R.id.rv);
            TextView tvSubmit = couponView.findViewById(R.id.tv_submit);
            tvSubmit.setText("(共省" + totalPrice.get() + ")");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            ArrayList<CouponSection> couponSections = buildCouponSections(orderCouponList);

            final CouponListAdapterV2 adapter = new CouponListAdapterV2(R.layout.shortrent_item_coupon_layout_v2,
                    R.layout.shortrent_layout_coupon_header, couponSections);
            // This adds blank space after the last item. The footer is not part of
            // adapter.getData(), so click positions still index the sections.
            View footerView = new View(mRecyclerView.getContext());
            footerView.setLayoutParams(new AbsListView.LayoutParams(1,
                    activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_80)));
            adapter.addFooterView(footerView);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter != null) {
                        ArrayList<CouponSection> data = (ArrayList<CouponSection>) adapter.getData();
                        if (ListUtils.isNotEmpty(data)) {
                            CouponSection couponSection = data.get(position);
                            // Header rows carry no discount and ignore clicks.
                            if (!couponSection.isHeader) {
                                CommonDiscount commonDiscount = couponSection.t;
                                // Clicking a checked coupon unchecks it and subtracts its amount
                                // from the total.
                                if (commonDiscount.getChecked() == 1) {
                                    commonDiscount.setChecked(0);
                                    selectedCouponIds.remove(commonDiscount.getId());
                                    PriceInfo priceInfo = commonDiscount.getPriceInfo();
                                    if (priceInfo != null) {
                                        String priceStr = NumberFormatUtils.formatTwoDecimals(Float.parseFloat(totalPrice.get()) - priceInfo.getCouponTotalAmount());
                                        totalPrice.set(priceStr);
                                        tvSubmit.setText("(共省" + priceStr + ")");
                                    }
                                } else {
                                    // Only one coupon per type_desc can be checked. Every
                                    // same-type coupon is unchecked first, and its amount is
                                    // subtracted only if it was selected. Then the clicked coupon
                                    // is added. Example: with a total of 15.00, a selected
                                    // same-type coupon worth 10 and a clicked coupon worth 20, the
                                    // total goes 15 - 10 = 5, then 5 + 20 = 25.00.
                                    String type_desc = commonDiscount.getType_desc();
                                    for (int i = 0; i < data.size(); i++) {
                                        CouponSection section = data.get(i);
                                        if (section != null) {
                                            CommonDiscount commonDiscount1 = section.t;
                                            if (commonDiscount1 != null && TextUtils.equals(type_desc, commonDiscount1.getType_desc())) {
                                                commonDiscount1.setChecked(0);
                                                String id = commonDiscount1.getId();
                                                if (selectedCouponIds.contains(id)) {
                                                    selectedCouponIds.remove(id);
                                                    PriceInfo priceInfo = commonDiscount1.getPriceInfo();
                                                    if (priceInfo != null) {
                                                        float result = Float.parseFloat(totalPrice.get()) - priceInfo.getCouponTotalAmount();
                                                        String price = NumberFormatUtils.formatTwoDecimals(result);
                                                        totalPrice.set(price);
                                                    }
                                                }

                                            }
                                        }

                                    }
                                    // The button text is refreshed only after the add below, so it
                                    // shows the net result of the removals and the add.
                                    selectedCouponIds.add(commonDiscount.getId());
                                    commonDiscount.setChecked(1);

                                    PriceInfo priceInfo = commonDiscount.getPriceInfo();
                                    if (priceInfo != null) {
                                        String priceStr = NumberFormatUtils.formatTwoDecimals(Float.parseFloat(totalPrice.get()) + priceInfo.getCouponTotalAmount());
                                        totalPrice.set(priceStr);
                                        tvSubmit.setText("(共省" + priceStr + ")");
                                    }
                                }
                                // The checked flags live on the CommonDiscount objects shared with
                                // orderCouponList. That is how updateCouponSummary later picks up
                                // the dialog's choice.
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                }
            });
            final DialogPlus dialog = DialogUtils.showBottomViewDialog(activity, couponView, "可用优惠券", new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View v) {
                    if (v.getId() == R.id.tv_colse) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.show();

            // On confirm, the summary is rebuilt from the flags the dialog changed, and then the
            // order details are reloaded with the new coupon_ids.
            ClickThrottle.INSTANCE.setThrottledClickListener(couponView.findViewById(R.id.ll_submit), new Action1<View>() {
                @Override
                public void call(View view) {
                    updateCouponSummary(orderCouponList);
                    loadOrderDetails();
                    checkCouponEvent(oldSelectedCoupons);
                    dialog.dismiss();
                }
            });
        }
    }

    private void checkCouponEvent(String oldSelectedCoupons) {
        // The check compares the comma-joined strings. The same ids in a different order count as
        // a change.
        if (TextUtils.equals(oldSelectedCoupons, getSelectedCouponIds())) {
            EventTracker.INSTANCE.trackCategoryEvent("CouponDetail", "srUnChooseCoupon");
        } else {
            EventTracker.INSTANCE.trackCategoryEvent("CouponDetail", "srChooseCoupon");
        }
    }


    /**
     * Only one header is built, from the first entry's type_desc. Every discount, including those
     * of other types, follows under it. An empty or null list gives an empty result.
     */
    private ArrayList<CouponSection> buildCouponSections(OrderCouponList orderCouponList) {
        ArrayList<CouponSection> sections = new ArrayList<>();
        if (orderCouponList != null) {
            ArrayList<CommonDiscount> rentDiscount = orderCouponList.getRentDiscount();
            if (ListUtils.isNotEmpty(rentDiscount)) {
                for (int i = 0; i < rentDiscount.size(); i++) {
                    CommonDiscount commonDiscount = rentDiscount.get(i);
                    if (i == 0) {
                        sections.add(new CouponSection(true, commonDiscount.getType_desc(), null));
                    }
                    sections.add(new CouponSection(false, "", commonDiscount));
                }
            }
        }
        return sections;
    }


    private void submitOrder(View v) {
        // Both tracking calls run before validation, so they count every tap, including blocked
        // ones.
        EventTracker.INSTANCE.trackCategoryEvent("OrderCheck", "srSubmitOrder");
        Tracking.setEvent("event_11");
        // The address is checked before the agreement. Until the confirm info has loaded,
        // isAddressFilled is false, so submission is refused with the address message.
        if (!isAddressFilled()) {
            ToastUtils.showMessage("填写收货人信息");
            return;
        }

        if (!agreementChecked.get()) {
            ToastUtils.showMessage("请阅读并勾选协议");
            activity.scrollToBottom();
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(contractProductId)) params.put("contract_product_id", contractProductId);
        if (StringUtils.isNotEmpty(deliveryCityId)) params.put("delivery_city_id", deliveryCityId);
        if (StringUtils.isNotEmpty(returnCityId)) params.put("return_city_id", returnCityId);
        if (StringUtils.isNotEmpty(rentStartDate)) params.put("rent_start_date", rentStartDate);
        if (StringUtils.isNotEmpty(rentEndDate)) params.put("rent_end_date", rentEndDate);
        if (StringUtils.isNotEmpty(serviceId)) params.put("service_id", serviceId);

        if (ListUtils.isNotEmpty(selectedCouponIds)) {
            params.put("coupon_ids", getSelectedCouponIds());
        }

        if (ListUtils.isNotEmpty(selectedUserCouponNums)) {
            params.put("user_coupon_nums", getSelectedUserCouponNums());
        }

        if (StringUtils.isNotEmpty(scheduleId)){
            params.put("schedule_id", scheduleId);
        }
        ApiServiceProvider.getService().applyOrder(params)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new RequestSubscriber<OrderApplyInfo>() {
                    @Override
                    protected void onSuccess(final OrderApplyInfo orderApplyInfo) {
                        if (orderApplyInfo != null) {
                            boolean isShowAlert = orderApplyInfo.is_show_alter();
                            // An alert response ends the flow here. No apply number is stored and
                            // no polling starts.
                            if (isShowAlert) {
                                AlterInfo alterInfo = orderApplyInfo.getAlter_info();
                                showAlterDialog(alterInfo);
                            } else {
                                applyNo = orderApplyInfo.getApply_no();
                                if (StringUtils.isNotEmpty(applyNo)) {
                                    // If coupon validation fails, the message is shown and the
                                    // scene-"1" reload resets the selection to what the server
                                    // marks as checked.
                                    if (orderApplyInfo.is_validate_coupon()) {
                                        // The progress dialog and its timer are created before the
                                        // first poll. Every terminal branch in handleOrderStatus
                                        // and onOrderError dismisses them through dismissProgress.
                                        showOrderProgress();
                                        pollOrderStatus();
                                    } else {
                                        ToastUtils.showErrorToast(orderApplyInfo.getValidate_msg());
                                        loadCouponList("1");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                });
    }

    private void pollOrderStatus() {
        // Without an apply number or an activity there is nothing to poll, so the progress dialog
        // is closed.
        if (StringUtils.isNotEmpty(applyNo)) {
            if (activity != null) {
                ApiServiceProvider.getService()
                        .getOrderApplyResult(applyNo).compose(ApiTransformers.INSTANCE.unwrapData())
                        .subscribe(orderApplyInfo -> handleOrderStatus(orderApplyInfo), e -> onOrderError(e));
            }else {
                dismissProgress();
            }
        } else {
            dismissProgress();
        }
    }


    /**
     * The branches are checked in order. An order number wins over an alert, and an alert wins
     * over the stop flag.
     */
    private void handleOrderStatus(final OrderApplyInfo a) {
        if (a != null) {
            orderNo = a.getOrder_no();
            if (StringUtils.isNotEmpty(orderNo)) {
                dismissProgress();
                // In the schedule flow the user has to acknowledge a success dialog before going
                // to payment. When the response has no alert info, a default message is shown.
                if (StringUtils.isNotEmpty(scheduleId)) {
                    AlterInfo alterInfo = a.getAlter_info();
                    String content = alterInfo != null ? alterInfo.getContent() : "已成功抢到秒杀资格，请在30分钟内完成下单支付。";
                    DialogUtils.showOneButtonTitleDialog(activity, "下单成功",
                            content, "我知道了", false, new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View v) {
                                    if (v.getId() == R.id.tv_ok) {
                                        navigateToPay(a);
                                        dialog.dismiss();
                                    }
                                }
                            }, null).show();
                } else {
                    navigateToPay(a);
                }
            } else if (a.is_show_alter()) {
                dismissProgress();
                showAlterDialog(a.getAlter_info());
            } else if (!a.getStop_tag()) {
                // interval_time is in seconds. For example, 2 schedules the next poll after 2000
                // ms on the main-thread handler.
                int time = a.getInterval_time();
                if (time > 0) {
                    AppGlobals.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollOrderStatus();
                        }
                    }, time * 1000);
                } else {
                    dismissProgress();
                }
            } else {
                dismissProgress();
            }
        }
    }

    private void onOrderError(Throwable throwable) {
        dismissProgress();
        ErrorHandler.handleError(throwable);
    }

    private void navigateToPay(final OrderApplyInfo a) {
        if (a != null) {
            // The order number is captured once so reportGrasp gets the same value that was sent
            // to payment.
            String orderNo = a.getOrder_no();
            ArouterUtils.INSTANCE.getRouter().build("/app/shortrent_choose_Pay_Type")
                    .withString("tradeNo", a.getOrder_no())
                    .withString("contract_no", a.getContract_no())
                    .withInt("flag", 1)
                    .navigation();
            DeviceUtils.logGdtAction("COMPLETE_ORDER", "", UserPrefs.getTrackUserId(), a.getOrder_no(), "日租", "1", "");
            // The try is there because org.json.JSONObject.put declares JSONException. A failure
            // only skips this one event.
            try {
                org.json.JSONObject params = new org.json.JSONObject();
                params.put("orderid", a.getOrder_no()); //订单号
                params.put("item", "day");
                params.put("amount", "1");
                AnalyticsEvents.track("complete_order", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportGrasp(orderNo);
        }
    }

    private void showOrderProgress() {
        loadingDialog = DialogUtils.showWaitDialog(activity, "", false, null, null);
        final TextView tvMsg = (TextView) loadingDialog.findViewById(R.id.tv_msg);
        // The task runs every second starting at once, on the Timer's own thread, so text changes
        // go through runOnUiThread. Up to 3 s the initial text stays. From 3 to 10 s the first
        // message shows, and after 10 s the second one.
        final long startTime = System.currentTimeMillis();
        pollTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                long diffTime = System.currentTimeMillis() - startTime;
                if (diffTime >= 3000 && diffTime <= 10000) {
                    activity.runOnUiThread(() -> tvMsg.setText("下单中，请稍候..."));
                } else if (diffTime > 10000) {
                    activity.runOnUiThread((() -> tvMsg.setText("人数过多，请稍候...")));
                }
            }
        };
        pollTimer.schedule(task, 0, 1000);
        loadingDialog.show();
    }

    private void dismissProgress() {
        // Both checks allow this to be called when showOrderProgress never ran. Timer.cancel also
        // stops the pending repeats.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showAlterDialog(AlterInfo alterInfo) {
        if (alterInfo != null) {
            final String code = alterInfo.getCode();
            final String content = alterInfo.getContent();
            // For "3001" and "3003" the schedule is reset when the dialog is dismissed, whichever
            // way it closes.
            if (TextUtils.equals("3001", code) || TextUtils.equals("3003", code)) {
                DialogPlus dialog = DialogUtils.showOneButtonDialog(activity, content, "我知道了",
                        false, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View v) {
                                if (v.getId() == R.id.tv_ok) {
                                    dialog.dismiss();
                                }
                            }
                        }, new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                resetSchedule(code);
                            }
                        });
                TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
                tvContent.setTextSize(13f);
                dialog.show();
            } else if (TextUtils.equals("3002", code) || TextUtils.equals("3021", code)) {
                DialogPlus dialog = DialogUtils.showTwoButtonDialog(activity, "", content, "原价下单", "查看订单", false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        int id = v.getId();
                        if (id == R.id.tv_ok) {
                            dialog.dismiss();
                            resetSchedule(code);
                        } else if (id == R.id.tv_cancel) {
                            dialog.dismiss();
                            MainActivityHelperService mainActivityService = (MainActivityHelperService) ArouterUtils.INSTANCE.getRouter()
                                    .build("/app/sMainActivityHelper").navigation();
                            mainActivityService.openSplash(activity);
                        }
                    }
                }, null);
                dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_content).setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_18), 0, 0);
                dialog.show();
            } else {
                ToastUtils.showErrorToast(content);
            }
        }
    }

    /**
     * Clearing scheduleId drops schedule_id from every later request. initData then reloads
     * coupons and confirm info without it, and the code is broadcast as the event data.
     */
    private void resetSchedule(String code) {
        scheduleId = "";
        initData();
        postKillEndEvent(code);
    }


    private void reportGrasp(final String orderId) {
        // The app list is uploaded only when the confirm info marks is_grasp as 1.
        if (orderConfirmInfo != null && orderConfirmInfo.is_grasp() == 1) {
            DeviceInfoUploader.instance.uploadAppList(orderId);
        }
    }

    private void openTipsPage(View v) {
        if (orderConfirmInfo != null) {
            TipsInfo tipsInfo = orderConfirmInfo.getTips_info();
            if (tipsInfo != null) {
                // Only tips_type 1 opens a page. Any other type does nothing on tap.
                if (tipsInfo.getTips_type() == 1) {
                    ArouterUtils.INSTANCE.getRouter().build("/app/activityPage")
                            .withString("title", tipsInfo.getLink_page_title())
                            .withString("url", tipsInfo.getTips_link()).navigation();
                }
            }
        }
    }

    private void openAddressPage(View v) {
        ArouterUtils.INSTANCE.getRouter().build("/Address/aAddressActivity")
                .withString("pageTitle", "填写收货人信息")
                .withString("nameTitle", "收货人")
                .withString("phoneTitle", "联系电话")
                .withString("addressTitle", "收货地址")
                .withString("provinceTitle", provinceName)
                .withInt("provinceId", Integer.parseInt(StringUtils.isEmpty(provinceId) ? "0" : provinceId))
                .withString("cityTitle", cityName)
                .withInt("cityId", Integer.parseInt(StringUtils.isEmpty(deliveryCityId) ? "0" : deliveryCityId))
                .withString("addressContent", provinceName + cityName)
                .withString("biz_type", AddressBizType.SHORT_RENT)
                .withString("type", "1")
                .navigation();
    }

    private boolean isAddressFilled() {
        boolean isFilled = false;
        OrderConfirmInfo confirmInfo = getOrderConfirmInfo();
        if (confirmInfo != null) {
            DeliveryInfo deliveryInfo = confirmInfo.getAddress_info();
            if (deliveryInfo != null) {
                String address = deliveryInfo.getUser_address();
                isFilled = StringUtils.isNotEmpty(address);
            }
        }
        return isFilled;
    }

    public OrderConfirmInfo getOrderConfirmInfo() {
        return orderConfirmInfo;
    }

    /**
     * This joins the ids with commas and no trailing comma, so ["a", "b"] becomes "a,b". An empty
     * list gives "", which callers treat as no coupons.
     */
    public String getSelectedCouponIds() {
        StringBuilder couponIds = new StringBuilder();
        if (ListUtils.isNotEmpty(selectedCouponIds)) {
            for (int i = 0; i < selectedCouponIds.size(); i++) {
                String id = selectedCouponIds.get(i);
                if (i != (selectedCouponIds.size() - 1)) {
                    couponIds.append(id).append(",");
                } else {
                    couponIds.append(id);
                }
            }
        }
        return couponIds.toString();
    }

    /**
     * This uses the same joining rule as getSelectedCouponIds, applied to the user coupon numbers
     * sent as user_coupon_nums.
     */
    public String getSelectedUserCouponNums() {
        StringBuilder uIds = new StringBuilder();
        if (ListUtils.isNotEmpty(selectedUserCouponNums)) {
            for (int i = 0; i < selectedUserCouponNums.size(); i++) {
                String id = selectedUserCouponNums.get(i);
                if (i != (selectedUserCouponNums.size() - 1)) {
                    uIds.append(id).append(",");
                } else {
                    uIds.append(id);
                }
            }
        }
        return uIds.toString();
    }

    private void postKillEndEvent(String eventData) {
        EventBusBean ebItemRefresh = new EventBusBean();
        ebItemRefresh.setEvent("eb_short_kill_end");
        ebItemRefresh.setData(eventData);
        EventBus.getDefault().post(ebItemRefresh);
    }
}
