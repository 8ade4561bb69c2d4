/*
 * Backs the free-return info screen. On init it fetches return cost details for the contract,
 * keeps them, asks the activity to refresh and fills the amount and message fields. The order
 * command opens a detail dialog for the returned order number; the give-back command navigates to
 * the give-back route with that number and the contract number, then closes this activity. Both
 * commands do nothing until the fetch has succeeded.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.text.Html;

import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.giveback.GiveBackFreeInfoActivity;
import com.lorrotix.shortrent.model.giveback.ReturnCostDetailInfo;

public class GiveBackFreeViewModel extends BaseViewModel<GiveBackFreeInfoActivity> {

    public ObservableField<CharSequence> amountText = new ObservableField<>("");
    public ObservableField<CharSequence> amountHtml = new ObservableField<>("");
    public ObservableField<String> returnMessage = new ObservableField<>("");

    /**
     * Null until the fetch succeeds; both commands check it before acting.
     */
    private ReturnCostDetailInfo costDetail = null;

    public ConditionalAction orderCommand = new ConditionalAction<>(this::openOrderDetail);
    public ConditionalAction giveBackCommand = new ConditionalAction<>(this::openGiveBack);

    private String contractNo;
    public GiveBackFreeViewModel(String contractNo) {
        this.contractNo = contractNo;
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onInit() {
        fetchCostDetail();
    }

    private void fetchCostDetail() {
        // An empty contract number skips the request, leaving every field at its empty default.
        if (StringUtils.isNotEmpty(contractNo)) {
            ApiServiceProvider.getService().getReturnCostDetails(contractNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<ReturnCostDetailInfo>() {
                        @Override
                        protected void onSuccess(ReturnCostDetailInfo costDetailInfo) {
                            if (costDetailInfo != null) {
                                costDetail = costDetailInfo;
                                // The activity refresh runs before amountHtml and returnMessage
                                // are set.
                                activity.onRefresh();
                                // The amount is wrapped in three big tags after the yen sign, e.g.
                                // 12.00 becomes "¥ <big><big><big>12.00</big></big></big>", drawn
                                // as a much larger number.
                                amountHtml.set(Html.fromHtml("¥ <big><big><big>" + costDetailInfo.getReturn_amount() + "</big></big></big>"));
                                returnMessage.set(costDetailInfo.getReturn_msg());
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    private void openOrderDetail() {
        if (costDetail != null) {
            String orderNo = costDetail.getOrder_no();
            if (StringUtils.isNotEmpty(orderNo)) {
                // The empty third argument is passed as is.
                FreeDetailDialog.showFreeDetailDialog(activity, orderNo, "");
            }
        }
    }

    private void openGiveBack() {
        ReturnCostDetailInfo costDetail = getCostDetail();
        if (costDetail != null) {
            // The cost detail's order_no is sent to the route as tradeNo.
            String tradeNo = costDetail.getOrder_no();
            if (StringUtils.isNotEmpty(tradeNo)) {
                ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aGiveBack")
                        .withString("tradeNo", tradeNo)
                        .withString("contractNo", contractNo).navigation();
                // Finishing after navigation means going back from the give-back screen does not
                // return here.
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }


    public ReturnCostDetailInfo getCostDetail() {
        return costDetail;
    }
}
