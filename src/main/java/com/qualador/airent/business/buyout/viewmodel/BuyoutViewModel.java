/*
 * Runs the buyout checkout screen. initViews first fetches the trade's coupons and applies the one
 * the server marks checked, then loads the buyout info with that coupon number; the activity
 * renders through onAfterInit. couponNum, discountAmountField and discountDisplay are shared
 * state, and every coupon, info and save request sends couponNum, so a new coupon choice triggers
 * a reload. Paying either asks for confirmation first (is_new orders) or saves straight away. The
 * save response decides whether to reload, open the result page or route to the pay page. The
 * click commands read buyoutData without a null check, so they rely on the first load having
 * finished.
 */
package com.qualador.airent.business.buyout.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.buyout.NewBuyoutActivity;
import com.qualador.airent.business.buyout.adapter.BuyoutItemAdapter;
import com.qualador.airent.business.submit.adapter.CouponListAdapterV2;
import com.qualador.airent.model.buyout.BuyoutData;
import com.qualador.airent.model.buyout.PayItem;
import com.qualador.airent.model.buyout.SaveBuyOutPayInfo;
import com.qualador.airent.model.submit.CommonCoupon;
import com.qualador.airent.model.submit.Coupon;
import com.qualador.airent.model.submit.CouponSection;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.util.ArrayList;

import rx.functions.Action0;

/**
 * 买断流程的视图模型
 */
public class BuyoutViewModel extends ActivityViewModel<NewBuyoutActivity> {

    /**
     * 是否有可用的优惠券
     */
    public ObservableBoolean hasCoupons = new ObservableBoolean(false);
    public ObservableBoolean isProcessing = new ObservableBoolean(false);
    /**
     * Holds the user coupon number of the applied coupon, or "" when none is applied.
     */
    public ObservableField<String> couponNum = new ObservableField<>("");
    public ObservableField<String> discountDisplay = new ObservableField<>("");
    /**
     * Holds the formatted discount of the applied coupon. applySelectedCoupon treats "0" as "no
     * discount applied".
     */
    public ObservableField<String> discountAmountField = new ObservableField<>("0");
    public ObservableField<String> payButtonText = new ObservableField<>("立即支付");
    private String contractNo;
    private String tradeNo;
    /**
     * Stays null until onBuyoutLoaded receives a non-null response, and is replaced on every later
     * load.
     */
    public BuyoutData buyoutData;
    /**
     * Cleared to null on every buyout-data load.
     */
    public PayItem selectedPayItem;
    private String currencyUnit;

    public BuyoutViewModel(String tradeNo, String contractNo) {
        this.tradeNo = tradeNo;
        this.contractNo = contractNo;
    }

    @Override
    public void initViews() {
        // This must be set before loadCoupons runs, because applySelectedCoupon builds
        // discountDisplay with this prefix.
        currencyUnit = activity.getString(R.string.yang);
        // Type 0 chains the coupon request into loadBuyoutData instead of opening the coupon
        // sheet.
        loadCoupons(0);
    }

    @Override
    public void initData() {

    }

