/*
 * Loads the overdue buyout detail for one contract number when the views initialize, stores it in
 * overdueBuyout, and lets the activity render through onAfterInit. The pay command routes to the
 * pay page with the loaded cash number. openResultPage routes to the buyout result page with
 * buyout_type 1 and the whole data object. Both do nothing until a non-null response has been
 * stored.
 */
package com.qualador.airent.business.buyout.viewmodel;

import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.buyout.OverdueBuyoutActivity;
import com.qualador.airent.model.buyout.OverdueBuyoutData;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

/**
 * 逾期买断的视图模型
 */
public class OverdueBuyoutViewModel extends ActivityViewModel<OverdueBuyoutActivity> {
    private String contractNo;
    /**
     * Stays null until a non-null response arrives, and both navigation methods check it before
     * using it.
     */
    public OverdueBuyoutData overdueBuyout = null;

    /**
     * The clicked view is passed through to onPayClick, which ignores it.
     */
    public ConditionalActionImpl<View> payClickCommand = new ConditionalActionImpl<>(view -> onPayClick(view));

    public OverdueBuyoutViewModel(String contractNo) {
        this.contractNo = contractNo;
    }

    @Override
    public void initViews() {
        loadOverdueBuyout();
    }

    @Override
    public void initData() {

    }

    /**
     * 加载逾期买断的数据
     */
    private void loadOverdueBuyout() {
        // With an empty contract number no request or progress dialog is shown, and overdueBuyout
        // stays null.
        if (StringUtils.isNotEmpty(contractNo)) {
            activity.showProgressDialog();
            getApi().getOverdueActivePayDetail(contractNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(overdueBuyoutData -> onOverdueBuyoutLoaded(overdueBuyoutData), AppUtils::logError);
        }
    }

    /**
     * 逾期买断数据加载完后回调
     */
    private void onOverdueBuyoutLoaded(OverdueBuyoutData overdueBuyout) {
        // A null response is ignored, so the activity is not told to render.
        if (overdueBuyout != null) {
            this.overdueBuyout = overdueBuyout;
            activity.onAfterInit();
        }
    }

    /**
     * 支付按钮点击时触发，跳转到支付页面
     */
    private void onPayClick(View view) {
        if (overdueBuyout != null) {
            String cashNo = overdueBuyout.getCash_no();
            // Without a cash number the pay click does nothing.
            if (StringUtils.isNotEmpty(cashNo)) {
                ArouterUtils.INSTANCE.getRouter().build("/PAY/aPayPageActivity")
                        .withString("paySource", "eb_pay_source_overdue")
                        .withString("finish", "true")
                        .withString("cashNo", cashNo)
                        .navigation();
            }
        }
    }

    /**
     * 打开买断结果页
     */
    public void openResultPage() {
        if (overdueBuyout != null) {
            String tradeNo = overdueBuyout.getTrade_no();
            // The route needs the trade number from the loaded data. It takes the contract number
            // from the data rather than from the constructor argument.
            if (StringUtils.isNotEmpty(tradeNo)) {
                ArouterUtils.INSTANCE.getRouter().build("/app/aBuyoutResultActivity")
                        .withInt("buyout_type", 1)
                        .withString("contractNo", overdueBuyout.getContract_no())
                        .withString("tradeNo", tradeNo)
                        .withObject("overdueBuyout",overdueBuyout)
                        .navigation();
            }
        }
    }


}
