/*
 * Backs a phone-number picker. It loads a page of recommended numbers, runs a debounced search as
 * the user types, locks a chosen number on the server and can release a saved one. Typing updates
 * searchText, whose callback stamps lastInputTime and posts message 3 to searchHandler. The
 * handler keeps re-posting until 500 ms pass without new input, then calls searchPhoneNumber. A
 * confirmed lock writes the number, flow code and vas id to app preferences and posts
 * eb_select_phone_num_success; restoreSelection reads them back to unlock.
 */
package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.Navigator;
import android.annotation.SuppressLint;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.selectphonenum.SelectPhoneNumActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.selectphonenum.SelectPhoneInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.alibaba.fastjson.JSONObject;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;

public class SelectPhoneNumViewModel extends ActivityViewModel<SelectPhoneNumActivity> {
    private String vasId;
    public ObservableField<String> searchText = new ObservableField<>("");
    public ObservableField<CharSequence> emptyTip = new ObservableField<>("");
    public ObservableBoolean showNotFound = new ObservableBoolean(false);
    public ObservableBoolean showResult = new ObservableBoolean(false);
    public ObservableBoolean isSearchEnabled = new ObservableBoolean(true);
    public ObservableBoolean showCancel = new ObservableBoolean(false);
    public ObservableField<String> selectedPhone = new ObservableField<>("");
    /**
     * Time of the latest non-empty edit in ms. A value of 0 means no pending search, so queued
     * handler messages do nothing; cancelSearch resets it to 0.
     */
    private long lastInputTime = 0;
    private SelectPhoneInfo phoneInfo = null;
    /**
     * Page to request next. It starts at 1 and is replaced after each load by the page the server
     * reported plus one.
     */
    private int pageIndex = 1;
    private String flowCode;
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;

