/*
 * Shows the outcome of a cancellation identified by the trade_no fragment argument. Nothing
 * happens on init; each onRefresh requests the cancel result, stores it for getCancelResult, and
 * on a result of 1 tells the fragment to reload, otherwise shows an error toast.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ToastUtils;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.service.CancelServiceActivity;
import com.lorrotix.shortrent.besiness.service.fragment.CancelResultFragment;
import com.lorrotix.shortrent.model.service.CancelContractResultInfo;

public class CancelResultViewModel extends BaseViewModel<CancelServiceActivity> {

    private CancelContractResultInfo cancelResult;

    private final CancelResultFragment resultFragment;
    private final String tradeNo;

    public CancelResultViewModel(CancelResultFragment resultFragment) {
        this.resultFragment = resultFragment;
        // getArguments must be non-null when constructed; a missing key gives an empty trade
        // number.
        this.tradeNo = this.resultFragment.getArguments().getString("trade_no", "");
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (resultFragment != null) {
            // The request runs only on refresh, and the second argument is always empty here.
            ApiServiceProvider.getService().getCancelResult(tradeNo, "")
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<CancelContractResultInfo>() {
                        @Override
                        protected void onSuccess(CancelContractResultInfo cancelContractResultInfo) {
                            if (cancelContractResultInfo != null) {
                                cancelResult = cancelContractResultInfo;
                                // 1 is the only value that reloads the fragment; any other value
                                // still stores the result but only shows the toast.
                                if (cancelContractResultInfo.getCancel_result() == 1) {
                                    resultFragment.onReload();
                                } else {
                                    ToastUtils.showErrorToast("请返回，请重试");
                                }
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    public CancelContractResultInfo getCancelResult() {
        return cancelResult;
    }
}
