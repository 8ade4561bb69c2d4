/*
 * Shows the store-return screen backed by StoreGiveBackViewModel. loadData starts the fetch,
 * onSettled binds the return detail, basic info and a ReplacementReturnViewModel, and
 * showApplyResult fills the status card. initViews wires two text inputs to view-model flags
 * through RxBinding and a TextWatcher, and hooks two title views so a tap clears those inputs.
 * EventBus NotifyMsgEntity codes set the chosen store or open the cancel dialog, the quality
 * report or chat, with registration lasting from initViews to onDestroy.
 */
package com.qualador.airent.businessv2.giveback.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.giveback.QualityReportActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.model.givebackv2.ApplySuccessInfo;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.DeliverInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.commonlib.utils.PhoneUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.ViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.alipay.deviceid.module.binding.ApplySuccessViewModel;
import com.alipay.deviceid.module.binding.ReplacementReturnViewModel;
import com.alipay.deviceid.module.x.StoreGiveBackViewModel;
import com.alipay.deviceid.module.binding.FragmentGivebackStoreBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 门店归还
 */
public class StoreGiveBackFragment extends BaseDataBindingFragment{

    @Override
    protected ActivityViewModel createViewModel() {
        return newPresenter();
    }

    protected StoreGiveBackViewModel newPresenter() {
        return new StoreGiveBackViewModel(this);
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // Each input drives one flag: a non-empty nameInput sets isSelected and a non-empty
        // phoneInput sets isLoading. textChanges emits the current text on subscription, so both
        // flags start in step. distinctUntilChanged pushes only when emptiness flips, so typing a
        // second character after "a" sends nothing.
        RxTextView.textChanges(((FragmentGivebackStoreBinding)binding).nameInput)
                .map(StoreGiveBackFragment::isFirstNotEmpty)
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFirstEnabled);
        RxTextView.textChanges(((FragmentGivebackStoreBinding)binding).phoneInput)
                .map(StoreGiveBackFragment::isSecondNotEmpty)
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSecondEnabled);
        ((FragmentGivebackStoreBinding)binding).nameInput.setOnTouchListener((v,e)-> onFieldTouch(v,e));
        ((FragmentGivebackStoreBinding)binding).nameInput.addTextChangedListener(textWatcher);
        // Tapping titleText clears nameInput and tapping subtitleText clears phoneInput. The clear
        // passes through the text streams above, so the matching flag drops to false.
        ViewUtils.expandTouchArea(((FragmentGivebackStoreBinding)binding).titleText);
        ((FragmentGivebackStoreBinding)binding).titleText.setOnClickListener(this::clearFirstField);
        ViewUtils.expandTouchArea(((FragmentGivebackStoreBinding)binding).subtitleText);
        ((FragmentGivebackStoreBinding)binding).subtitleText.setOnClickListener(this::clearSecondField);
    }


    private static Boolean isFirstNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    private void setFirstEnabled(Boolean aBoolean) {
        ((StoreGiveBackViewModel) viewModel).isSelected.set(aBoolean);
    }

    private static Boolean isSecondNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    private void setSecondEnabled(Boolean aBoolean) {
        ((StoreGiveBackViewModel) viewModel).isLoading.set(aBoolean);
    }

    /**
     * Makes nameInput focusable in touch mode when it is touched. Returning false leaves the event
     * unconsumed, so the field still handles the touch itself.
     */
    private boolean onFieldTouch(View view, MotionEvent motionEvent) {
        ((FragmentGivebackStoreBinding)binding).nameInput.setFocusableInTouchMode(true);
        return false;
    }
    /**
     * Attached to nameInput only; its trimmed text is checked with PhoneUtils.isPhoneNumber to set
     * isCodeEnabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty or whitespace-only text returns without touching isCodeEnabled, so clearing
            // the field keeps the last value.
            if (!TextUtils.isEmpty(s)) {
                String phoneNum = s.toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (PhoneUtils.isPhoneNumber(phoneNum)) {
                        ((StoreGiveBackViewModel) viewModel).isCodeEnabled.set(true);
                    } else {
                        ((StoreGiveBackViewModel) viewModel).isCodeEnabled.set(false);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Setting empty text fires the textChanges stream, which sets isSelected to false, and the
     * watcher, which leaves isCodeEnabled as it was.
     */
    private void clearFirstField(View view) {
        ((FragmentGivebackStoreBinding)binding).nameInput.setText("");
    }

    private void clearSecondField(View view) {
        ((FragmentGivebackStoreBinding)binding).phoneInput.setText("");
    }

    @Override
    protected void loadData() {
        ((StoreGiveBackViewModel) viewModel).initData();
    }

    @Override
    public void onSettled() {
        // Bindings change only when a return detail is loaded, and the address section is built
        // from the same basicInfo bound just before it.
        super.onSettled();
        ReturnDetailInfo bean = ((StoreGiveBackViewModel) viewModel).getReturnDetail();
        if (bean != null){
            ((FragmentGivebackStoreBinding)binding).setReturnDetailInfo(bean);

            //详情基本信息
            BasicInfo basicInfo = ((StoreGiveBackViewModel) viewModel).buildBasicInfo();
            ((FragmentGivebackStoreBinding)binding).setBasicInfo(basicInfo);

            ReplacementReturnViewModel addressInfo = new ReplacementReturnViewModel(this,basicInfo);
            ((FragmentGivebackStoreBinding)binding).setAddressInfo(addressInfo);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giveback_store;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Code 304 carries an AHSShop payload cast without a check, so any
     * other payload type throws ClassCastException, and a null shop keeps the current store. Codes
     * not listed are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMsgEntity msg){
        if( null != msg){

            int code = msg.getCode();
            if ( code == 304){
                AHSShop shop = (AHSShop)msg.getData();
                if( null != shop){
                    ((StoreGiveBackViewModel) viewModel).store.set(shop);
                }
            }else if( code == 308){
                ((StoreGiveBackViewModel) viewModel).showCancelDialog();
            }else if ( code == 314){
                QualityReportActivity.start(getContext(), ((StoreGiveBackViewModel) viewModel).subTradeNo);
            }else if (code == 315){
                UdeskChatLauncher.startChat();
            }

        }
    }

    /**
     * Returns early with nothing bound when the detail or its deliver info is null. Only the
     * status text, picture and the cancel, result and contact flags are copied, so the other
     * ApplySuccessInfo fields keep their defaults.
     */
    public void showApplyResult(ReturnDetailInfo info) {
        if( null == info){
            return;
        }
        DeliverInfo deliverInfo = info.getDeliverInfo();
        if (null == deliverInfo ){
            return;
        }

        ApplySuccessInfo successInfo = new ApplySuccessInfo();
        successInfo.setStatusTxt(deliverInfo.getStatusTxt());
        successInfo.setStatusPic(deliverInfo.getStatusPic());
        successInfo.setShowCancelBtn(deliverInfo.getShowCancelBtn());
        successInfo.setShowResultBtn(deliverInfo.getShowResultBtn());
        successInfo.setShowContactBtn(deliverInfo.getShowContactBtn());
        successInfo.setMailGiveback(false);//门店归还
        String msg = deliverInfo.getStatusMsg();
        if( StringUtils.isNotEmpty(msg)){
            // A message with $0 goes through splitByUtm. With at least two pieces,
            // getTimeForStatusMsg is placed between the first two inside a colored font tag and
            // parsed as HTML; with fewer, no status message is set. A message without $0 is used
            // as is.
            if( msg.contains("$0")){
                String[] testSplit = StringUtils.splitByUtm(deliverInfo.getStatusMsg());
                if( null != testSplit && testSplit.length >= 2){
                    CharSequence msgContent = Html.fromHtml(testSplit[0]+"<font color='#FF5544'>"+deliverInfo.getTimeForStatusMsg()+"</font>"+testSplit[1]);
                    successInfo.setStatusMsg(msgContent);
                }
            }else{
                successInfo.setStatusMsg(msg);
            }
        }

        // Binding the pickup info shows the card. The host activity, which must be an
        // ApplyGiveBackV2Activity for the cast, is then called with the fixed arguments 1 and
        // true.
        ApplySuccessViewModel applySuccessViewModel = new ApplySuccessViewModel(successInfo);
        ((FragmentGivebackStoreBinding)binding).setPickupInfo(applySuccessViewModel);

        ((ApplyGiveBackV2Activity)getActivity()).onReturnTypeSelected(1,true);

    }

    /**
     * Moves focus to phoneInput.
     */
    public void focusSecondField() {
        ((FragmentGivebackStoreBinding)binding).phoneInput.requestFocus();
    }
}
