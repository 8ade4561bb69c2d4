/*
 * Runs the page where a user picks how to return the old phone in a replacement, in a store or by
 * mail. The constructor copies trade numbers, coupon, debit dates, value-added service data and
 * rentId from the fragment's arguments, and initViews then loads the return info that the title,
 * trade info and return type getters read. Click actions set the two exclusive way flags and open
 * store, map and dialog screens, while commitClick validates the choice and posts everything to
 * create the replacement trade, whose operation type decides the next screen.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.changephone.ChangePhoneActivity;
import com.qualador.airent.business.changephone.fragment.ChooseChangePhoneTypeFragment;
import com.qualador.airent.business.common.ContactShopActivity;
import com.qualador.airent.business.common.LookMapActivity;
import com.qualador.airent.business.giveback.CityChooseActivity;
import com.qualador.airent.business.giveback.ShopChooseActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.changephone.CreateReplacementTradeInfo;
import com.qualador.airent.model.changephone.EndTimeTip;
import com.qualador.airent.model.changephone.MyTradeInfo;
import com.qualador.airent.model.changephone.ReplacementReturnInfo;
import com.qualador.airent.model.changephone.ReturnAddress;
import com.qualador.airent.model.changephone.ReturnType;
import com.qualador.airent.model.changephone.ReturnTypeInfo;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import com.orhanobut.dialogplus.OnClickListener;

public class ReplacementReturnWayViewModel extends ActivityViewModel<ChangePhoneActivity> {
    /**
     * Becomes true once non-null return info arrives; nothing here sets it back to false.
     */
    public ObservableBoolean infoLoaded = new ObservableBoolean(false);
    /**
     * Both way flags start false and are set as a pair by selectInStoreWay and selectMailWay, so
     * at most one is true after a click.
     */
    public ObservableBoolean inStoreSelected = new ObservableBoolean(false);
    public ObservableBoolean mailSelected = new ObservableBoolean(false);
    /**
     * The store chosen for in-store return; the commit, call and map actions all treat null as no
     * store chosen, and commit then shows an error toast.
     */
    public ObservableField<AHSShop> selectedShop = new ObservableField<>(null);

    private String oldTradeNo = null;
    private String couponStr = null;
    private String oldDebitDate = null;
    private String newDebitDate = null;

    private ChooseChangePhoneTypeFragment fragment = null;
    private ReplacementReturnInfo returnInfo = null;

    /**
     * Empty by default; vasIds is always sent on commit, while vasParamsJson is sent only when
     * non-empty.
     */
    private String vasIds = "";
    private String vasParamsJson = "";

    /**
     * -1 when the arguments carry no rentId; sent as contract_product_id on commit.
     */
    private int contractProductId = -1;

    public ReplacementReturnWayViewModel(ChooseChangePhoneTypeFragment fragment) {
        this.fragment = fragment;
        Bundle arguments = this.fragment.getArguments();
        // Missing string arguments become empty strings, so request params later hold "" rather
        // than null.
        oldTradeNo = arguments.getString("old_trade_no", "");
        couponStr = arguments.getString("couponStr", "");
        oldDebitDate = arguments.getString("old_debit_date", "");
        newDebitDate = arguments.getString("new_debit_date", "");

        vasIds = arguments.getString("selelctedVasIds", "");
        vasParamsJson = arguments.getString("vasParamsJson", "");
        contractProductId = arguments.getInt("rentId", -1);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        loadReturnInfo();
    }

    private void loadReturnInfo() {
        if (fragment != null) {
            // The loading dialog is shown before subscribing; success goes to onReturnInfoLoaded
            // and failures are logged against activity2.
            fragment.showLoadingDialog();
            getApi().getReplacementReturnInfo(oldTradeNo, 2)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(
                            this::onReturnInfoLoaded,
                            this::handleLoadError
                    );
        }
    }

    private void onReturnInfoLoaded(ReplacementReturnInfo returnInfo) {
        // A null response is ignored, leaving returnInfo and infoLoaded unchanged.
        if (returnInfo != null) {
            // returnInfo is stored before onSettled and infoLoaded, so anything they trigger can
            // already read it through getReturnInfo.
            this.returnInfo = returnInfo;
            fragment.onSettled();

            infoLoaded.set(true);
        }
    }

    private void handleLoadError(Throwable e) {
        AppUtils.logActivityError(activity2, e);
    }

    public ReplacementReturnInfo getReturnInfo() {
        return returnInfo;
    }

    public String getPageTitle() {
        ReplacementReturnInfo returnInfo = getReturnInfo();
        // Falls back to a fixed title when the info is missing or its title is empty.
        if (returnInfo != null) {
            String pageTitle = returnInfo.getPage_title();
            if (StringUtils.isNotEmpty(pageTitle)) {
                return pageTitle;
            }
        }
        return "选择旧机还机方式";
    }

    public void showPageTitle() {
        activity2.setTitle(getPageTitle());
    }

    public MyTradeInfo getTradeInfo() {
        // Returns null until return info has loaded; getReturnType chains on this and is null in
        // the same case.
        ReplacementReturnInfo returnInfo = getReturnInfo();
        if (returnInfo != null) {
            return returnInfo.getTrade_info();
        }
        return null;
    }

    public ReturnType getReturnType() {
        MyTradeInfo tradeInfo = getTradeInfo();
        if (tradeInfo != null) {
            return tradeInfo.getReturn_type();
        }
        return null;
    }

    public boolean isReturnWaySelected() {
        return isInStoreSelected() || isMailSelected();
    }

    private boolean isInStoreSelected() {
        return inStoreSelected.get();
    }

    private boolean isMailSelected() {
        return mailSelected.get();
    }

    private void commitReturnWay(View view) {
        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose", "CommitReplacementReturnWayChoose");
        // Checks run in order: no way chosen, then in-store without a store; each shows a toast
        // and sends nothing. Tracking is logged even when the commit is rejected.
        if (!isReturnWaySelected()) {
            ToastUtils.showErrorToast("请选择还机方式");
            return;
        }

        if (fragment != null) {
            Map<String, Object> params = new HashMap<>();
            if (isInStoreSelected()) {
                AHSShop shop = selectedShop.get();
                if (shop == null) {
                    ToastUtils.showErrorToast("请选择门店地址");
                    return;
                }
                // return_type is 1 plus the store's id for in-store, and 2 with no store id for
                // mail.
                params.put("return_type", 1);
                params.put("store_id", shop.getStore_id());

            } else if (isMailSelected()) {
                params.put("return_type", 2);
            }

            // Common fields are added for either way. Example: mail with rentId 5 and no vas
            // params sends return_type 2, contract_product_id 5, the trade and coupon strings and
            // both debit dates, and leaves out vas_params.
            params.put("contract_product_id", contractProductId);
            params.put("old_trade_no", oldTradeNo);
            params.put("vas_id", vasIds);
            params.put("coop_no", couponStr);
            params.put("old_debit_date", oldDebitDate);
            params.put("new_debit_date", newDebitDate);

            if (StringUtils.isNotEmpty(vasParamsJson)) {
                params.put("vas_params", vasParamsJson);
            }

            submitReturnWay(params);
        }
    }

    private void submitReturnWay(Map<String, Object> params) {
        if (fragment != null && params != null) {
            fragment.showLoadingDialog();

            getApi().createReplacementTrade(params)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(
                            this::onSubmitSuccess,
                            this::handleSubmitError
                    );
        }
    }

    private void onSubmitSuccess(CreateReplacementTradeInfo tradeInfo) {
        if (tradeInfo != null) {
            // The three saved selections are cleared as soon as a non-null trade comes back, even
            // if its trade number is empty or its operation type is rejected.
            AppApplication.getAppPreferences().put("sp_selected_phone_num", "");
            AppApplication.getAppPreferences().put("sp_selected_flow_code", "");
            AppApplication.getAppPreferences().put("sp_selected_vas_id", false);
            String newTradeNo = tradeInfo.getReplacment_trade_no();
            if (StringUtils.isNotEmpty(newTradeNo)) {
                int payType = tradeInfo.getOperation_type();
                // Types 1 and 3 save the pis code before starting the risk control flow, type 2
                // routes to pay type selection with the new trade number, and any other value
                // shows an error toast and returns before the success toast.
                if (payType == 1 || payType == 3) {
                    AppApplication.getAppPreferences().put("strategy_pay_pis_code", tradeInfo.getPis_code());
                    StrategyPayHelper.startRiskControlFlow(activity2, this, newTradeNo);
                }else if (payType == 2) {
                    ChoosePayTypeActivity.getRouter().build(RoutePaths.CHOOSE_PAY_TYPE)
                            .withString("tradeNo", newTradeNo)
                            .navigation();
                }else {
                    ToastUtils.showErrorToast("operationType错误");
                    return;
                }

                // Reached only for operation types 1, 2 and 3.
                ToastUtils.showErrorToast("提交成功");
            }
        }
    }

    private void handleSubmitError(Throwable e) {
        AppUtils.logActivityError(activity2, e);
    }

    private void selectInStoreWay(View view) {
        inStoreSelected.set(true);
        mailSelected.set(false);

        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose", "ReturnInStoreReplacementReturnWayChoose");
    }

    private void chooseStoreAddress(View view) {
        // Keys are scoped by trade number, so trade T1 reads T1_choose_city and T1_city. Without
        // the flag the city picker opens; with the flag but no saved city nothing opens, though
        // tracking still logs.
        Object choose_city = SharedPrefsUtils.getObject("productProperty", oldTradeNo + "_choose_city");
        if (choose_city == null) {
            CityChooseActivity.start(activity2, oldTradeNo, "");
        } else {
            AHSCity o = (AHSCity) SharedPrefsUtils.getObject("productProperty", oldTradeNo + "_city");
            if (o != null) {
                ShopChooseActivity.start(activity2, o, oldTradeNo);
            }
        }
        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose",
                "StoreAddressChooseReplacementReturnWayChoose");
    }

    private void selectMailWay(View view) {
        inStoreSelected.set(false);
        mailSelected.set(true);

        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose", "ReturnByMailReplacementReturnWayChoose");
    }

    private void callStore(View view) {
        AHSShop shop = selectedShop.get();
        // A null store does nothing, and a store without a phone shows a toast instead of opening
        // the contact screen.
        if (shop != null) {
            String phone = shop.getPhone();
            if (StringUtils.isNotEmpty(phone)) {
                ContactShopActivity.getRouter().build(RoutePaths.CONTACT_SHOP)
                        .withString("phone", phone)
                        .navigation();
            } else {
                ToastUtils.showErrorToast("暂时没有门店电话");
            }
        }
    }

    private void openStoreMap(View view) {
        AHSShop shop = selectedShop.get();
        // Passes the selected store's coordinates, address and image; nothing happens when no
        // store is selected.
        if (shop != null) {
            LookMapActivity.getRouter().build(RoutePaths.LOOK_MAP)
                    .withString("latitude", shop.getLatitude())
                    .withString("longitude", shop.getLongitude())
                    .withString("address", shop.getAddress())
                    .withString("imgUrl", shop.getImg())
                    .navigation();
        }
    }

    private void showReturnFeeNotes(View view) {
        MyTradeInfo tradeInfo = getTradeInfo();
        // The dialog is skipped without trade info, but tracking is logged in every case.
        if (tradeInfo != null) {
            RentDialogs.showEarlyReturnDetail(activity2, tradeInfo.getEarly_return_tips());
        }

        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose",
                "NotesForReturnFeeReturnWayChoose");
    }

    private void showDeadlineNotes(View view) {
        MyTradeInfo tradeInfo = getTradeInfo();
        if (tradeInfo != null) {
            EndTimeTip endTimeTip = tradeInfo.getEnd_time_tips();
            if (endTimeTip != null) {
                if (activity2 != null) {
                    DialogUtils.showOneButtonDialog(activity2,
                            endTimeTip.getTitle(), endTimeTip.getButton_title(), new OnClickListener() {
                        @Override
                        public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
                            // Dismisses only when the clicked view is tv_ok; any other click
                            // leaves the dialog open.
                            if (view.getId() == R.id.tv_ok) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
                }
            }
        }

        TrackingUtils.instance.logScreenWithParam("ReplacementReturnWayChoose",
                "NotesForReturnDeadline");
    }

    private void copyMailAddress(View view) {
        ReturnType returnType = getReturnType();
        // If any link in the mail address chain is null, nothing is copied and no toast is shown.
        // The copied text joins address, consignee and contact with single spaces, giving "A B C"
        // for parts A, B and C.
        if (returnType != null) {
            ReturnTypeInfo mail = returnType.getMail();
            if (mail != null) {
                ReturnAddress address = mail.getAddress();
                if (address != null) {
                    DeviceUtils.copyToClipboard(activity2,
                            address.getAddress() + " " +
                                    address.getConsignee() + " " +
                                    address.getContact_information());
                    ToastUtils.showErrorToast("复制成功");
                }
            }
        }
    }

    //------------------------------ 绑定事件 ---------------------------------------------------

    public ConditionalAction<View> commitClick = new ConditionalAction<>(this::commitReturnWay);

    /**
     * None of the wrapped handlers read their View argument; each acts only on this view model's
     * fields.
     */
    public ConditionalAction<View> inStoreClick = new ConditionalAction<>(this::selectInStoreWay);

    public ConditionalAction<View> storeAddressClick = new ConditionalAction<>(this::chooseStoreAddress);

    public ConditionalAction<View> mailClick = new ConditionalAction<>(this::selectMailWay);

    public ConditionalAction<View> contactStoreClick = new ConditionalAction<>(this::callStore);

    public ConditionalAction<View> mapClick = new ConditionalAction<>(this::openStoreMap);

    public ConditionalAction<View> feeNotesClick = new ConditionalAction<>(this::showReturnFeeNotes);

    public ConditionalAction<View> deadlineClick = new ConditionalAction<>(this::showDeadlineNotes);

    /**
     * The cast gives the method reference an explicit Action1<View> target type.
     */
    public ConditionalAction<View> copyAddressClick = new ConditionalAction<>((Action1<View>) this::copyMailAddress);

    //------------------------------ 绑定事件 ---------------------------------------------------
}
