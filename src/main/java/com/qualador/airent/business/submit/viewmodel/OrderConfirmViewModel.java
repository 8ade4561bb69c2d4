/*
 * Drives a long-term rental order-confirmation screen: it loads order data, coupon choices, pay
 * details and overdue-handling text; tracks which coupons are picked; and submits the order, then
 * polls until an order number comes back. Opening the screen fires three requests in parallel, and
 * the coupon request chains into a pay-detail request so prices follow the picked coupons. The
 * picked coupons live in two id lists; applyCouponSelection rebuilds them from the checked flags
 * on a Coupon response. Placing an order requires a delivery address and a checked agreement. The
 * apply number it returns starts a status poll, paced by the server's interval, that ends by
 * routing to the payment-type screen or showing a server alert.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.business.submit.OrderConfirmActivity;
import com.qualador.airent.business.submit.adapter.CouponListAdapterV2;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.submit.AlterInfo;
import com.qualador.airent.model.submit.CommonCoupon;
import com.qualador.airent.model.submit.Coupon;
import com.qualador.airent.model.submit.CouponSection;
import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.ItemInfo;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.MyPriceInfo;
import com.qualador.airent.model.submit.NewTextData;
import com.qualador.airent.model.submit.OrderApplyInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.PlaceOrderDetailInfo;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.airent.model.submit.PhoneNumPackageInfo;
import com.qualador.airent.model.submit.TipsInfo;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.NumberFormatUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.alipay.deviceid.module.binding.AnalyticsEvents;
import com.alipay.deviceid.module.binding.AddressBizType;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Binds one OrderConfirmActivity through the inherited activity2 reference, which every request,
 * dialog and callback here uses.
 */
public class OrderConfirmViewModel extends ActivityViewModel<OrderConfirmActivity> {


    /**
     * The product and period fields start as empty strings, so bound views show blank text rather
     * than a null before data arrives.
     */
    public ObservableField<String> productName = new ObservableField<>("");
    public ObservableField<String> productModel = new ObservableField<>("");
    public ObservableField<String> productColor = new ObservableField<>("");
    public ObservableField<String> productPrice = new ObservableField<>("");
    public ObservableField<String> rentPeriod = new ObservableField<>("");
    public ObservableField<String> deliveryTime = new ObservableField<>("");

    /**
     * Deposit and monthly rent start with no value, unlike the product fields above.
     */
    public ObservableField<String> deposit = new ObservableField<>();
    public ObservableField<String> monthlyRent = new ObservableField<>();

    public ObservableField<String> couponLabel = new ObservableField<>("");//优惠券label
    /**
     * Holds the coupon discount total as text. applyCouponSelection writes it, and the coupon
     * dialog seeds its running total from it.
     */
    public ObservableField<String> couponAmount = new ObservableField<>("0");
    /**
     * Mirrors selectedCouponIds.size() after each applyCouponSelection call, so a layout can bind
     * the count directly.
     */
    public ObservableInt selectedCouponCount = new ObservableInt(0);//选中优惠券个数
    /**
     * Running saving shown inside the coupon dialog as "(共省X)". It is parsed with Float.parseFloat
     * on each tap, so it must always hold numeric text.
     */
    public ObservableField<String> savedAmount = new ObservableField<>("0");
    /**
     * True when the coupons came from the dialog submit, or from the initial load with at least
     * one coupon checked; false when the coupon response is null.
     */
    public ObservableBoolean hasCouponApplied = new ObservableBoolean(false);

    /**
     * Turns true only once a non-null pay detail has loaded, which gates views that need
     * payDetail.
     */
    public ObservableBoolean dataLoaded = new ObservableBoolean(false);

    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();

    //协议勾选状态
    public ObservableBoolean agreementChecked = new ObservableBoolean(false);
    /**
     * Agreement mode from the server; type 2 also means the box starts checked. The initial value
     * of 1 applies until order info arrives.
     */
    public ObservableField<Integer> agreementType = new ObservableField<>(1);

    /**
     * Set from the overdue-handling response; it stays null if that request fails or returns
     * nothing.
     */
    public ObservableField<ExpireDisposeData> expireData = new ObservableField<>(null);

    /**
     * Latest order-confirmation response. Its other_info vas_list has already been replaced by
     * mergeVasList when it is stored.
     */
    private OrderConfirmInfo orderConfirmInfo = null;
    /**
     * Pay breakdown from the latest fetchPayDetail; getServiceItems and getMonthRentItems read it
     * and return null until it arrives.
     */
    private PlaceOrderDetailInfo payDetail;
    /**
     * Coupon response whose checked flags define the current selection, either from the initial
     * load or from the dialog submit.
     */
    private Coupon selectedCoupon = null;

    //选中的优惠券coupon_ids
    private ArrayList<String> selectedCouponIds = new ArrayList<>();
    //选中的user_coupon_nums
    private ArrayList<String> selectedUserCouponNums = new ArrayList<>();

    /**
     * Apply number from the order-apply call; pollOrderStatus stops and closes the loading dialog
     * if it is empty.
     */
    private String applyNo;
    /**
     * Order number from the poll result. It stays null until an order succeeds, and
     * confirmTradeLong sends it.
     */
    private String orderNo;

    /**
     * Runs only the once-a-second loading-text update; the status poll itself is scheduled on the
     * application Handler.
     */
    private Timer orderPollTimer;
    /**
     * The wait dialog shown during polling; dismissSubmitLoading closes it and cancels the timer.
     */
    private DialogPlus submitDialog;

    /**
     * Value-added service id passed to the coupon, order-info, pay-detail and apply requests when
     * it is non-empty.
     */
    private String vasId;
    /**
     * Rent id, sent as rent_id to the coupon list and as contract_product_id elsewhere.
     */
    private int rentId;
    /**
     * Schedule id; it is not final because alert dialogs clear it to "" before reloading, so later
     * requests leave it out and success skips the flash-sale dialog.
     */
    private String scheduleId;