            // Message 3 is the only case handled. For example, text "13" typed at 1000 ms and
            // checked at 1200 ms is re-posted. Checked again at 1500 ms or later, it clears the
            // queue and searches.
            switch (msg.what) {
                case 3:
                    String checkStr = searchText.get();
                    if (StringUtils.isNotEmpty(checkStr)) {
                        // 搜索框内有输入，距上次输入满500毫秒后再搜索
                        long now = new Date().getTime();
                        // A single character only turns search off. No search is sent and nothing
                        // is re-posted, so the next keystroke must post again.
                        if (checkStr.length() == 1) {
                            // 禁用搜索
                            isSearchEnabled.set(false);
                        } else if (lastInputTime != 0) {
                            isSearchEnabled.set(true);
                            if (now - lastInputTime >= 500) {
                                searchHandler.removeCallbacksAndMessages(null);
                                searchPhoneNumber(checkStr);
                            } else {
                                // Re-posts with no delay, so the check repeats until 500 ms have
                                // passed since lastInputTime.
                                sendEmptyMessage(3);
                            }
                        }
                    }
                    break;
            }
        }
    };

    public ConditionalActionImpl<View> clearCommand = new ConditionalActionImpl<>(view -> clearSearch(view));
    public ConditionalActionImpl<View> hideKeyboardCommand = new ConditionalActionImpl<>(view -> hideKeyboard(view));
    public ConditionalActionImpl<View> cancelSearchCommand = new ConditionalActionImpl<>(view -> cancelSearch(view));
    public ConditionalActionImpl<View> switchCommand = new ConditionalActionImpl<>(view -> switchNumber(view));
    public ConditionalActionImpl<View> contactCommand = new ConditionalActionImpl<>(view -> contactCustomerService(view));
    public ConditionalActionImpl<View> returnHomeCommand = new ConditionalActionImpl<>(view -> returnHome(view));
    public ConditionalActionImpl<View> confirmCommand = new ConditionalActionImpl<>(view -> confirmNumber(view));

    public SelectPhoneNumViewModel(String vasId, String flowCode) {
        this.vasId = vasId;
        this.flowCode = flowCode;
    }

    @Override
    public void initViews() {

        // 添加输入监听
        searchText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender == searchText) {
                    String text = searchText.get();
                    // An empty text hides the not-found view and posts nothing. A non-empty text
                    // stamps the time and leaves the debounce to the handler.
                    if (StringUtils.isNotEmpty(text)) {
                        showNotFound.set(true);
                        lastInputTime = new Date().getTime();
                        // 间隔500毫秒后开始搜索
                        searchHandler.sendEmptyMessage(3);
                    } else {
                        showNotFound.set(false);
                    }
                    // The tip is rebuilt on every change, including for empty text, with the
                    // current text shown in red.
                    emptyTip.set(Html.fromHtml("未找到包含“<font color=#FF5544>" + searchText.get() + "</font>”的号码,换个数字试试吧"));
                }
            }
        });



        loadPhoneNumbers();
    }

    @Override
    public void initData() {

    }

    /**
     * Nothing is requested when no activity is attached. Otherwise it asks for numbers at the
     * current pageIndex with the fixed value 6, and errors are only logged.
     */
    public void loadPhoneNumbers() {
        if (activity != null) {
            activity.showProgressDialog();
            getApi().recommendPhones(vasId, 6, pageIndex, flowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(info -> onPhoneNumbersLoaded(info), AppUtils::logError);
        }
    }

    /**
     * 选号初始加载后
     */
    private void onPhoneNumbersLoaded(SelectPhoneInfo info) {
        if (info != null) {
            phoneInfo = info;
            // Example: a reply with page_index 2 makes the next switch request page 3.
            pageIndex = info.getPage_index() + 1;
            activity.onAfterInit();
        }
    }

    /**
     * Passes the fixed value 200 and replaces the shown numbers through updateNumbers with the
     * flag true.
     */
    private void searchPhoneNumber(String keyWords) {
        if (activity != null && StringUtils.isNotEmpty(keyWords)) {
            getApi().searchPhones(vasId, 200, keyWords, flowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(info -> showSearchResult(info), AppUtils::reportError);
        }
    }

    private void showSearchResult(SelectPhoneInfo info) {
        if (info != null) {
            ArrayList<String> numbers = info.getPhone();
            activity.updateNumbers(numbers, true);
        }
    }


    private void clearSearch(View view) {
        searchText.set("");
    }

    private void hideKeyboard(View view) {
        activity.hideKeyboard();
    }

    /**
     * 关闭并重置搜索
     */
    private void cancelSearch(View view) {
        // Clearing searchText through clearCommand fires the text callback, which hides the
        // not-found view. Resetting lastInputTime afterwards stops any queued message 3 from
        // searching.
        showResult.set(false);
        showCancel.set(false);
        clearCommand.execute(null);
        lastInputTime = 0;
        activity.resetSearch();
        activity.hideKeyboard();

        TrackingUtils.Companion.logScreenWithParam("AccessariesSelected", "NumberSearchCancel");
    }

    /**
     * 重新加载号码
     */
    private void switchNumber(View view) {
        // Requests the page already advanced by the previous load, then asks the activity to
        // refresh its numbers.
        loadPhoneNumbers();
        activity.refreshNumbers();

        TrackingUtils.Companion.logScreenWithParam("AccessariesSelected", "Switching");
    }

    /**
     * 呼叫客服
     */
    private static void contactCustomerService(View view) {
        // 启动客服窗口
        UdeskChatLauncher.startChat();

        TrackingUtils.Companion.logScreenWithParam("AccessariesSelected", "ContactCustomerService");
    }

    /**
     * 回到首页
     */
    private void returnHome(View view) {

        TrackingUtils.Companion.logScreenWithParam("AccessariesSelected", "ReturnHomeInAccessariesSelected");

        Navigator.INSTANCE.openUserHome(activity);
    }

    /**
     * 选号
     */
    private void confirmNumber(View view) {
        // Locks the number currently in selectedPhone. With no attached activity no request is
        // sent, though the tracking event below is still logged.
        if (activity != null) {
            activity.showProgressDialog();
            getApi().lockPhone(vasId, selectedPhone.get(), flowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(jsonObject -> onConfirmResult(jsonObject), AppUtils::logError);
        }

        TrackingUtils.Companion.logScreenWithParam("AccessariesSelected", "NumberConfirmed");
    }

    /**
     * Reads status and msg from the reply. On success it saves the flag, number, flow code and vas
     * id, then posts the success event with the number. The msg toast shows whether or not the
     * lock succeeded; a null reply shows nothing.
     */
    private void onConfirmResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            boolean isSuccess = jsonObject.getBooleanValue("status");
            String msg = jsonObject.getString("msg");
            if (isSuccess) {
                // 保存选择的号码信息
                AppApplication.getAppPreferences().put("sp_has_selected_phone", true);
                AppApplication.getAppPreferences().put("sp_selected_phone_num", selectedPhone.get());
                AppApplication.getAppPreferences().put("sp_selected_flow_code", flowCode);
                AppApplication.getAppPreferences().put("sp_selected_vas_id", vasId);


                EventBusBean eb = new EventBusBean();
                eb.setEvent("eb_select_phone_num_success");
                eb.setData(selectedPhone.get());
                EventBus.getDefault().post(eb);
            }
            ToastUtils.showMessage(msg);
        }
    }

    public SelectPhoneInfo getPhoneInfo() {
        return phoneInfo;
    }


    /**
     * 检查是否已经选择了号码
     */
    public void restoreSelection() {
        // Reads the saved flag, number and flow code; the saved vas id is not used here.
        boolean isSelected = AppApplication.getAppPreferences().getBoolean("sp_has_selected_phone", false);
        String selectedPhoneNum = AppApplication.getAppPreferences().getString("sp_selected_phone_num", "");
        String selectedFlowCode = AppApplication.getAppPreferences().getString("sp_selected_flow_code", "");
        // Unlocks only when the flag is true and a number is saved. The request uses the saved
        // flow code, not this screen's flowCode.
        if (isSelected && StringUtils.isNotEmpty(selectedPhoneNum)) {
            getApi().unlockPhone(selectedPhoneNum, selectedFlowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(object -> clearSelection(object), AppUtils::reportError);
        }
    }

    /**
     * Clears the number, flow code and flag only when the server reports status true;
     * sp_selected_vas_id is left as it was. It can be static because it touches only preferences.
     */
    private static void clearSelection(JSONObject object) {
        if (object != null && object.getBooleanValue("status")) {
            AppApplication.getAppPreferences().put("sp_selected_phone_num", "");
            AppApplication.getAppPreferences().put("sp_selected_flow_code", "");
            // 取消选择
            AppApplication.getAppPreferences().put("sp_has_selected_phone", false);
        }
    }

}
