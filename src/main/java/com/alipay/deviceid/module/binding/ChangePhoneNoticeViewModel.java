/*
 * Backs the phone replacement notice step. loadReplaceInfo requests the replacement contract for
 * the rent id and stores the result; the title, the instruction link and the trade list then read
 * from it. Continue opens the normal order confirmation with the same VAS ids and rent id. Confirm
 * dispatches "CP_1" with the trade number of the fragment's selected trade. Instructions opens the
 * copywriting page in the browser. Each of these clicks also records a tracking event.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.changephone.ChangePhoneActivity;
import com.qualador.airent.business.changephone.fragment.ChangePhoneNoticeFragment;
import com.qualador.airent.business.submit.OrderConfirmActivity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.changephone.Copywriting;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;
import com.qualador.airent.model.changephone.TradeInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChangePhoneNoticeViewModel extends ActivityViewModel<ChangePhoneActivity> {

    /*
    * 数据是否加载完成
    * */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /*
    * 换新相关信息
    * */
    private ReplaceMentTradeInfo replaceInfo;
    /*
    * 换新说明
    * */
    public ConditionalAction<View> instructionsClick = new ConditionalAction<>(v -> openInstructions(v));
    /*
    * 继续下单
    * */
    public ConditionalAction<View> orderContinueClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onOrderContinueClick((View) o);
                }

                public void onOrderContinueClick(View v) {
                    // Passes the constructor's VAS ids and rent id straight on to the order
                    // confirmation route.
                    OrderConfirmActivity.getRouter().build(RoutePaths.ORDER_CONFIRM).withString("selelctedVasIds", selectedVasIds).withInt("rentId", rentId).navigation();
                    TrackingUtils.instance.trackEvent("ReplacementRemind", "OrderContinue");
                }
            }
    );

    /*
    * 确认换新的相关订单
    * */
    public ConditionalAction<View> confirmClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onConfirmClick((View) o);
                }

                public void onConfirmClick(View v) {
                    // The fragment holds the selection. With no selection only an error toast
                    // appears, but the tracking event below is still sent.
                    TradeInfo tradeInfo = noticeFragment.getSelectedTradeInfo();
                    if (tradeInfo != null) {
                        CallbackManager.getInstance().dispatch("CP_1", tradeInfo.getTrade_no());
                    } else {
                        ToastUtils.showErrorToast("请先选择一个服务中订单");
                    }
                    TrackingUtils.instance.trackEvent("ReplacementRemind", "ReplacementConfirmed");
                }
            }
    );

    private final ChangePhoneNoticeFragment noticeFragment;
    private final String selectedVasIds;
    private final int rentId;
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    public ChangePhoneNoticeViewModel(ChangePhoneNoticeFragment fragment, String selectedVasIds, int rentId) {
        noticeFragment = fragment;
        this.selectedVasIds = selectedVasIds;
        this.rentId = rentId;
    }

    public void loadReplaceInfo() {
        if (null != noticeFragment) {
            noticeFragment.showLoadingDialog();
            // Failures are logged against the activity through onError.
            getApi().getReplacementContract(rentId, "")
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(noticeFragment))
                    .subscribe(
                            replaceMentTradeInfo -> onInfoLoaded(replaceMentTradeInfo),
                            error -> onError(error)
                    );
        }
    }

    private void onInfoLoaded(ReplaceMentTradeInfo info) {
        // The response is stored without a null check, and loading is marked done either way.
        replaceInfo = info;
        noticeFragment.onSettled();
        loading.set(true);
    }

    private void onError(Throwable error) {
        AppUtils.logActivityError(activity, error);
    }

    private void openInstructions(View v) {
        ReplaceMentTradeInfo replaceMentTradeInfo = getReplaceInfo();
        if (null != replaceMentTradeInfo) {
            Copywriting copywriting = replaceMentTradeInfo.getCopywriting();
            if (null != copywriting) {
                // The page opens only when both the info and its copywriting exist. The tracking
                // event fires regardless.
                BrowserActivity.openPage(copywriting.getUrl(), copywriting.getWeb_title());
            }
        }
        TrackingUtils.instance.trackEvent("ReplacementRemind","ReplacementInsructions");
    }

    public ReplaceMentTradeInfo getReplaceInfo() {
        return replaceInfo;
    }

    /**
     * Loaded info is required, so call this only after onInfoLoaded has run.
     */
    public ArrayList<TradeInfo> getTradeInfoList() {
        return getReplaceInfo().getTrade_info();
    }

    public void showTitle() {
        ReplaceMentTradeInfo replaceMentTradeInfo = getReplaceInfo();
        if (null != replaceMentTradeInfo) {
            // This fixed title is shown when nothing has loaded yet.
            activity.setTitle(replaceMentTradeInfo.getPage_title());
        } else {
            activity.setTitle("换机提示");
        }
    }
}
