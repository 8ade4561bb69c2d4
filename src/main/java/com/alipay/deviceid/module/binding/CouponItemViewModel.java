/*
 * Backs one coupon row on the coupon screen. It exposes observable fields that the owning
 * JieDianCouponViewModel fills through bindPrivilege, and three commands that the layout triggers.
 * Copying strips the redeem-code label, puts the code on the clipboard and, one second later,
 * launches a WeChat mini program. Fetching asks the server for a code for the current privilege
 * and hands the result back to the parent, which rewrites this same item's fields. Every command
 * uses the activity or parent passed to the constructor, so both must belong to the screen that
 * shows the row.
 */
package com.alipay.deviceid.module.binding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.myprofit.JieDianCouponActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.myprofit.Privilege;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponItemViewModel extends BaseViewModel {
    public ObservableField<Privilege> privilege = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> actionText = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> redeemCode = new ObservableField<>();
    /**
     * All three flags start true until bindPrivilege sets them from the privilege type.
     */
    public ObservableBoolean canFetch = new ObservableBoolean(true);
    public ObservableBoolean hasFetched = new ObservableBoolean(true);
    public ObservableBoolean isExpired = new ObservableBoolean(true);
    public ConditionalAction copyCommand;
    public ConditionalAction fetchCommand;
    public ConditionalAction openCommand;

    private JieDianCouponActivity activity = null;
    private JieDianCouponViewModel parent;

    public CouponItemViewModel(JieDianCouponActivity activity, JieDianCouponViewModel parent) {
        copyCommand = new ConditionalAction<>(this::copyRedeemCode);
        fetchCommand = new ConditionalAction<>(this::fetchPrivilege);
        openCommand = new ConditionalAction<>(this::openHelp);

        this.activity = activity;
        this.parent = parent;
    }

    private void copyRedeemCode() {
        // When WeChat's package is missing, nothing is copied and the user gets a "WeChat not
        // installed" toast instead.
        if (DeviceUtils.isPackageInstalled(activity, "com.tencent.mm")) {
            String code = redeemCode.get();
            if (StringUtils.isNotEmpty(code)) {
                // Removes the "兑换码" (redeem code) label so that only the code itself lands on the
                // clipboard, e.g. "兑换码 ABC123" becomes "ABC123".
                if (code.contains("兑换码")) {
                    code = code.replace("兑换码", "").trim();
                }
                ClipboardManager cm  = (ClipboardManager) AppApplication.get().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("Label", code));
                    ToastUtils.showErrorToast("复制成功，马上去兑换");
                }

                // Posted on the application handler with a 1000 ms delay, so the mini program
                // opens after the toast. It is posted even when the clipboard service was
                // unavailable.
                AppApplication.get().getHandler().postDelayed(CouponItemViewModel::openMiniProgram, 1000);
            }
        } else {
            ToastUtils.showErrorToast("您没有安装微信");
        }
    }

    private static void openMiniProgram() {
        // Static because it reads nothing from the row. The request path carries a URL-encoded
        // jump_url query parameter that is passed to the mini program.
        IWXAPI api = WXAPIFactory.createWXAPI(AppApplication.get().getApplication(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "/page/Map/index?jump_url=%2Fpage%2FCoupon%2Findex%3Ffrom%3Dxhj";
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    private void fetchPrivilege() {
        Privilege selected = privilege.get();
        // With no privilege bound, the command does nothing and no progress dialog is shown.
        if (selected != null) {
            activity.showProgressDialog();

            getApi().getJiedianCode(selected.getUser_priv_id(), selected.getType())
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(this::onPrivilegeFetched, AppUtils::logException);
        }
    }

    /**
     * A null response shows a "fetch failed, please fetch again" toast. Otherwise the parent
     * rebinds this row, so its action text and flags update in place under the same type rules as
     * the initial load.
     */
    private void onPrivilegeFetched(Privilege privilege) {
        if (privilege != null) {
            if (parent != null) {
                parent.bindPrivilege(privilege, this);
            }
        } else {
            ToastUtils.showMessage("领取失败，请重新领取");
        }
    }

    private void openHelp() {
        if (activity != null) {
            MainNavigator.INSTANCE.openProductCategory(activity,"0");
        }
    }
}
