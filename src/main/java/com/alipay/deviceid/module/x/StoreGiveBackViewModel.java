/*
 * Runs the store-return flow for one order inside a fragment hosted by ApplyGiveBackV2Activity.
 * initData picks one of two loads. With a subTradeNo in the fragment arguments, it shows the
 * existing return application and its store. Otherwise it shows the order's return index with the
 * user's phone, so a store can be picked and an SMS code requested. The phone, code and store
 * fields feed validationCallback, which keeps isSubmitEnabled in step. Submitting returns a
 * sub_trade_no and reloads the screen as an existing application, and each loaded detail is kept
 * in returnDetail, broadcast on EventBus and later copied by buildBasicInfo.
 */
package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.common.ContactShopActivity;
import com.qualador.airent.business.common.LookMapActivity;
import com.qualador.airent.business.giveback.CityChooseActivity;
import com.qualador.airent.business.giveback.ShopChooseActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.businessv2.giveback.fragment.StoreGiveBackFragment;
import com.qualador.airent.model.common.CommonSkuInfo;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.MessageInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 归还ViewModel - 门店归还
 */
public class StoreGiveBackViewModel extends ActivityViewModel<ApplyGiveBackV2Activity> {

    private final StoreGiveBackFragment fragment;
    public ObservableBoolean isStoreVisible = new ObservableBoolean(false);
    public ObservableBoolean isDetailVisible = new ObservableBoolean(false);
    public ObservableField<AHSShop> store = new ObservableField<>(null);
    public ObservableInt phoneVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableBoolean isCodeEnabled = new ObservableBoolean(false);
    public ObservableField<String> codeButtonText = new ObservableField<>("获取验证码");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableBoolean isSubmitEnabled = new ObservableBoolean(false);
    public ObservableBoolean isSelected = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Order number from the fragment arguments; it also forms the preference keys read by
     * chooseCityCommand.
     */
    private String tradeNo = null;
    private ReturnDetailInfo returnDetail = null;
    /**
     * Set from the arguments or from a submit reply. A non-empty value means an application exists
     * and makes initData call loadReturnDetail.
     */
    public String subTradeNo = null;

