/*
 * Drives a bound bank card's detail and unbind screen. loadCardDetail fetches the card by its
 * protocol number, keeps the response as the record used later for unbinding, and pushes its
 * fields into observable strings the layout binds to. The cancel button first asks the server
 * whether unbinding is allowed, then shows either a confirmation dialog or a refusal dialog. Only
 * confirming calls unbindCard, which sends the stored record's identity fields and, on a non-null
 * reply, broadcasts a list-removal event. Every request shows the fragment's loading dialog and is
 * composed with the fragment transformer before subscribing.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.bankcard.fragment.BindCancelFragment;
import com.qualador.airent.model.bankcard.UserBindCardInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class BindCancelViewModel extends ActivityViewModel<BankCardManageActivity> {

    /*
    * 卡图标
    * */
    public ObservableField<String> bankIcon = new ObservableField<>("");
    /*
    * 卡背景
    * */
    public ObservableField<String> backImg = new ObservableField<>("");
    /*
    * 卡号
    * */
    public ObservableField<String> cardNo = new ObservableField<>("");
    /*
    * 卡描述
    * */
    public ObservableField<String> cardDesc = new ObservableField<>("");
    /*
    * 银行名称
    * */
    public ObservableField<String> bankName = new ObservableField<>("");

    /**
     * Only the detail response sets this, not showCardInfo. It stays null until loadCardDetail
     * succeeds, so unbindCard does nothing before then.
     */
    private UserBindCardInfo bindCardInfo = null;
    /**
     * Host fragment that supplies the loading dialog and the request transformer. Each request
     * method checks it for null and skips the call if it is missing.
     */
    private final BindCancelFragment cancelFragment;

    public BindCancelViewModel(BindCancelFragment fragment) {
        cancelFragment = fragment;
    }

    /**
     * Returns silently when the fragment or the card is null. Only the passed card's protocol
     * number is sent; the full detail from the server then replaces it.
     */
    public void loadCardDetail(UserBindCardInfo cardInfo) {
        if (null != cancelFragment && null != cardInfo) {
            cancelFragment.showLoadingDialog();
            getApi().userBindCard("getUserBindCardDetail", cardInfo.getProtocol_no())
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(cancelFragment))
                    .subscribe(this::onCardDetailLoaded, AppUtils::reportError);
        }
    }

    private void onCardDetailLoaded(UserBindCardInfo cardInfo) {
        // Storing before display makes the server's copy, not the caller's list item, the source
        // of the unbind parameters.
        bindCardInfo = cardInfo;
        showCardInfo(cardInfo);
    }

    /**
     * Public, so a caller can show list data before the detail arrives. Null input leaves every
     * field at its previous value. The card number is masked before binding, so the unmasked
     * number is kept only in bindCardInfo.
     */
    public void showCardInfo(UserBindCardInfo cardInfo) {
        if (null != cardInfo) {
            bankIcon.set(cardInfo.getBank_icon());
            backImg.set(cardInfo.getBack_img());
            cardNo.set(StringUtils.maskBankCard(cardInfo.getCard_no()));
            cardDesc.set(cardInfo.getCard_desc());
            bankName.set(cardInfo.getBank_name());
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * 解绑卡
     * */
    private void unbindCard() {
        // Both checks are needed: without a loaded record there is no protocol number or identity
        // data to send.
        if (null != cancelFragment && bindCardInfo != null) {
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("protocolNo", bindCardInfo.getProtocol_no());
            paramMap.put("bankCardNo", bindCardInfo.getCard_no());
            paramMap.put("realName", bindCardInfo.getName());
            paramMap.put("idNo", bindCardInfo.getIdenti_card());
            paramMap.put("tel", bindCardInfo.getPhone());
            cancelFragment.showLoadingDialog();
            getApi().cancelCardBind(paramMap)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(cancelFragment))
                    .subscribe(BindCancelViewModel::onUnbindSuccess, AppUtils::reportError);
        }
    }

    private static void onUnbindSuccess(JSONObject obj) {
        // 解绑成功后，通知列表移除该项
        if (obj != null) {
            // This event name must match the one the card list registered with CallbackManager for
            // removal to happen.
            CallbackManager.getInstance().dispatch("bank_card_list_remove_item");
        }
    }

    /**
     * 点击取消绑定，先检查是否可以解绑
     * */
    public ConditionalAction<View> cancelClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onCancelClick((View) o);
                }

                // The validation request carries no card data; its reply only decides which dialog
                // appears and never unbinds directly.
                public void onCancelClick(View v) {
                    if (null != cancelFragment) {
                        cancelFragment.showLoadingDialog();
                        getApi().cancelCardValidate()
                                .compose(RequestTransformers.INSTANCE.fragmentTransformer(cancelFragment))
                                .subscribe(object -> handleCancelResult(object), AppUtils::reportError);
                    }
                }

                private void handleCancelResult(JSONObject object) {
                    // A null reply shows no dialog at all, so the tap ends with nothing visible
                    // beyond the loading dialog's lifecycle.
                    if (object != null) {
                        Integer canCancel = object.getInteger("canCancel");
                        String reason = object.getString("reason");
                        // canCancel 1 opens the confirmation; any other value, such as 0, shows
                        // the refusal with the server's reason.
                        if (canCancel == 1) {
                            showUnbindConfirmDialog();
                        } else {
                            showCannotUnbindDialog(reason);
                        }
                    }
                }
            });

    private void showUnbindConfirmDialog() {
        DialogUtils.showTwoButtonDialog(activity,
                "提示", "再次下单需要重新绑定银行卡，您确定要解绑吗？",
                "解绑", "暂不解绑",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view != null) {
                            // Only the tv_ok button starts the unbind. Any non-null click
                            // dismisses the dialog, so the "暂不解绑" button just closes it.
                            if (view.getId() == R.id.tv_ok) {
                                unbindCard();
                            }
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    private void showCannotUnbindDialog(String reason) {
        String message;
        // Uses the fixed repayment message when the server gives an empty reason, so the dialog
        // never shows a blank body.
        if (!StringUtils.isNotEmpty(reason)) {
            message = "您当前还有订单未全部还款，全部还款后才可以解绑哦！";
        } else {
            message = reason;
        }
        DialogUtils.showConfirmDialog(activity,
                "无法解绑", message,
                "知道了",
                (dialog, view) -> onCannotUnbindDialogClick(dialog, view)).show();
    }

    private static void onCannotUnbindDialogClick(DialogPlus dialog, View view) {
        // Only tv_ok dismisses this dialog; a click on any other view leaves it open.
        if (view != null && view.getId() == R.id.tv_ok) {
            dialog.dismiss();
        }
    }
}
