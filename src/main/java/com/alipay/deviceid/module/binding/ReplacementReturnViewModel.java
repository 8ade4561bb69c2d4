/*
 * Supplies three click actions for the replacement-return page. Each logs a tracking event under
 * the ReplacementReturnApply screen before acting on the BasicInfo given at construction. The fee
 * explanation opens the give-back fee detail dialog for the trade and sub-trade numbers, with the
 * fragment's activity as host. The rule and notice actions open a browser page whose URL comes
 * from the express entry when the info marks mail give-back, and from the store entry otherwise.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;

import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseFragment;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.ReturnUrl;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.TrackingUtils;

import rx.functions.Action1;

public class ReplacementReturnViewModel extends BaseViewModel {


    public ConditionalAction<View> feeExplainClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            TrackingUtils.instance.logScreenWithParam("ReplacementReturnApply",
                    "ReplacementReturnFeeExplanation");
            // The tracking event is logged even when basicInfo is null and no dialog follows.
            if (basicInfo != null) {
                RentDialogs.fetchGivebackFreeDetail((BaseActivity) fragment.getActivity(),
                        basicInfo.getTradeNo(),
                        basicInfo.getSubTradeNo());
            }
        }
    });

    public ConditionalAction<View> ruleClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            TrackingUtils.instance.logScreenWithParam("ReplacementReturnApply",
                    "RuleOfReplacementReturn");
            if (basicInfo != null) {
                // A missing return standard URL object means no page opens. The page title stays
                // the same whichever entry is used.
                ReturnUrl url = basicInfo.getReturn_standard_url();
                if (url != null) {
                    if (basicInfo.isMailGiveback()) {
                        BrowserActivity.openPage(url.getExpress().getUrl(),
                                "还机标准");
                    } else {
                        BrowserActivity.openPage(url.getStore().getUrl(),
                                "还机标准");
                    }

                }
            }
        }
    });

    public ConditionalAction<View> noticeClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            TrackingUtils.instance.logScreenWithParam("ReplacementReturnApply",
                    "NoticeOfReplacementReturn");
            if (basicInfo != null) {
                // Uses the same express-or-store choice as the rule action, but on the return note
                // URLs.
                ReturnUrl url = basicInfo.getReturn_note_url();
                if (url != null) {
                    if (basicInfo.isMailGiveback()) {
                        BrowserActivity.openPage(url.getExpress().getUrl(),
                                "还机须知");
                    } else {
                        BrowserActivity.openPage(url.getStore().getUrl(),
                                "还机须知");
                    }

                }
            }
        }
    });

    private final BasicInfo basicInfo;
    /**
     * Used only to find the host activity for the fee dialog.
     */
    private BaseFragment fragment;

    public ReplacementReturnViewModel(BaseFragment fragment, BasicInfo basicInfo) {
        this.fragment = fragment;
        this.basicInfo = basicInfo;
    }


}