    public ConditionalActionImpl<View> applyCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            submitApply();
        }
    });

    public ConditionalActionImpl<View> chooseCityCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            // With no saved "<tradeNo>_choose_city" entry, opens the city picker. Otherwise the
            // saved "<tradeNo>_city" opens the shop picker for that city, and a missing city does
            // nothing. For example, tradeNo "T1" reads "T1_choose_city" and then "T1_city".
            if (SharedPrefsUtils.getObject("productProperty", tradeNo + "_choose_city") == null) {
                CityChooseActivity.start(activity, tradeNo, "");
            } else {
                AHSCity city= (AHSCity) SharedPrefsUtils.getObject("productProperty", tradeNo + "_city");
                if (city != null) {
                    ShopChooseActivity.start(activity,city,tradeNo);
                }
            }
        }
    });

    public ConditionalActionImpl<View> locateCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            AHSShop shop = store.get();
            if (shop != null) {
                openMap(shop.getLatitude(), shop.getLongitude(), shop.getAddress(), shop.getImg());
            }
        }
    });

    public ConditionalActionImpl<View> contactCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            AHSShop shop = store.get();
            if (shop != null) {
                ContactShopActivity.getRouter().build(RoutePaths.CONTACT_SHOP)
                        .withString("phone", shop.getPhone()).navigation();
            }
        }
    });

    public ConditionalActionImpl<View> sendCodeCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            activity.hideKeyboard();
            // Starts the 60-second countdown, then requests a code for the current phone with the
            // type "storeReturnApply".
            codeTimer.start();
            fetchVerifyCode(phoneNumber.get(), "storeReturnApply");
        }
    });

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows whole seconds left, so 59500 ms left
     * gives "59s", and keeps the button disabled. onFinish restores the label and enables the
     * button.
     */
    public CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeButtonText.set((long) (millisUntilFinished / 1000) + "s");
            isCodeEnabled.set(false);
        }

        @Override
        public void onFinish() {
            codeButtonText.set("获取验证码");
            isCodeEnabled.set(true);
        }
    };

    /**
     * Registered on code, phoneNumber and store in initViews, and any change recomputes the flag.
     * Submit is enabled only with a non-empty code, a non-empty phone and a selected store.
     */
    Observable.OnPropertyChangedCallback validationCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            isSubmitEnabled.set(StringUtils.isNotEmpty(code.get())
                    && StringUtils.isNotEmpty(phoneNumber.get())
                    && store.get() != null);
        }
    };

    public StoreGiveBackViewModel(StoreGiveBackFragment fragment) {
        super();
        this.fragment = fragment;
        // Without arguments both numbers stay null; with arguments, any missing key becomes "".
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            tradeNo = bundle.getString("tradeNo", "");
            subTradeNo = bundle.getString("subTradeNo", "");
        }
    }

    @Override
    public void initViews() {
        // These registrations must be in place before the fields change, or the submit flag will
        // not follow them.
        code.addOnPropertyChangedCallback(validationCallback);
        phoneNumber.addOnPropertyChangedCallback(validationCallback);
        store.addOnPropertyChangedCallback(validationCallback);
    }

    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(subTradeNo)) {
            loadReturnDetail();
        } else {
            loadTradeDetail();
        }
    }

    /**
     * 加载子订单详情
     */
    private void loadReturnDetail() {
        if (fragment != null) {
            fragment.showLoadingDialog();
            getApi().getStoreReturnDetail(subTradeNo)
                    .compose(RequestTransformers.INSTANCE.<ReturnDetailInfo>fragmentTransformer(fragment))
                    .subscribe(returnDetail -> showReturnDetail(returnDetail), AppUtils::reportError);
        }
    }

    /**
     * 显示子订单详情
     */
    private void showReturnDetail(ReturnDetailInfo returnDetail) {
        // Shows an existing application. It keeps the detail, broadcasts it, lets the fragment
        // settle and show the result, then shows the store from the reply and hides the phone row.
        // Setting store also fires validationCallback.
        if (returnDetail != null) {
            this.returnDetail = returnDetail;
            isDetailVisible.set(true);
            postDetailEvent(returnDetail);
            fragment.onSettled();
            // 展示申请结果
            fragment.showApplyResult(returnDetail);
            // 展示门店
            isStoreVisible.set(true);
            store.set(returnDetail.getStore_info());
            phoneVisibility.set(View.GONE);
        }
    }

    /**
     * 加载订单信息
     */
    private void loadTradeDetail() {
        if (fragment != null) {
            fragment.showLoadingDialog();
            getApi().getStoreReturnIndex(tradeNo)
                    .compose(RequestTransformers.INSTANCE.<ReturnDetailInfo>fragmentTransformer(fragment))
                    .subscribe(returnDetail -> showDetail(returnDetail), AppUtils::reportError);
        }
    }

    /**
     * Handles an order without an application. It fills the phone from the reply and shows the
     * phone row. The store stays unset until one is chosen, so submit stays disabled.
     */
    private void showDetail(ReturnDetailInfo returnDetail) {
        if (returnDetail != null) {
            this.returnDetail = returnDetail;
            postDetailEvent(returnDetail);
            fragment.onSettled();
            // 展示门店归还的必要信息
            phoneNumber.set(returnDetail.getUser_phone());
            phoneVisibility.set(View.VISIBLE);

        }
    }

    /**
     * Copies the route list, tips and trade type into a MessageInfo and posts it on EventBus with
     * code 306.
     */
    private void postDetailEvent(ReturnDetailInfo returnDetailInfo) {
        if (returnDetailInfo != null) {
            NotifyMsgEntity notifyMsgEntity = new NotifyMsgEntity();
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setReturn_route_list(returnDetailInfo.getReturn_route_list());
            messageInfo.setTips_info(returnDetailInfo.getTips_info());
            messageInfo.setTrade_type(returnDetailInfo.getTrade_type());
            notifyMsgEntity.setData(messageInfo);
            notifyMsgEntity.setCode(306);
            EventBus.getDefault().post(notifyMsgEntity);
        }
    }

    /*---------------------------UI操作-----------------------*/

    /**
     * 取消审核
     */
    public void showCancelDialog() {
        // The cancel button only dismisses the dialog; the ok button sends the cancellation and
        // then dismisses.
        DialogUtils.showTwoButtonDialog(activity, "取消申请", "您确定要取消吗？取消后您可继续租用机器。",
                "确定", "暂不取消", new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_cancel) {
                            dialog.dismiss();
                        } else if (view.getId() == R.id.tv_ok) {
                            cancelApply();
                            dialog.dismiss();
                        }
                    }
                }).show();

        TrackingUtils.instance.logScreenWithParam("Cancel", "RemandCancel");
    }

    /**
     * 发起取消审核
     */
    private void cancelApply() {
        // Sends nothing unless an application exists, meaning subTradeNo is non-empty.
        if (fragment != null && StringUtils.isNotEmpty(subTradeNo)) {
            fragment.showLoadingDialog();
            getApi().cancelStoreReturn(subTradeNo)
                    .compose(RequestTransformers.INSTANCE.<JSONObject>fragmentTransformer(fragment))
                    .subscribe(jsonObject -> onCancelSuccess(jsonObject), AppUtils::reportError);
        }
    }

    /**
     * 取消审核结果
     */
    private void onCancelSuccess(JSONObject jsonObject) {
        // Only a handle_result of exactly "success" leaves the screen through goBack; any other
        // reply keeps it open.
        if (jsonObject != null) {
            String constant = jsonObject.getString("handle_result");
            if (StringUtils.isNotEmpty(constant) && TextUtils.equals("success", constant)) {
                activity2.goBack();
            }
        }
    }

    /**
     * 发起审核和提交结果
     */
    private void submitApply() {
        if (fragment != null) {
            fragment.showLoadingDialog();
            // Uses the selected store's id; the submit flag turns on only once a store is set.
            getApi().applyStoreReturn(tradeNo, phoneNumber.get(), store.get().getStore_id(), code.get())
                    .compose(RequestTransformers.INSTANCE.<JSONObject>fragmentTransformer(fragment))
                    .subscribe(jsonObject -> onSubmitResult(jsonObject), AppUtils::reportError);
        }
    }

    private void onSubmitResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The new sub_trade_no replaces subTradeNo. The reload below then fetches the created
            // application, and a later cancel uses the same number.
            subTradeNo = jsonObject.getString("sub_trade_no");
            // 重新加载子订单
            loadReturnDetail();
        }
    }

    @Override
    protected void onSmsSentHook(int type) {
        super.onSmsSentHook(type);
        // After the base class's handling, moves input focus to the fragment's second field.
        fragment.focusSecondField();
    }

    /**
     * 地图定位
     */
    private void openMap(String latitude, String longitude, String address, String imgUrl) {
        LookMapActivity.getRouter().build(RoutePaths.LOOK_MAP)
                .withString("latitude", latitude)
                .withString("longitude", longitude)
                .withString("address", address)
                .withString("imgUrl", imgUrl)
                .navigation();
    }


    public ReturnDetailInfo getReturnDetail() {
        return returnDetail;
    }

    /**
     * Returns null until a detail has loaded. The return price is "" when price info is missing,
     * and used_time fills the installments count. Mail giveback is always false, and the price
     * list and sku fields are copied only when present.
     */
    public BasicInfo buildBasicInfo() {
        ReturnDetailInfo returnDetail = getReturnDetail();
        if (returnDetail != null) {
            BasicInfo basicInfo = new BasicInfo();
            basicInfo.setTradeNo(tradeNo);
            basicInfo.setSubTradeNo(subTradeNo);
            basicInfo.setReturn_end_date(returnDetail.getReturn_end_date());
            basicInfo.setActual_return_price(returnDetail.getPrice_info() == null ? "" : returnDetail.getPrice_info().getReturn_price());
            basicInfo.setTotal_installments_number(returnDetail.getUsed_time());
            basicInfo.setTrade_end_date(returnDetail.getTrade_end_date());
            basicInfo.setReturn_standard_url(returnDetail.getReturn_standard_url());
            basicInfo.setReturn_note_url(returnDetail.getReturn_note_url());
            basicInfo.setMailGiveback(false);

            if (ListUtils.isNotEmpty(returnDetail.getPrice_list())) {
                basicInfo.setPrice_list(returnDetail.getPrice_list());
            }

            CommonSkuInfo commonSkuInfo = returnDetail.getSku_info();
            if (commonSkuInfo != null) {
                basicInfo.setSku_image(commonSkuInfo.getSku_img());
                basicInfo.setSku_name(commonSkuInfo.getSku_name());
            }

            return basicInfo;
        }
        return null;
    }


}
