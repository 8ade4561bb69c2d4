/*
 * Shows the fee details for returning a device under one trade number, with two actions: open a
 * fee detail dialog, or go on to the apply-for-return page. initViews starts the request only when
 * the trade number is non-empty. The response fills the price and notice fields and is handed to
 * activity2 to show.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.giveback.GiveBackFreeInfoActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.model.giveback.ReturnFlowDetailInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;

public class GiveBackFreeInfoViewModel extends ActivityViewModel<GiveBackFreeInfoActivity> {

    public ObservableField<CharSequence> headerText = new ObservableField<>("");
    public ObservableField<String> priceText = new ObservableField<>("");
    public ObservableField<String> noticeText = new ObservableField<>("");

    public ConditionalActionImpl detailCommand = new ConditionalActionImpl<>(() -> openDetailPage());
    public ConditionalActionImpl applyCommand = new ConditionalActionImpl<>(() -> openApplyPage());

    private String tradeNo;

    public GiveBackFreeInfoViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void initViews() {
        loadDetail();
    }

    private void loadDetail() {
        if (StringUtils.isNotEmpty(tradeNo)) {
            activity2.showProgressDialog();
            getApi().getReturnFlowDetail(tradeNo)
                    .compose(RequestTransformers
                            .INSTANCE
                            .commonActivityTransformer(activity2))
                    .subscribe(info -> showDetail(info), AppUtils::reportError);
        }
    }

    private void showDetail(ReturnFlowDetailInfo info) {
        if (info != null) {
            activity2.showInfo(info);
            // The price gets the yuan sign in front of it as given, so a return price of 300 shows
            // "¥300".
            priceText.set("¥" + info.getReturn_price());

//        notice
            String content = info.getContent();
            // When the server sends no content, the notice falls back to a fixed message about the
            // early-return fee for use under twelve months.
            if (!StringUtils.isNotEmpty(content)) {
                content = "由于您使用未满12个月，还机成功后还需支付提前还机费用";
            }
            noticeText.set(content);
        }
    }

    @Override
    public void initData() {

    }

    private void openDetailPage() {
        RentDialogs.fetchGivebackFreeDetail(activity, tradeNo, "");
    }

    /**
     * The apply page opens before this screen finishes, so this screen is gone from the back
     * stack. The null check covers the case where activity is not set.
     */
    private void openApplyPage() {
        ApplyGiveBackV2Activity.getRouter()
                .build(RoutePaths.APPLY_GIVE_BACK_V2)
                .withString("tradeNo", tradeNo)
                .navigation();

        if (activity != null) {
            activity.finish();
        }
    }
}
