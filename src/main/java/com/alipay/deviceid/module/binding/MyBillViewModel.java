/*
 * Backs a bill tab inside a service-detail activity. The fragment's arguments give the contract
 * and trade numbers, and loadBill fetches the contract's bill data, fills the amount, month,
 * period, paid flag and pay permission, and then tells the fragment the data arrived. When the
 * current bill can be paid, a coupon plan is fetched to show a discount tip. Repay asks for an
 * active payment of the current bill and acts on the returned pay type: an async pay, a balance
 * deduction followed by a reload, or the cashier page. Other commands open the repayment record,
 * clear the tip, or show a dialog with the due and paid amounts.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.businessv2.service.fragment.MyBillFragment;
import com.qualador.airent.model.service.BillCoupon;
import com.qualador.airent.model.service.BillData;
import com.qualador.airent.model.service.CurrentBill;
import com.qualador.airent.model.service.RepaymentScheduleV2PayInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.pay.entity.PayPageInfo;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyBillViewModel extends ActivityViewModel<ServiceDetailActivity> {

    private MyBillFragment fragment;

    public ObservableField<BillData> billData = new ObservableField<>(null);
    public ObservableField<String> month = new ObservableField<>("");
    public ObservableField<String> period = new ObservableField<>("");
    public ObservableField<String> tip = new ObservableField<>("");
    public ObservableField<String> amount = new ObservableField<>("0");
    public ObservableBoolean flag = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isVisible = new ObservableBoolean(false);
    public ObservableBoolean hasReceived = new ObservableBoolean(false);
    public ObservableBoolean canPay = new ObservableBoolean(false);
    public ObservableBoolean isLeaseType = new ObservableBoolean(false);

    /**
     * 合同编码
     */
    public String contractNo = "";
    /**
     * 交易号
     */
    public String tradeNo = "";

    /**
     * Arguments are read once here. Without a Bundle both numbers stay empty strings, and loadBill
     * then sends no request.
     */
    public MyBillViewModel(MyBillFragment fragment) {
        this.fragment = fragment;

        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            contractNo = arguments.getString("contract_no");
            tradeNo = arguments.getString("trade_no");
        }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        loadBill();
    }

    private void loadBill() {
        // The tip is cleared before every load, so an old discount text does not stay when the new
        // bill cannot be paid.
        tip.set("");

        if (StringUtils.isNotEmpty(contractNo)) {
            rootActivity.showProgressDialog();

            getApi().getContractBillList(contractNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity))
                    .subscribe(this::fillBill, AppUtils::reportError);
        }
    }

    private void fillBill(BillData res) {
        if (res != null) {

            billData.set(res);

            // Contract type 4 sets the lease-type flag; any other type clears it.
            isLeaseType.set(res.getContract_type().intValue() == 4);

            CurrentBill currentBill = res.getCurrent_bill();
            if (currentBill != null) {
                amount.set(currentBill.getAmount());

                updateReceivedFlag(currentBill.getReceived_amount());

                // The month label comes from the bill index; for example, index 3 gives "第3月". The
                // period joins the opening and closing dates with " 至 ".
                month.set("第" + currentBill.getIndex() + "月");
                period.set(currentBill.getStatement_opening_date() + " 至 " + currentBill.getStatement_closing_date());

                boolean currentCanPay = currentBill.getCan_pay();
                canPay.set(currentCanPay);

                if (currentCanPay) {
                    //可还款状态下
                    loadCoupon(res.getCurrent_bill());
                }
            }

            // The fragment is notified for every non-null response, even when it has no current
            // bill.
            fragment.onDataLoaded();
        }
    }

    /**
     * 是否已还款
     */
    private void updateReceivedFlag(String receivedAmount) {
        // The flag is reset first, so a bill with an empty received amount shows as unpaid. Any
        // value that parses above 0, such as "0.01", sets it; "0" or "0.00" leave it false.
        hasReceived.set(false);

        if (StringUtils.isNotEmpty(receivedAmount)) {
            float amount = Float.parseFloat(receivedAmount);
            if (amount > 0) {
                hasReceived.set(true);
            }
        }
    }

    /**
     * Binds the repay button to repay(View).
     */
    public ConditionalAction<View> repayCommand = new ConditionalAction<>(this::repay);

    /**
     * 加载优惠券的提示文字
     */
    private void loadCoupon(CurrentBill data) {
        if (data != null) {
            String bill = data.getBill_no();
            if (StringUtils.isNotEmpty(bill)) {
                getApi().getBillCouponPlan(bill)
                        .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity))
                        .subscribe(this::showCouponTip, AppUtils::reportError);
            }
        }
    }

    private void showCouponTip(BillCoupon data) {
        if (data != null) {
            String amount = data.getAmount();
            // The tip appears only when StringUtils.isPositiveAmount accepts the amount; for
            // example, "5" shows 主动还款可优惠¥5.
            if (StringUtils.isPositiveAmount(amount)) {
                tip.set("主动还款可优惠\u00a5" + amount);
            }
        }

    }

    /**
     * 立即还款
     */
    private void repay(View view) {
        CurrentBill currentBillData = billData.get().getCurrent_bill();

        // A request is sent only when the current bill number is non-empty, and the progress
        // dialog opens before it.
        if (StringUtils.isNotEmpty(currentBillData.getBill_no())) {
            TrackingUtils.instance.logScreenWithParam("Payment", "RealRepayment");
            rootActivity.showProgressDialog();

            // 请求确认还款
          getApi().activeBillPay(billData.get().getCurrent_bill().getBill_no(), true)
                  .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity))
                  .subscribe(this::handlePayResult, AppUtils::reportError);
        }
    }

    private void handlePayResult(RepaymentScheduleV2PayInfo res) {
        if (res != null) {
            // Pay type 1 hands the handle string to payAsync with the argument 6. Type 2 shows the
            // returned message, or a default when it is empty, and reloads the bill. Type 3 opens
            // the cashier route with the launch data when that data is present. Any other type
            // does nothing.
            int payType = res.getPay_type();
            if (payType == 1) {
                payAsync(res.getHandleString(), 6);
            } else if (payType == 2) {
                String payMsg = res.getPay_msg();
                if (!StringUtils.isNotEmpty(payMsg)) {
                    payMsg = "已成功使用账户余额还款";
                }
                ToastUtils.showErrorToast(payMsg);

                // 刷新当前页面
                initData();
            } else if (payType == 3) {
                // 收银台
                PayPageInfo payPageInfo = res.getCash_launch_data();
                if (payPageInfo != null) {
                    ArouterUtils.INSTANCE.getRouter()
                            .build("/PAY/aPayActivity")
                            .withString("paySource", "myBill")
                            .withObject("payPageInfo", payPageInfo)
                            .navigation();
                }
            }
        }
    }

    /**
     * 还款记录
     */
    public ConditionalAction<View> contractCommand = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View o) {
            // Opens the repayment-record route only when a contract number is present.
            if (StringUtils.isNotEmpty(contractNo)) {
                ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aFlutterContainer")
                        .withString("path", "repayment/record")
                        .withString("contract_no", contractNo)
                        .navigation();
            }
        }
    });

    /**
     * 清空优惠提示
     */
    public ConditionalAction clearTipCommand = new ConditionalAction(new Action0() {
        @Override
        public void call() {
            tip.set("");
        }
    });

    /**
     * 本期信息
     */
    public ConditionalAction<View> detailCommand = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View o) {
            BillData data = billData.get();
            // The dialog needs an attached activity, loaded bill data and a current bill. Clicking
            // tv_ok dismisses it; other clicks leave it open.
            if (rootActivity != null && data != null) {
                CurrentBill bill = data.getCurrent_bill();

                if (bill != null) {
                    DialogPlus dialog = DialogUtils.createCenterDialog(rootActivity, R.layout.dialog_bill, android.R.color.transparent, com.lorrotix.pay.R.color.mask_fg_color, new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View v) {
                            int i = v.getId();
                            if (i == R.id.tv_ok) {
                                dialog.dismiss();
                            }
                        }
                    });

                    TextView one = (TextView) dialog.findViewById(R.id.tv_1);
                    TextView two = (TextView) dialog.findViewById(R.id.tv_2);

                    // Both lines put the currency-sign resource before the amount inside black
                    // HTML text; for example, an origin amount of 100 and a received amount of 40
                    // give lines ending in sign+100 and sign+40.
                    String yang = rootActivity.getResources().getString(R.string.yang);
                    Spanned spanned1 = Html.fromHtml("本月应还：<font color='#000000'>" + yang + bill.getOrigin_amount() + "</font>");
                    Spanned spanned2 = Html.fromHtml("本月已还：<font color='#000000'>" + yang + bill.getReceived_amount() + "</font>");

                    one.setText(spanned1);
                    two.setText(spanned2);

                    dialog.show();
                }

            }
        }
    });

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // The bill is loaded here too, through initData.
        initData();

    }

    @Override
    protected void onBindingReady() {
        super.onBindingReady();

    }

}
