/*
 * Shows the outcome of a device return for one order number. initViews fetches the status if the
 * number is non-empty, and showStatus picks the title, icon and content for either success or
 * pending. Three commands lead away from the result: home, the product category page and a
 * customer-service chat.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.deviceid.module.binding.Navigator;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.giveback.GivebackResultActivity;
import com.qualador.airent.model.giveback.ReturnFlowStatusInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.lorrotix.pay.R;

import rx.functions.Action1;

public class GivebackResultViewModel extends ActivityViewModel<GivebackResultActivity> {
    /**
     * With a null or empty order number no request is made, so the title and content stay empty
     * and the icon stays unset.
     */
    private String orderNo = null;

    public ObservableField<Drawable> statusIcon = new ObservableField<>();
    public ObservableField<CharSequence> contentText = new ObservableField<>("");
    public ObservableField<String> titleText = new ObservableField<>("");

    public ConditionalActionImpl homeCommand = new ConditionalActionImpl<>(() -> goHome());
    /**
     * This opens the product category page with "0", the same call the rules command in CreditFootprintViewModel makes.
     */
    public ConditionalActionImpl retryCommand = new ConditionalActionImpl<>(() -> openOrderList());

    /**
     * The view argument is passed through but not used, and the click always starts a chat.
     */
    public ConditionalActionImpl<View> closeCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onCloseClick(view);
        }

        public void onCloseClick(View view) {
            UdeskChatLauncher.startChat();
        }
    });

    public GivebackResultViewModel(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        loadStatus();
    }

    private void loadStatus() {
        if (StringUtils.isNotEmpty(orderNo)) {
            activity.showProgressDialog();
            getApi().getReturnFlowStatus(orderNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(info -> showStatus(info), AppUtils::reportError);
        }
    }

    private void showStatus(ReturnFlowStatusInfo info) {
        if (info != null) {
            String text = info.getTitle_text();
            // On success, a blank server title falls back to a success message and the content
            // comes from the success text field. Otherwise, a blank title falls back to a pending
            // message and contentText keeps its earlier value.
            if (info.getStatus()) {
                // The fallback is used whenever StringUtils.isNotEmpty rejects the server title;
                // any other title is shown as sent.
                titleText.set(!StringUtils.isNotEmpty(text) ? "恭喜你 还机成功" : text);
                statusIcon.set(activity.getResources().getDrawable(R.mipmap.success));
                contentText.set(info.getContent_success_new());
            } else {
                titleText.set(!StringUtils.isNotEmpty(text) ? "受理中，请稍后查看" : text);
                statusIcon.set(activity.getResources().getDrawable(R.mipmap.icon_fail));
            }
        }
    }

    private void goHome() {
        Navigator.INSTANCE.openUserHome(activity);
    }

    private void openOrderList() {
        Navigator.INSTANCE.openProductCategory(activity, "0");
    }
}
