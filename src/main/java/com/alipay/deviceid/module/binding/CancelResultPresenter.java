/*
 * Shows the outcome of a cancellation. The trade numbers come from the fragment's arguments, and
 * initData requests the cancel result for them. A result with cancel_result 1 reveals the content
 * and is formatted into one multi-line string bound through cancelReason. Any other value shows an
 * error toast.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.CancelServiceActivity;
import com.qualador.airent.business.service.fragment.CancelResultFragment;
import com.qualador.airent.model.service.CancelContractResultInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;

public class CancelResultPresenter extends ActivityViewModel<CancelServiceActivity> {

    private final CancelResultFragment resultFragment;

    private final String tradeNo;

    private final String oldTradeNo;

    private CancelContractResultInfo cancelContractResult;

    public ObservableField<String> cancelReason = new ObservableField<>("");

    /**
     * The fragment must carry arguments, or getArguments() returns null and reading it throws.
     * Missing keys default to the empty string.
     */
    public CancelResultPresenter(CancelResultFragment fragment) {
        this.resultFragment = fragment;
        Bundle arguments = resultFragment.getArguments();
        this.tradeNo = arguments.getString("trade_no", "");
        this.oldTradeNo = arguments.getString("old_trade_no", "");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        if (resultFragment != null) {
            resultFragment.showLoadingView();
            // The result request starts from initData. showContentView is only called when
            // cancel_result is 1.
            getRentalApiService().cancelContractResult(tradeNo, oldTradeNo)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(resultFragment))
                    .subscribe(this::onCancelResult, AppUtils::logError);
        }
    }

    /**
     * The result is stored even when cancel_result is not 1, so getCancelContractResult also
     * returns a failed result.
     */
    private void onCancelResult(CancelContractResultInfo result) {
        if (result != null) {
            this.cancelContractResult = result;
            if (result.getCancel_result() == 1) {
                resultFragment.showContentView();
                showCancelInfo(result);
            } else {
                ToastUtils.showErrorToast("请返回，请重试");
            }
        }
    }

    /**
     * Builds the lines for reason, description and time. A release-amount line with the currency
     * string goes before the time only when the release price is non-empty, the cancel type equals
     * "2" and StringUtils.isPositiveAmount accepts the price. For example, type "2" with a
     * positive price gives four lines, and type "1" gives three.
     */
    private void showCancelInfo(CancelContractResultInfo data) {
        String cancelInfo = "取消原因：" + data.getCancel_reason() + "\n" + "取消说明：" + data.getReason_dec();
        String releasePrice = data.getRelease_price();
        if (StringUtils.isNotEmpty(releasePrice) && TextUtils.equals("2", data.getCancel_type()) &&
                StringUtils.isPositiveAmount(releasePrice)) {
            cancelInfo = cancelInfo + "\n" + "释放金额：" + activity.getResources().getString(R.string.yang)
                    + releasePrice + "\n" + "取消时间：" + data.getCancel_date();
        } else {
            cancelInfo = cancelInfo + "\n" + "取消时间：" + data.getCancel_date();
        }
        cancelReason.set(cancelInfo);
    }

    public CancelContractResultInfo getCancelContractResult() {
        return cancelContractResult;
    }
}