    /**
     * Takes the three request keys that every fetch in this class reuses; empty vasId and
     * scheduleId are simply left out of the requests.
     */
    public OrderConfirmViewModel(String vasId, int rentId, String scheduleId) {
        this.vasId = vasId;
        this.rentId = rentId;
        this.scheduleId = scheduleId;
    }


    /**
     * Opens the tips link in the in-app browser, handled by onTipsClick.
     */
    public ConditionalActionImpl<View> tipsClickCommand = new
            ConditionalActionImpl<>(this::onTipsClick);

    /**
     * Routes with ARouter to the address entry page, passing the page labels, type "1" and the
     * long-rent business type.
     */
    public ConditionalActionImpl<View> addressClickCommand = new
            ConditionalActionImpl<>(new Action1<View>() {
                @Override
                public void call(View view) {
                    ArouterUtils.INSTANCE
                            .getRouter()
                            .build("/Address/aAddressActivity")
                            .withString("pageTitle", "填写收货人信息")
                            .withString("nameTitle", "收货人")
                            .withString("addressTitle", "收货城市")
                            .withString("phoneTitle", "联系电话")
                            .withString("type", "1")
                            .withString("biz_type", AddressBizType.LONG_RENT)
                            .navigation();
                }
            });

    /**
     * Shows the phone-number package's name and description in a one-button dialog when order info
     * and package info both exist; the tracking event is logged either way.
     */
    public ConditionalActionImpl<View> packageDetailClickCommand = new
            ConditionalActionImpl<>(new Action1<View>() {
                @Override
                public void call(View view) {
                    //查看套餐详情
                    OrderConfirmInfo orderConfirmInfo = getOrderConfirmInfo();
                    if (orderConfirmInfo != null) {
                        PhoneNumPackageInfo package_info = orderConfirmInfo.getPackage_info();
                        if (package_info != null) {
                            DialogUtils.showOneButtonTitleDialog(activity2,
                                    package_info.getName(),
                                    package_info.getDesc(),
                                    "我知道了",
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(DialogPlus dialog, View view) {
                                            if (view.getId() == R.id.tv_ok) {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                        }
                    }
                    // Logged outside the null checks, so a tap is tracked even when no package
                    // dialog appears.
                    TrackingUtils.INSTANCE.logScreenWithParam("SubmitOrder", "TariffPackageDetails");

                }
            });

    /**
     * Fetches a fresh coupon list for the picker (scenes "2") together with the current selection,
     * then shows it in a bottom sheet. The picked coupons only take effect when the sheet's submit
     * button is pressed.
     */
    public ConditionalActionImpl<View> couponClickCommand = new
            ConditionalActionImpl<>(new Action1<View>() {
                @Override
                public void call(View view) {
                    // A failed request closes this progress dialog in handleError.
                    activity2.showProgressDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("scenes", "2");
                    params.put("rent_id", rentId + "");
                    params.put("is_change_trade", "0");
                    params.put("new_version", "1");
                    // The comma-joined ids of the current selection, for example "a,b", or "" when
                    // nothing is selected.
                    params.put("coupon_ids", getSelectedCouponIds());//已经选中的优惠券ids
                    if (StringUtils.isNotEmpty(vasId)) {
                        params.put("vars_ids", vasId);
                    }
                    getApi()
                            .getCouponList(params)
                            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity2))
                            .subscribe(
                                    coupon -> showCouponList("2", coupon),
                                    e -> handleError(e)
                            );
                }

                // The new Coupon's CommonCoupon objects are shared by the sections and the
                // adapter, so tapping a row changes their checked flags directly. Submitting
                // stores this response as selectedCoupon and lets applyCouponSelection rebuild the
                // ids from those flags. Closing the sheet without submitting leaves the earlier
                // selectedCoupon untouched.
                private void showCouponList(String clickFlag, Coupon coupon) {
                    if (coupon != null) {
                        // A local copy of the current ids used only inside the sheet; it is never
                        // copied back to selectedCouponIds.
                        final ArrayList<String> checkedCouponIds = new ArrayList<>();
                        for (String id : selectedCouponIds) {//记录当前选中的优惠券
                            checkedCouponIds.add(id);
                        }
                        // The sheet's running total starts from the confirmed discount. For
                        // example, a couponAmount of "15" shows "(共省15)".
                        savedAmount.set(couponAmount.get());
                        View view = View.inflate(activity2, R.layout.layout_coupon_list, null);
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        TextView tv_submit = view.findViewById(R.id.tv_submit);
                        tv_submit.setText("(共省" + savedAmount.get() + ")");
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
                        // Builds a flat list of a header row, then item rows, for each coupon
                        // group.
                        ArrayList<CouponSection> couponSections = buildCouponSections(coupon);
                        CouponListAdapterV2 couponListAdapter = new CouponListAdapterV2(R.layout.item_coupon_list_v2,
                                R.layout.layout_coupon_header, couponSections);
                        // Adds a blank footer, 1 px wide and qb_px_80 tall, after the last coupon
                        // row.
                        View footerView = new View(recyclerView.getContext());
                        footerView.setLayoutParams(new AbsListView.LayoutParams(1, activity2.getResources().getDimensionPixelOffset(R.dimen.qb_px_80)));
                        couponListAdapter.addFooterView(footerView);
                        recyclerView.setAdapter(couponListAdapter);
                        // Header rows are ignored. Tapping a checked coupon unchecks it and
                        // subtracts its amount. Tapping an unchecked one first clears every coupon
                        // that shares its type_desc, then checks it, so at most one coupon per
                        // type stays picked.
                        couponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (adapter != null) {
                                    ArrayList<CouponSection> sections = (ArrayList<CouponSection>) adapter.getData();
                                    if (ListUtils.isNotEmpty(sections)) {
                                        CouponSection couponSection = sections.get(position);
                                        if (!couponSection.isHeader) {
                                            CommonCoupon couponInfo = couponSection.t;
                                            // Unchecking: if savedAmount is "15" and this coupon's
                                            // total is 5, the label becomes the formatted value of
                                            // 10.
                                            if (TextUtils.equals("1", couponInfo.getChecked())) {
                                                couponInfo.setChecked("0");
                                                checkedCouponIds.remove(couponInfo.getId());
                                                MyPriceInfo priceInfo = couponInfo.getPriceInfo();
                                                if (priceInfo != null) {
                                                    String freight = NumberFormatUtils.formatTwoDecimals(Float.parseFloat(savedAmount.get()) - priceInfo.getCouponTotalAmount());
                                                    savedAmount.set(freight);
                                                    tv_submit.setText("(共省" + freight + ")");
                                                }
                                            } else {
                                                // Header rows carry a null coupon, which the null
                                                // check below skips, so only item rows sharing this
                                                // type_desc are cleared.
                                                String type_desc = couponInfo.getType_desc();
                                                for (int i = 0; i < sections.size(); i++) {
                                                    CouponSection section = sections.get(i);
                                                    if (section != null) {
                                                        CommonCoupon commonCoupon = section.t;
                                                        // Only coupons still in the local list have their
                                                        // amount subtracted, which keeps an unchecked
                                                        // same-type coupon from being subtracted twice.
                                                        if (commonCoupon != null && TextUtils.equals(type_desc, commonCoupon.getType_desc())) {
                                                            commonCoupon.setChecked("0");
                                                            String id = commonCoupon.getId();
                                                            if (checkedCouponIds.contains(id)) {
                                                                checkedCouponIds.remove(id);
                                                                MyPriceInfo priceInfo = commonCoupon.getPriceInfo();
                                                                if (priceInfo != null) {
                                                                    savedAmount.set(NumberFormatUtils.formatTwoDecimals(Float.parseFloat(savedAmount.get()) - priceInfo.getCouponTotalAmount()));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Checking: after same-type coupons are cleared (for
                                                // example 15 minus 5 gives 10), this coupon's amount
                                                // is added (10 plus 8 gives 18) and the label shows
                                                // the result.
                                                checkedCouponIds.add(couponInfo.getId());
                                                couponInfo.setChecked("1");
                                                MyPriceInfo priceInfo = couponInfo.getPriceInfo();
                                                if (priceInfo != null) {
                                                    String freight = NumberFormatUtils.formatTwoDecimals(Float.parseFloat(savedAmount.get()) + priceInfo.getCouponTotalAmount());
                                                    savedAmount.set(freight);
                                                    tv_submit.setText("(共省" + freight + ")");
                                                }
                                            }
                                            // Redraws all rows, because other rows of the same
                                            // type may have been unchecked.
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                        // The close view only dismisses the sheet; the picks are not applied.
                        final DialogPlus dialog = DialogUtils.showBottomViewDialog(activity2, view, "可用优惠券", (dia, vie) -> {
                            if (vie.getId() == R.id.tv_colse) {
                                dia.dismiss();
                            }
                        });
                        dialog.show();
                        // Submitting applies the picked flags as clickFlag "2", which always sets
                        // hasCouponApplied, then reloads the pay detail with the new ids. The
                        // throttle limits repeated taps.
                        ClickThrottle.INSTANCE.setThrottledClickListener(view.findViewById(R.id.ll_submit), new Action1<View>() {
                            @Override
                            public void call(View view) {
                                selectedCoupon = coupon;
                                applyCouponSelection(selectedCoupon, clickFlag);
                                fetchPayDetail();
                                dialog.dismiss();
                            }
                        });


                    }
                }

                private void handleError(Throwable e) {
                    activity2.dismissProgressDialog();
                    AppUtils.logActivityError(activity2, e);
                }
            });

    public ConditionalActionImpl<View> placeOrderClickCommand = new
            ConditionalActionImpl<>(this::onPlaceOrderClick);


    /**
     * Starts agreement tracking on the checkbox field, then loads everything.
     */
    @Override
    public void initViews() {
        TrackingUtils.INSTANCE.onAgreementChecked(agreementChecked);
        loadOrderData();
    }

    @Override
    public void initData() {
    }

    /**
     * The three requests run independently; only the coupon request chains into fetchPayDetail.
     * This method also runs again after an alert dialog clears scheduleId.
     */
    private void loadOrderData() {
        if (activity2 != null) {
            fetchCoupons();
            fetchOrderConfirm();
            fetchExpireDispose();

        }
    }

    /**
     * 获取订单确认信息
     * 包括其他信息，基础收获信息，增值服务列表
     */
    private void fetchOrderConfirm() {
        // trade_type "1" and an empty old_trade_no are always sent; schedule and service ids are
        // added only when present.
        Map<String, String> params = new HashMap<>();
        params.put("contract_product_id", rentId + "");
        params.put("trade_type", "1");
        params.put("old_trade_no", "");
        if (StringUtils.isNotEmpty(scheduleId)) {
            params.put("schedule_id", scheduleId);
        }
        if (StringUtils.isNotEmpty(vasId)) {
            params.put("vas_id", vasId);
        }

        // Adds the cached phone number and package id only in the phone_number_bj flow.
        fillSelectedPhoneParams(params);


        // Results go to onOrderConfirmLoaded; errors are only logged.
        getApi()
                .getStaticPayOrder(params)
                .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(activity2))
                .subscribe(
                        orderConfirm -> onOrderConfirmLoaded(orderConfirm),
                        e -> onOrderConfirmError(e)
                );
    }

    /**
     * Stores the response, moves the lease-price services into the vas list, sets up the agreement
     * box, then lets the activity build its views. A null response changes nothing.
     */
    private void onOrderConfirmLoaded(OrderConfirmInfo orderConfirm) {
        if (orderConfirm != null) {
            orderConfirmInfo = orderConfirm;
            // Runs before onAfterInit, so the activity sees the merged list.
            mergeVasList(orderConfirmInfo);

            // With no agreements, the box is pre-checked and type is 2, so ordering is not
            // blocked. Otherwise, when agreement_act is present, the box is checked only if its
            // type is 2; when it is absent, both fields keep their values.
            if (ListUtils.isEmpty(orderConfirmInfo.getOther_info().getAgreement_info())) {
                //协议数据为空
                agreementChecked.set(true);
                agreementType.set(2);

            } else if (orderConfirmInfo.getAgreement_act() != null){
                //协议勾选状态
                agreementChecked.set(orderConfirmInfo.getAgreement_act().getType() == 2);
                agreementType.set(orderConfirmInfo.getAgreement_act().getType());
            }

            // Called only after the fields above are set.
            activity2.onAfterInit();;
        }
    }

    private void onOrderConfirmError(Throwable e) {
        AppUtils.logActivityError(activity2, e);
    }

    /**
     * phone_number_bj 流程时，填充缓存中选中的号码和套餐id
     */
    private void fillSelectedPhoneParams(Map<String, String> params) {
        // Both values come from app preferences that an earlier screen fills; empty values are not
        // sent.
        if (params != null && isPhoneBjFlow()) {
            String phoneNum = AppApplication.getAppPreferences().getString("sp_selected_phone_num", "");
            String vasId = AppApplication.getAppPreferences().getString("sp_selected_vas_id", "");
            if (StringUtils.isNotEmpty(phoneNum)) {
                params.put("phone_number", phoneNum);
            }
            if (StringUtils.isNotEmpty(vasId)) {
                params.put("choose_package_id", vasId);
            }
        }
    }

    /**
     * 获取优惠券信息
     */
    private void fetchCoupons() {
        // Opens a progress dialog for the initial coupon load; onCouponsError closes it on
        // failure.
        activity2.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("scenes", "1");
        params.put("rent_id", rentId + "");
        params.put("is_change_trade", "0");
        params.put("new_version", "1");

        if (StringUtils.isNotEmpty(scheduleId)) {
            params.put("schedule_id", scheduleId);
        }
        if (StringUtils.isNotEmpty(vasId)) {
            params.put("vars_ids", vasId);
        }
        // Uses scenes "1" and no coupon_ids, so the checked flags in the response form the default
        // selection.
        getApi()
                .getCouponList(params)
                .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(activity2))
                .subscribe(
                        coupon -> onCouponsLoaded("1", coupon),
                        e -> onCouponsError(e)
                );
    }
    /**
     * Treats the server's checked coupons as the selection (clickFlag "1"), then fetches prices
     * for them. This path also runs after a failed coupon check on submit.
     */
    private void onCouponsLoaded(String clickFlag, Coupon coupon) {
        selectedCoupon = coupon;
        applyCouponSelection(selectedCoupon, clickFlag);
        fetchPayDetail();
    }
    private void onCouponsError(Throwable e) {
        activity2.dismissProgressDialog();
        AppUtils.logActivityError(activity2, e);
    }
    /**
     * 获取支付明细，更新订单信息
     */
    private void fetchPayDetail() {
        // Must run after applyCouponSelection, because it reads selectedCouponIds.
        Map<String, String> params = new HashMap<>();
        params.put("contract_product_id", rentId + "");
        // An empty selection sends coupon_ids as "".
        params.put("coupon_ids", getSelectedCouponIds());
        if (StringUtils.isNotEmpty(scheduleId)) {
            params.put("schedule_id", scheduleId);
        }
        if (StringUtils.isNotEmpty(vasId)) {
            params.put("vas_id", vasId);
        }
        getApi()
                .getMarketingPlaceOrderDetail(params)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity2))
                .subscribe(
                        payDetail -> onPayDetailLoaded(payDetail),
                        e -> onPayDetailError(e)
                );
    }

    /**
     * A null response leaves payDetail and dataLoaded unchanged.
     */
    private void onPayDetailLoaded(PlaceOrderDetailInfo payDetail) {
        if (payDetail != null) {
            this.payDetail = payDetail;
            activity2.initStatusBar();
            dataLoaded.set(true);
        }
    }
    private void onPayDetailError(Throwable e) {
        AppUtils.logActivityError(activity2, e);
    }

    /**
     * 获取逾期处理数据
     */
    private void fetchExpireDispose() {
        // Loads the overdue-handling message by rent id; errors go to AppUtils.reportError.
        getApi()
                .getReplaceConfirmMessage(rentId + "")
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity2))
                .subscribe(
                        payText -> onExpireDataLoaded(payText),
                        AppUtils::reportError
                );
    }

    /**
     * A null result is ignored, so the sub content is never shown empty.
     */
    private void onExpireDataLoaded(ExpireDisposeData data) {
        if (data != null) {
            expireData.set(data);
            activity2.showSubContent(data);
        }
    }

    /**
     * Sends the agreement box state for orderNo ("1" checked, "2" unchecked) and undoes the local
     * toggle if the call fails or does not report success.
     */
    public void confirmTradeLong() {
        getApi().saveUserCheckAction(orderNo, agreementChecked.get() ? "1" : "2", "confirmTradeLong")
                .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(activity2))
                .subscribe(new RequestSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // A response without "success" set to true counts as failure.
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {

                        } else {
                            // Flipping back undoes the toggle made before this call, so the box
                            // matches the server again.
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

    /**
     * Only tips_type 1 opens the link page; other types, or missing order, other or tips info, do
     * nothing.
     */
    private void onTipsClick(View view) {
        if (orderConfirmInfo != null) {
            OtherInfo other_info = getOtherInfo();
            if (other_info != null) {
                TipsInfo tipsInfo = other_info.getTips_info();
                if (tipsInfo != null) {
                    if (tipsInfo.getTips_type() == 1) {
                        BrowserActivity.start3(activity2, tipsInfo.getLink_page_title(), tipsInfo.getTips_link());
                    }
                }
            }
        }
    }

    /**
     * Group order is rent, fast shipping, repair, then parts fit. For example, rent [A, B] and
     * fast [C] give [header(A), A, B, header(C), C]. A header takes its title from its group's
     * first coupon and holds a null coupon.
     */
    private ArrayList<CouponSection> buildCouponSections(Coupon coupon) {
        ArrayList<CouponSection> sections = new ArrayList<>();
        if (coupon != null) {
            ArrayList<CommonCoupon> fast = coupon.getFastShipping();
            ArrayList<CommonCoupon> fit = coupon.getPartsFit();
            ArrayList<CommonCoupon> rent = coupon.getRentDiscount();
            ArrayList<CommonCoupon> repair = coupon.getRepairDiscount();
            if (ListUtils.isNotEmpty(rent)) {
                for (int i = 0; i < rent.size(); i++) {
                    CommonCoupon couponInfo = rent.get(i);
                    if (i == 0) {
                        sections.add(new CouponSection(true, couponInfo.getType_desc(), null));
                    }
                    sections.add(new CouponSection(false, "", couponInfo));

                }
            }
            if (ListUtils.isNotEmpty(fast)) {
                for (int i = 0; i < fast.size(); i++) {
                    CommonCoupon couponInfo = fast.get(i);
                    if (i == 0) {
                        sections.add(new CouponSection(true, couponInfo.getType_desc(), null));
                    }
                    sections.add(new CouponSection(false, "", couponInfo));
                }
            }
            if (ListUtils.isNotEmpty(repair)) {
                for (int i = 0; i < repair.size(); i++) {
                    CommonCoupon couponInfo = repair.get(i);
                    if (i == 0) {
                        sections.add(new CouponSection(true, couponInfo.getType_desc(), null));
                    }
                    sections.add(new CouponSection(false, "", couponInfo));
                }
            }
            if (ListUtils.isNotEmpty(fit)) {
                for (int i = 0; i < fit.size(); i++) {
                    CommonCoupon couponInfo = fit.get(i);
                    if (i == 0) {
                        sections.add(new CouponSection(true, couponInfo.getType_desc(), null));
                    }
                    sections.add(new CouponSection(false, "", couponInfo));
                }
            }
        }
        return sections;
    }

    /**
     * 下单点击事件
     */
    private void onPlaceOrderClick(View view) {
        // Both tracking events are logged before validation, so rejected taps are counted too.
        TrackingUtils.INSTANCE.logScreenWithParam("Submission", "Placeorder");
        //热云事件
        Tracking.setEvent("event_5");
        // Address is checked first; the agreement message and scroll to the agreement appear only
        // when the address is present.
        if (!isAddressValid()) {
            ToastUtils.showMessage("填写收货人信息");
        } else if (!agreementChecked.get()) {
            ToastUtils.showMessage("请阅读并勾选协议");
            activity2.scrollToBottom();
        } else {
            if (activity2 != null) {
                activity2.showProgressDialog();
                Map<String, String> params = new HashMap<>();
                params.put("contract_product_id", rentId + "");
                // coop_no and coupon_ids are both sent as the same comma-joined id string.
                params.put("coop_no", getSelectedCouponIds());
                params.put("coupon_ids", getSelectedCouponIds());
                // The user coupon numbers are joined the same way, in the order
                // applyCouponSelection found them.
                params.put("user_coupon_nums", getSelectedUserCouponNums());
                if (StringUtils.isNotEmpty(scheduleId)) {
                    params.put("schedule_id", scheduleId);
                }
                if (StringUtils.isNotEmpty(vasId)) {
                    params.put("vas_id", vasId);
                }
                // Sent only when a phone number is cached; see buildVasParams.
                String vasParams = buildVasParams();
                if (StringUtils.isNotEmpty(vasParams)) {
                    params.put("vas_params", vasParams);
                }
                getApi()
                        .getOrderApply(params)
                        .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity2))
                        .subscribe(
                                applyInfo -> onApplyResult(applyInfo),
                                e -> onPlaceOrderError(e)
                        );
            }

        }
    }

    /**
     * The server alert takes priority. Without it, a non-empty apply number starts polling if the
     * coupons passed the check; otherwise the error is shown and coupons are reloaded, which
     * rebuilds the selection and the price.
     */
    private void onApplyResult(OrderApplyInfo applyInfo) {
        if (applyInfo != null) {
            if (applyInfo.is_show_alter()) {
                showAlterDialog(applyInfo.getAlter_info());
            } else {
                applyNo = applyInfo.getApply_no();
                // An empty apply number ends the flow with no message and no polling.
                if (StringUtils.isNotEmpty(applyNo)) {
                    // 校验优惠券是否成功
                    if (applyInfo.is_validate_coupon()) {
                        //开始轮询订单状态
                        showSubmitLoading();
                        pollOrderStatus();
                    } else {
                        //优惠券不可用
                        ToastUtils.showErrorToast(applyInfo.getValidate_msg());
                        //重新拉取优惠券列表
                        fetchCoupons();
                    }
                }

            }
        }
    }

    private void onPlaceOrderError(Throwable e) {
        AppUtils.logActivityError(activity2, e);
    }
    /**
     * Shows a non-cancelable wait dialog whose text changes with elapsed time: at 5000 ms the
     * timer sets "下单中，请稍候...", and at 12000 ms it sets "人数过多，请稍候...". Under 3000 ms the text set
     * by the wait dialog stays.
     */
    private void showSubmitLoading() {
        submitDialog = DialogUtils.showWaitDialog(activity2, "", false, null, null);
        final TextView msgView = (TextView) submitDialog.findViewById(R.id.tv_msg);
        // Elapsed time is measured from when this dialog is created, not from when the apply
        // request was sent.
        final long startTime = System.currentTimeMillis();
        // A new Timer is made on each call; dismissSubmitLoading cancels only the one stored last.
        orderPollTimer = new Timer();
        TimerTask orderPollTask = new TimerTask() {
            @Override
            public void run() {
                long time = System.currentTimeMillis() - startTime;
                // TimerTask runs on the timer's own thread, so text changes are posted to the UI
                // thread.
                if (time >= 3000 && time <= 10000) {
                    //3~10秒下单中
                    ((OrderConfirmActivity)activity2).runOnUiThread(() -> {
                        msgView.setText("下单中，请稍候...");
                    });
                } else if (time > 10000){
                    //大于10秒人数过多
                    ((OrderConfirmActivity)activity2).runOnUiThread(() -> {
                        msgView.setText("人数过多，请稍候...");
                    });
                }
            }
        };
        // Runs immediately, then every 1000 ms, until the timer is cancelled.
        orderPollTimer.schedule(orderPollTask, 0, 1000);
        submitDialog.show();
    }
    /**
     * Both checks handle the case where the loading dialog was never shown.
     */
    private void dismissSubmitLoading() {
        if (orderPollTimer != null) {
            orderPollTimer.cancel();
        }
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }
    /**
     * Chooses a dialog by alert code: 3001 and 3003 show a notice that reloads the order when
     * dismissed; 3002 offers reloading the order or opening the user center; any other code shows
     * its content as a toast. A null alert does nothing.
     */
    private void showAlterDialog(AlterInfo alterInfo) {
        if (alterInfo != null) {
            String code = alterInfo.getCode();
            String content = alterInfo.getContent();
            // The dialog cannot be cancelled, so the reload on dismiss only happens through the
            // button.
            if (TextUtils.equals("3001", code) || TextUtils.equals("3003", code)) {
                DialogPlus dialog = DialogUtils.showOneButtonDialog(activity2, content, "我知道了", false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_ok) {
                            dialog.dismiss();
                        }
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Clears the schedule id before reloading, so all three requests run again
                        // without schedule_id.
                        scheduleId = "";
                        loadOrderData();
                    }
                });
                ((TextView) dialog.findViewById(R.id.tv_content)).setTextSize(13.0f);
                dialog.show();
            }  else if (TextUtils.equals("3002", code)) {
                // tv_ok ("原价下单") reloads without the schedule id; tv_cancel ("查看订单") opens the
                // user center.
                DialogPlus dialog = DialogUtils.showTwoButtonDialog(activity2, "", content, "原价下单", "查看订单", false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.tv_ok) {
                            dialog.dismiss();
                            scheduleId = "";
                            loadOrderData();
                        } else if (id == R.id.tv_cancel) {
                            // Only closes the dialog and routes away; the order data is not
                            // reloaded.
                            dialog.dismiss();
                            Navigator.INSTANCE.openUserCenter(activity2);
                        }
                    }
                }, null);
                dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_content).setPadding(0, activity2.getResources().getDimensionPixelOffset(R.dimen.qb_px_18), 0, 0);
                dialog.show();
            } else {
                // Unknown codes get a toast with no reload.
                ToastUtils.showErrorToast(content);
            }
        }
    }


    /**
     * 轮询订单状态
     */
    private void pollOrderStatus() {
        // Sends one status request. Further polls are scheduled by onOrderStatusResult, so only
        // one request is pending at a time.
        if (StringUtils.isNotEmpty(applyNo)) {
            if (activity2 != null) {
                getApi()
                        .getMarketingOrderApplyResult(applyNo)
                        .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(activity2))
                        .subscribe(
                                orderInfo -> onOrderStatusResult(orderInfo),
                                e -> onPollError(e)
                        );
            } else {
                dismissSubmitLoading();
            }
        } else {
            dismissSubmitLoading();
        }
    }
    /**
     * An order number means success; otherwise an alert is shown, or another poll is scheduled, or
     * the loading dialog closes. A null result leaves the loading dialog open.
     */
    private void onOrderStatusResult(OrderApplyInfo orderInfo) {
        if (orderInfo != null) {
            // The number is stored before the check, so an empty value also overwrites orderNo.
            orderNo = orderInfo.getOrder_no();
            if (StringUtils.isNotEmpty(orderNo)) {
                dismissSubmitLoading();
                //如果为秒杀单，则下单成功后弹出提示框
                if (StringUtils.isNotEmpty(scheduleId)) {
                    // With a schedule id, the order counts as a flash sale. Success waits for the
                    // OK tap, using the server alert text if given, or else the built-in message.
                    AlterInfo alterInfo = orderInfo.getAlter_info();
                    String msg = alterInfo != null ? alterInfo.getContent() : "已成功抢到秒杀资格，请在30分钟内完成下单支付。";
                    DialogUtils.showOneButtonTitleDialog(activity2, "下单成功", msg, "我知道了", false, new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.tv_ok) {
                                onOrderSuccess(orderInfo);
                                dialog.dismiss();
                            }
                        }
                    }, null).show();
                } else {
                    onOrderSuccess(orderInfo);
                }
            } else {
                // The alert branch closes the loading dialog before showing the alert, so the two
                // dialogs never overlap.
                if (orderInfo.is_show_alter()) {
                    dismissSubmitLoading();
                    showAlterDialog(orderInfo.getAlter_info());
                } else {
                    //未停止，继续轮询
                    if (!orderInfo.getStop_tag()) {
                        // interval_time is in seconds: 2 becomes a 2000 ms delay before the next
                        // poll.
                        int period = orderInfo.getInterval_time();
                        if (period > 0) {
                            // Posted on the application Handler, so the next poll does not depend
                            // on the wait dialog's timer.
                            AppApplication.get().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollOrderStatus();
                                }
                            }, period * 1000);
                        } else {
                            // A stop tag, or an interval of 0 or less, ends polling without a
                            // message.
                            dismissSubmitLoading();
                        }
                    } else {
                        dismissSubmitLoading();
                    }
                }
            }
        }
    }
    private void onPollError(Throwable e) {
        dismissSubmitLoading();
        AppUtils.logActivityError(activity2, e);
    }

    private void onEmptyResult(String orderNo) {
    }
    /**
     * Clears the cached phone and flow selections before moving to the payment-type screen, so the
     * next order starts without them.
     */
    private void onOrderSuccess(OrderApplyInfo orderInfo) {
        if (orderInfo != null) {
            String order_no = orderInfo.getOrder_no();
            // Also clears the values that buildVasParams and isPhoneBjFlow read.
            AppApplication.getAppPreferences().put("sp_selected_phone_num", "");
            AppApplication.getAppPreferences().put("sp_selected_flow_code", "");
            AppApplication.getAppPreferences().put("sp_selected_vas_id", "");
            AppApplication.getAppPreferences().put("sp_selected_vas_id", false);
            onEmptyResult(order_no);
            TrackingUtils.INSTANCE.logScreenWithParam("Submission", "SubmitOrderSuccess");

            // Passes the order number as tradeNo, the contract number, and flag 1.
            ChoosePayTypeActivity.getRouter().build(RoutePaths.CHOOSE_PAY_TYPE)
                    .withString("tradeNo", order_no)
                    .withString("contract_no", orderInfo.getContract_no())
                    .withInt("flag", 1)
                    .navigation();
            // Reports the completed order to the ad tracker with the tracking user id.
            DeviceUtils.logGdtAction("COMPLETE_ORDER", "", UserPrefs.getTrackUserId(), order_no, "月租", "1", "");
            // JSON building can throw, so it is caught here and only a stack trace is printed.
            try {
                org.json.JSONObject attributes = new org.json.JSONObject();
                attributes.put("orderid", order_no);
                attributes.put("item", "months");
                attributes.put("amount", "1");
                AnalyticsEvents.track("complete_order", attributes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 合并租赁价格信息中的服务与其他信息中的增值服务列表
     */
    private void mergeVasList(OrderConfirmInfo orderInfo) {
        // Builds a new list: the service-fee item first, then the premium item, then the server's
        // own vas entries. It replaces other_info's list, so it should run once per response.
        if (orderInfo != null) {
            // 合并服务
            ArrayList<Vas> vasList = new ArrayList<>();
            // Each lease-price item is added only when its price text is non-empty, and carries
            // its line price as the last argument.
            final LeasePriceInfo leasePriceInfo = orderInfo.getLease_price_info();
            if (leasePriceInfo != null) {
                final String premium_price = leasePriceInfo.getPremium_price();
                final String line_premium_price = leasePriceInfo.getPremium_line_price();
                if (StringUtils.isNotEmpty(premium_price)) {
                    // Inserted at index 0, so an added service fee pushes this item to the second
                    // position.
                    vasList.add(0, new Vas("", leasePriceInfo.getPremium_name(), premium_price, "", "", line_premium_price));
                }
                final String ap_service_price = leasePriceInfo.getAp_service_price();
                final String linePrice = leasePriceInfo.getAp_service_line_price();
                if (StringUtils.isNotEmpty(ap_service_price)) {
                    // Inserted at the front, so it always comes before the premium item.
                    vasList.add(0, new Vas("", leasePriceInfo.getService_name(), ap_service_price, "", "",linePrice));
                }
            }
            // Without other_info the merged list is discarded.
            OtherInfo otherInfo = orderInfo.getOther_info();
            if (otherInfo != null) {
                ArrayList<Vas> tmpList = otherInfo.getVas_list();
                if (ListUtils.isNotEmpty(tmpList)) {
                    vasList.addAll(tmpList);
                }
                // Replaces the stored list, even with an empty one when nothing was found.
                otherInfo.setVas_list(vasList);
            }
        }
    }

    /**
     * 记录勾选的优惠券id和user_coupon_num，返回第一张勾选优惠券的金额
     */
    private float sumCouponDiscount(ArrayList<CommonCoupon> couponList) {
        // Adds each checked coupon's id and user coupon number to the shared lists, skipping
        // values already there. It returns the first checked coupon's total that has price info
        // and stops there. It returns 0 if no checked coupon has price info.
        if (ListUtils.isNotEmpty(couponList)) {
            for (CommonCoupon couponInfo : couponList) {
                if (couponInfo != null) {
                    if (TextUtils.equals("1", couponInfo.getChecked())) {
                        String id = couponInfo.getId();
                        // Contains checks keep ids unique when the same coupon appears in more
                        // than one group.
                        if (!selectedCouponIds.contains(id)) {
                            selectedCouponIds.add(id);
                        }
                        String nums = couponInfo.getUser_coupon_num();
                        if (!selectedUserCouponNums.contains(nums)) {
                            selectedUserCouponNums.add(nums);
                        }
                        // A checked coupon without price info is recorded but adds nothing, and
                        // the loop goes on.
                        MyPriceInfo priceInfo = couponInfo.getPriceInfo();
                        if (priceInfo != null) {
                            return priceInfo.getCouponTotalAmount();
                        }
                    }
                }

            }
        }
        return 0;
    }
    public OrderConfirmInfo getOrderConfirmInfo() {
        return orderConfirmInfo;
    }
    public OtherInfo getOtherInfo() {
        if (orderConfirmInfo != null) {
            return orderConfirmInfo.getOther_info();
        }
        return null;
    }


    /**
     * Clears both id lists, then refills them from the four groups' checked flags. It sums each
     * group's returned amount into couponAmount and sets the label and count. For example, fast
     * returns 5 and rent returns 10, so the label says 2 coupons and the amount is the formatted
     * 15.
     */
    private void applyCouponSelection(Coupon coupon, String clickFlag) {
        if (coupon != null) {
            // Clearing first means a later fetchPayDetail or order submit sends only this
            // response's checked coupons.
            selectedCouponIds.clear();
            selectedUserCouponNums.clear();
            float couponDiscount = 0.0f;
            ArrayList<CommonCoupon> fast = coupon.getFastShipping();
            ArrayList<CommonCoupon> fit = coupon.getPartsFit();
            ArrayList<CommonCoupon> rent = coupon.getRentDiscount();
            ArrayList<CommonCoupon> repair = coupon.getRepairDiscount();
            if (ListUtils.isNotEmpty(fast)) {
                couponDiscount += sumCouponDiscount(fast);
            }
            if (ListUtils.isNotEmpty(fit)) {
                couponDiscount += sumCouponDiscount(fit);
            }
            if (ListUtils.isNotEmpty(rent)) {
                couponDiscount += sumCouponDiscount(rent);
            }
            if (ListUtils.isNotEmpty(repair)) {
                couponDiscount += sumCouponDiscount(repair);
            }
            // For example, two ids give "优惠券（已选2张）", and none gives the plain "优惠券".
            if (selectedCouponIds.size() > 0) {
                couponLabel.set("优惠券（已选" + selectedCouponIds.size() + "张）");
            } else {
                couponLabel.set("优惠券");
            }
            selectedCouponCount.set(selectedCouponIds.size());
            couponAmount.set(NumberFormatUtils.formatTwoDecimals(couponDiscount));
            // clickFlag "1" is the initial load and needs at least one coupon; "2" is the dialog
            // submit and always counts as applied.
            hasCouponApplied.set((TextUtils.equals("1", clickFlag) && selectedCouponIds.size() > 0) || TextUtils.equals("2", clickFlag));
        } else {
            hasCouponApplied.set(false);
        }

    }
    /**
     * Joins ids with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty list
     * gives "".
     */
    public String getSelectedCouponIds() {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isNotEmpty(selectedCouponIds)) {
            for (int i = 0; i < selectedCouponIds.size(); i++) {
                String id = selectedCouponIds.get(i);
                if (i != selectedCouponIds.size() - 1) {
                    sb.append(id);
                    sb.append(",");
                } else {
                    sb.append(id);
                }
            }
        }
        return sb.toString();
    }
    /**
     * Same joining as getSelectedCouponIds, applied to the user coupon numbers.
     */
    public String getSelectedUserCouponNums() {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isNotEmpty(selectedUserCouponNums)) {
            for (int i = 0; i < selectedUserCouponNums.size(); i++) {
                String nums = selectedUserCouponNums.get(i);
                if (i != selectedUserCouponNums.size() - 1) {
                    sb.append(nums);
                    sb.append(",");
                } else {
                    sb.append(nums);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 增值服务列表参数，目前需要填入号码增值服务信息
     */
    private String buildVasParams() {
        // Builds vas_params only when a phone number is cached, as
        // {"phone_number_bj":{"phone_number":…,"vas_id":…}} in the bj flow, or otherwise under the
        // key "phone_number". It returns "" when no number is cached.
        String phoneNum = AppApplication.getAppPreferences().getString("sp_selected_phone_num", "");
        if (StringUtils.isNotEmpty(phoneNum)) {
            //如果不为空，说明用户选择了号码，构建服务列表参数
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonPhone = new JSONObject();
            jsonPhone.put("phone_number", phoneNum);
            // The bj flow takes the package id from preferences; the normal flow looks it up in
            // the merged vas list.
            if (isPhoneBjFlow()) {
                //phone_number_bj 号码流程
                jsonPhone.put("vas_id", getSelectedVasId());
                jsonParams.put("phone_number_bj", jsonPhone);
            } else {
                //普通手机号码流程
                jsonPhone.put("vas_id", getPhoneVasId());
                jsonParams.put("phone_number", jsonPhone);
            }
            // Every backslash is removed from the serialized JSON before it is sent.
            String json = jsonParams.toJSONString();
            return json.replace("\\", "");
        }
        return "";
    }

    /**
     * 普通版号码流程，从增值服务列表中拿取套餐id
     */
    private String getPhoneVasId() {
        // Returns the vas_id of the first entry whose flow_code is "phone_number", or "" if none
        // matches or the list is null.
        ArrayList<Vas> vasList = getVasList();
        if (ListUtils.isNotEmpty(vasList)) {
            for (int i = 0; i < vasList.size(); i++) {
                Vas vas = vasList.get(i);
                if (vas != null) {
                    // The cached phone number is checked again, so without it nothing matches.
                    if (TextUtils.equals("phone_number", vas.getFlow_code()) && StringUtils.isNotEmpty(AppApplication.getAppPreferences().getString("sp_selected_phone_num", ""))) {
                        return vas.getVas_id();
                    }
                }
            }
        }
        return "";
    }

    public ArrayList<Vas> getVasList() {
        OtherInfo otherInfo = getOtherInfo();
        if (otherInfo != null) {
            return otherInfo.getVas_list();
        }
        return null;
    }

    /**
     * A delivery address counts only when user_address is non-empty; without order or delivery
     * info the address is invalid.
     */
    private boolean isAddressValid() {
        OrderConfirmInfo orderConfirmInfo = getOrderConfirmInfo();
        if (orderConfirmInfo != null) {
            DeliveryInfo deliveryBaseInfo = orderConfirmInfo.getDelivery_info();
            if (deliveryBaseInfo != null) {
                //地址是否为空
                return StringUtils.isNotEmpty(deliveryBaseInfo.getUser_address());
            }
        }
        return false;
    }
    private String getSelectedVasId() {
        return AppApplication.getAppPreferences().getString("sp_selected_vas_id", "");
    }

    /**
     * True only when the cached flow code is exactly "phone_number_bj".
     */
    private boolean isPhoneBjFlow() {
        String selectedFlowCode = AppApplication.getAppPreferences().getString("sp_selected_flow_code", "");
        return StringUtils.isNotEmpty(selectedFlowCode) && TextUtils.equals("phone_number_bj", selectedFlowCode);
    }

    /**
     * Returns the warm tips list, or null when order info or its text data is missing.
     */
    public ArrayList<String> getWarmTips() {
        OrderConfirmInfo orderInfo = getOrderConfirmInfo();
        if (orderInfo != null) {
            final NewTextData newTextData = orderInfo.getNew_text_data();
            if (newTextData != null) {
                return newTextData.getWarm_tips();
            }
        }
        return null;
    }

    public PlaceOrderDetailInfo getPayDetail() {
        return payDetail;
    }

    /**
     * Both item getters return null until a pay detail has loaded.
     */
    public ArrayList<ItemInfo> getServiceItems() {
        PlaceOrderDetailInfo details = getPayDetail();
        if (details != null) {
            return details.getService();
        }
        return null;
    }

    public ArrayList<ItemInfo> getMonthRentItems() {
        PlaceOrderDetailInfo details = getPayDetail();
        if (details != null) {
            return details.getMonth_rent();
        }
        return null;
    }

}