    public ConditionalActionImpl detailsClickCommand = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            // The details sheet opens only when the price item list is non-empty; otherwise the
            // click does nothing.
            if (ListUtils.isNotEmpty(buyoutData.getPrice_item())) {
                View view = View.inflate(activity, R.layout.dialog_buyout_amount_details, null);
                RecyclerView rvAmount = (RecyclerView) view.findViewById(R.id.rv_amount_details);
                rvAmount.setLayoutManager(new LinearLayoutManager(activity));
                // Mode 1 makes BuyoutItemAdapter show the amounts without a minus sign.
                rvAmount.setAdapter(new BuyoutItemAdapter(buyoutData.getPrice_item(), 1));
                TextView tvDec = view.findViewById(R.id.tv_dec);
                View line = view.findViewById(R.id.line);
                tvDec.setText(buyoutData.getPay_tips_contract());
                // The contract tip and its divider show only for is_new orders.
                tvDec.setVisibility(buyoutData.is_new() ? View.VISIBLE : View.GONE);
                line.setVisibility(buyoutData.is_new() ? View.VISIBLE : View.GONE);
                DialogPlus dialogPlus = DialogUtils.showBottomViewDialog(activity, view, buyoutData.getPay_tips_title(), new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                    }
                });
                dialogPlus.show();
            }
        }
    });

    public ConditionalActionImpl couponClickCommand = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            // Only is_new orders can open the coupon sheet. Type 1 reuses the same request, then
            // shows the list.
            if (buyoutData.is_new()) {
                loadCoupons(1);
            }
        }
    });
    public ConditionalActionImpl payClickCommand = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            // is_new orders pass through the confirm dialog, whose submit button calls
            // submitBuyout; other orders save immediately.
            if (buyoutData.is_new()) {
                showBuyoutConfirm();
            } else {
                submitBuyout();
            }
        }
    });

    /**
     * type 为 0 时随后加载买断数据，否则弹出优惠券列表
     */
    private void loadCoupons(int type) {
        // With an empty trade number nothing is requested, so the buyout data is never loaded
        // either.
        if (StringUtils.isNotEmpty(tradeNo)) {
            activity.showProgressDialog();
            RequestTransformers requestTransformers = RequestTransformers.INSTANCE;
            getApi().getBuyoutCouponList(tradeNo, couponNum.get())
                    .compose(requestTransformers.commonActivityTransformer(activity))
                    .subscribe(new RequestSubscriber<Coupon>() {
                        @Override
                        protected void onSuccess(Coupon coupon) {
                            //更新数据
                            applySelectedCoupon(coupon.getBuyoutDiscount(), type);
                            if (type == 0) {
                                loadBuyoutData();
                            } else {
                                showCouponDialog(coupon);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            // A failed coupon request hides the coupon section but still loads the
                            // buyout info, whether the type was 0 or 1.
                            hasCoupons.set(false);
                            loadBuyoutData();
                        }
                    });
        }
    }

    /**
     * Loads the buyout info with a progress dialog. It needs both the trade and contract numbers,
     * and sends the current couponNum so the returned amounts match the applied coupon.
     */
    private void loadBuyoutData() {
        if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
            activity.showProgressDialog();
            RequestTransformers requestTransformers = RequestTransformers.INSTANCE;
            getApi().getBuyoutInfo(tradeNo, contractNo, couponNum.get())
                    .compose(requestTransformers.commonActivityTransformer(activity))
                    .subscribe(buyoutData -> onBuyoutLoaded(buyoutData), AppUtils::reportError);
        }
    }

    /**
     * Sends the same request as loadBuyoutData but uses responseTransformer and shows no progress
     * dialog. It is used after a save hands off to the pay page.
     */
    private void refreshBuyoutData() {
        if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
            RequestTransformers requestTransformers = RequestTransformers.INSTANCE;
            getApi().getBuyoutInfo(tradeNo, contractNo, couponNum.get())
                    .compose(requestTransformers.responseTransformer())
                    .subscribe(buyoutData -> onBuyoutLoaded(buyoutData), AppUtils::reportError);
        }
    }

    /**
     * 买断数据加载完成时回调
     */
    private void onBuyoutLoaded(BuyoutData buyoutData) {
        // A null response is ignored, so the previous data and screen stay as they were.
        if (buyoutData != null) {
            this.buyoutData = buyoutData;
            selectedPayItem = null;
            activity.onAfterInit();
        }
    }

    /**
     * Sets hasCoupons from whether the list is non-empty, then acts only on the first coupon whose
     * checked flag is "1". For example, a checked coupon with a total of 10 sets couponNum to its
     * number, discountAmountField to formatFloat(10) and discountDisplay to "-", the currency unit
     * and that value. If no coupon is checked, the earlier coupon values are kept.
     */
    private void applySelectedCoupon(ArrayList<CommonCoupon> buyoutDiscount, int type) {
        hasCoupons.set(false);
        if (ListUtils.isNotEmpty(buyoutDiscount)) {
            hasCoupons.set(true);
            for (CommonCoupon commonCoupon : buyoutDiscount) {
                if(commonCoupon.getChecked().equals("1")){
                    // When the sheet is being opened (type not 0) and no discount is currently
                    // applied, the server's check is cleared instead. The sheet then shows nothing
                    // selected, matching the applied state, and the fields are left unchanged.
                    if (type != 0 && discountAmountField.get().equals("0")) {
                        commonCoupon.setChecked("0");
                        return;
                    }
                    couponNum.set(commonCoupon.getUser_coupon_num());
                    discountAmountField.set(StringUtils.formatFloat(commonCoupon.getPriceInfo().getCouponTotalAmount()));
                    discountDisplay.set("-" + currencyUnit +  StringUtils.formatFloat(commonCoupon.getPriceInfo().getCouponTotalAmount()));
                    return;
                }
            }
        }
    }

    /**
     * The pending choice is kept in these fields while the coupon sheet is open. The observable
     * fields change only when submit is pressed, so closing the sheet discards the choice.
     */
    private String discountText;
    private String discountAmount;
    private String userCouponNumber;
    private void showCouponDialog(Coupon coupon) {
        if (coupon != null) {
            ArrayList<CommonCoupon> buyoutDiscounts = coupon.getBuyoutDiscount();
            if (ListUtils.isNotEmpty(buyoutDiscounts)) {
                ArrayList<CouponSection> couponSections = new ArrayList<>();
                // Adds one header at index 0, labeled with the first coupon's type_desc, then one
                // section per coupon. For example, three coupons give four sections, with the
                // coupons at positions 1 to 3.
                for (int i = 0; i < buyoutDiscounts.size(); i++) {
                    CommonCoupon commonCoupon = buyoutDiscounts.get(i);
                    if (i == 0) {
                        couponSections.add(new CouponSection(true, commonCoupon.getType_desc(), null));
                    }
                    couponSections.add(new CouponSection(false, "", commonCoupon));
                }
                View view = View.inflate(activity, R.layout.layout_coupon_list, null);
                RecyclerView rvCouponList = view.findViewById(R.id.rv);
                LinearLayout submitView = view.findViewById(R.id.ll_submit);
                TextView submitTxt = view.findViewById(R.id.tv_submit);
                // The submit label starts with the saving that is currently applied.
                submitTxt.setText("(共省" + currencyUnit + this.discountAmountField.get() + ")");
                rvCouponList.setLayoutManager(new LinearLayoutManager(activity));
                CouponListAdapterV2 adapterV2 = new CouponListAdapterV2(R.layout.item_coupon_list_v2, R.layout.layout_coupon_header, couponSections);
                View footerView = new View(rvCouponList.getContext());
                // A footer 1 pixel wide and qb_px_80 high leaves blank space after the last
                // coupon.
                footerView.setLayoutParams(new AbsListView.LayoutParams(1, activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_80)));
                adapterV2.addFooterView(footerView);
                rvCouponList.setAdapter(adapterV2);
                // Only the close view dismisses the sheet, handled in onCouponDialogClick.
                DialogPlus dialogPlus = DialogUtils.showBottomViewDialog(activity, view, "可用优惠券", (dialog, view1) -> onCouponDialogClick(dialog, view1));
                dialogPlus.show();
                // The pending values start as the applied ones, so submitting without tapping
                // anything re-applies the current coupon.
                discountText = this.discountDisplay.get();
                discountAmount = this.discountAmountField.get();
                userCouponNumber = this.couponNum.get();
                adapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ArrayList<CouponSection> couponSectionList = (ArrayList<CouponSection>) adapter.getData();
                        if (ListUtils.isNotEmpty(couponSectionList)) {
                            CouponSection section = couponSectionList.get(position);
                            // Taps on the header row are ignored.
                            if (!section.isHeader) {
                                CommonCoupon coupon = section.t;
                                // Tapping the checked coupon unchecks it, leaving the pending
                                // state as no coupon: amount "0" and an empty number.
                                if (TextUtils.equals("1", coupon.getChecked())) {
                                    coupon.setChecked("0");
                                    discountText = "不使用";
                                    discountAmount = "0";
                                    userCouponNumber =  "";
                                    submitTxt.setText("(共省" + currencyUnit + "0)");
                                } else {
                                    // Every coupon is unchecked before the tapped one is checked,
                                    // so at most one stays checked. Header sections carry a null
                                    // coupon and are skipped.
                                    for (CouponSection couponSectionItem : couponSectionList) {
                                        if (couponSectionItem != null) {
                                            if (couponSectionItem.t != null) {
                                                ((CommonCoupon) couponSectionItem.t).setChecked("0");
                                            }
                                        }
                                    }
                                    coupon.setChecked("1");
                                    discountText = "-" + currencyUnit + StringUtils.formatFloat(coupon.getPriceInfo().getCouponTotalAmount());
                                    discountAmount = StringUtils.formatFloat(coupon.getPriceInfo().getCouponTotalAmount());
                                    userCouponNumber = coupon.getUser_coupon_num();
                                    submitTxt.setText("(共省" + currencyUnit + discountAmount + ")");
                                }
                                // The whole list is redrawn, because several rows' checked state
                                // may have changed.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                submitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the pending choice, then reloads the buyout info, so the pay
                        // amount reflects the new couponNum.
                        discountDisplay.set(discountText);
                        discountAmountField.set(discountAmount);
                        couponNum.set(userCouponNumber);
                        loadBuyoutData();
                        dialogPlus.dismiss();
                    }
                });
            }
        }
    }

    private static void onCouponDialogClick(DialogPlus dialogPlus, View view) {
        // Clicks on any view other than the close view are ignored.
        if (view.getId() == R.id.tv_colse) {
            dialogPlus.dismiss();
        }
    }

    /**
     * 显示买断确认对话框
     */
    private void showBuyoutConfirm() {
        // The confirm message renders part of its text in red through Html.fromHtml.
        Spanned message = Html.fromHtml("买断后<font color='#FF5544'>不可取消</font>哦，你确认要买断吗？");
        OnClickListener listener = (dialog, dialogId) -> onConfirmDialogClick(dialog, dialogId);
        String title = "确认买断";
        DialogUtils.showTwoButtonDialog(activity, title, message,
                "提交", "暂不买断", listener).show();
        // The tracking event carries the trade number appended to its name.
        TrackingUtils.instance.logScreenWithParam("BuyoutPage", "BuyoutPay" + tradeNo);
    }

    private void onConfirmDialogClick(DialogPlus dialogPlus, View view) {
        // The confirm button saves and then dismisses the dialog; the cancel button only dismisses
        // it.
        if (view.getId() == R.id.tv_ok) {
            submitBuyout();
            dialogPlus.dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dialogPlus.dismiss();
        }
    }

    /**
     * 保存支付信息
     */
    private void submitBuyout() {
        // The pay info is sent as a JSON string built by fastjson, together with the pay amount
        // and couponNum from the loaded buyout data.
        if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
            activity.showProgressDialog();
            getApi().saveBuyoutInfo(tradeNo,
                    contractNo,
                    JSON.toJSONString(buyoutData.getPay_info()),
                    buyoutData.getPay_amount(),
                    couponNum.get(),
                    true)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(saveBuyOutPayInfo -> handlePayResult(saveBuyOutPayInfo), AppUtils::reportError);
        }
        // This tracking call runs even when the numbers are empty and no request was sent.
        TrackingUtils.instance.logScreenWithParam("BuyoutPage", "BuyoutPayConfirm" + tradeNo);
    }

    /**
     * Set only by a save response that reaches the final branch of handlePayResult, and passed to
     * the result page. It stays null if the result page opens before that.
     */
    private String outTradeNo;

    /**
     * 处理支付结果
     */
    private void handlePayResult(SaveBuyOutPayInfo saveBuyOutPayInfo) {
        if (saveBuyOutPayInfo != null) {
            String retCode = saveBuyOutPayInfo.getCode();
            // The first code reloads the buyout info and toasts the server message. The second
            // code opens the result page without updating outTradeNo.
            if (TextUtils.equals("300104", retCode)) {
                loadBuyoutData();
                ToastUtils.showMessage(saveBuyOutPayInfo.getMsg());
            } else if (TextUtils.equals("300105", retCode)) {
                openResultPage();
            } else {
                String payType = saveBuyOutPayInfo.getHandleType();
                outTradeNo = saveBuyOutPayInfo.getOut_trade_no();
                // A handleType of "noPay" goes straight to the result page. Any other value
                // silently refreshes the data and routes to the pay page, but only when a cash
                // number is present.
                if (TextUtils.equals("noPay", payType)) {
                    openResultPage();
                } else {
                    refreshBuyoutData();
                    String cashNo = saveBuyOutPayInfo.getCash_no();
                    if (StringUtils.isNotEmpty(cashNo)) {
                        ArouterUtils.INSTANCE.getRouter().build("/PAY/aPayPageActivity")
                                .withString("paySource", "eb_pay_source_buy_out")
                                .withString("finish", "true")
                                .withString("cashNo", cashNo)
                                .navigation();
                    }
                }
            }
        }
    }

    /**
     * 打开买断结果页面
     */
    public void openResultPage() {
        // Sends the stored trade, contract and out-trade numbers; outTradeNo may be null here.
        ArouterUtils.INSTANCE.getRouter().build("/app/aBuyoutResultActivity")
                .withString("tradeNo", tradeNo)
                .withString("contractNo", contractNo)
                .withString("outTradeNo", outTradeNo)
                .navigation();
    }
}
