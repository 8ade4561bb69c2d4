/*
 * Backs an add-bank-card form: two-way bound text fields, hint and clear-button state, and click
 * actions for clearing fields, picking a bank, showing a tip and submitting. initData loads the
 * user's identity record and the list of supported banks. The identity record prefills name and ID
 * and decides which validation and tip text apply. initViews must run so that edits reach
 * onFieldChanged, which toggles the clear buttons. Submit validates locally, sends the form to the
 * alternate API and passes a non-null result to a callback registered under a fixed key.
 */
package com.alipay.deviceid.module.binding;

import android.content.res.Resources;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.bankcard.adapter.BankCardAdapter;
import com.qualador.airent.business.bankcard.fragment.AddBankCardFragment;
import com.qualador.airent.model.bankcard.BankListInfo;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.qualador.airent.model.bankcard.UserManyIdentiInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.qualador.commonlib.widget.itemdecoration.GridVerticalSpacingItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class AddBankCardPresenter extends ActivityViewModel<BankCardManageActivity> {
    /**
     * signNo is sent with the form, but it has no change listener, hint toggle or clear action
     * here.
     */
    public ObservableField<String> signNo = new ObservableField("");
    public ObservableField<String> realName = new ObservableField("");
    public ObservableField<String> tel = new ObservableField("");
    public ObservableField<String> idNo = new ObservableField("");
    public ObservableField<String> cardNo = new ObservableField("");

    public ObservableBoolean nameHintVisible = new ObservableBoolean(true);
    public ObservableBoolean idNoHintVisible = new ObservableBoolean(true);
    public ObservableBoolean telHintVisible = new ObservableBoolean(true);
    public ObservableBoolean cardNoHintVisible = new ObservableBoolean(true);
    public ObservableBoolean signNoHintVisible = new ObservableBoolean(true);

    /**
     * Clear buttons start hidden and are switched only by onFieldChanged and applyIdentityInfo.
     */
    public ObservableInt nameClearVisible = new ObservableInt(View.GONE);
    public ObservableInt idNoClearVisible = new ObservableInt(View.GONE);
    public ObservableInt telClearVisible = new ObservableInt(View.GONE);
    public ObservableInt cardNoClearVisible = new ObservableInt(View.GONE);
    /**
     * These colors stay 0 until applyIdentityInfo sets them from resources after the identity
     * record loads.
     */
    public ObservableInt nameColor = new ObservableInt(0);
    public ObservableInt idNoColor = new ObservableInt(0);

    /**
     * One callback is shared by the four registered fields; onFieldChanged tells them apart by
     * comparing the sender with each field.
     */
    Observable.OnPropertyChangedCallback fieldChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable dataBinder, int fieldId) {
            onFieldChanged(dataBinder);
        }
    };

    private final AddBankCardFragment fragment;
    /**
     * Stays null until the identity request returns a non-null record. Until then hasRealName is
     * false, and onFieldChanged leaves the name and ID clear buttons untouched.
     */
    private UserManyIdentiInfo identityInfo = null;
    /**
     * Set only from a non-empty response, so an empty or failed load keeps it null and the bank
     * picker shows nothing.
     */
    private ArrayList<BankListInfo> bankCardList = null;

    public ConditionalAction<View> clickClearName = new ConditionalAction<>(view -> {
        clearName((View) view);
    });

    public ConditionalAction<View> clickClearIdNo = new ConditionalAction<>(view -> {
        clearIdNo((View) view);
    });

    public ConditionalAction<View> clickClearTel = new ConditionalAction<>(view -> {
        clearTel((View) view);
    });

    public ConditionalAction<View> clickClearCardNo = new ConditionalAction<>(view -> {
        clearCardNo((View) view);
    });

    public ConditionalAction<View> clickSelectBank = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            showBankList((View) view);
        }

        public void showBankList(View anchor) {
            // Does nothing until the bank list has loaded with at least one entry.
            if (bankCardList != null && ListUtils.isNotEmpty(bankCardList)) {
                DialogPlus dialog = DialogUtils.createCenterDialog(fragment.getContext(), R.layout.dialog_bank_list_layout);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv);
                // Two-column grid; the spacing decoration is also told 2 columns, so the two
                // values must change together.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

                Resources resources = activity.getResources();
                int padding = resources.getDimensionPixelOffset(com.lorrotix.pay.R.dimen.qb_px_20);

                recyclerView.addItemDecoration(new GridVerticalSpacingItemDecoration(2, padding, false));
                recyclerView.setAdapter(new BankCardAdapter(R.layout.item_bank_card, bankCardList));

                // The OK button only dismisses the dialog; this code reads no selection back from
                // the adapter.
                dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> dismissDialog(dialog, view));
                dialog.show();
            }
        }

        private void dismissDialog(DialogPlus dialog, View view) {
            dialog.dismiss();
        }
    });

    public ConditionalAction<View> clickSecurityTip = new ConditionalAction<>(view -> {
        showSecurityTip((View) view);
    });

    public ConditionalAction<View> clickSubmit = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object view) {
            submit((View) view);
        }

        public void submit(View anchor) {
            // Spaces are stripped before validation and sending, so grouped input like "6222 0000
            // 0000 0000" counts as 16 characters.
            String formattedCardNo = cardNo.get().replace(" ", "");
            String phoneNo = tel.get().replace(" ", "");

            // Checks run in order and stop at the first failure, which shows one toast: name
            // present, ID format (only when the identity record has no name), card length, then
            // phone format.
            if (StringUtils.isEmpty(realName.get())) {
                ToastUtils.showErrorToast("请输入持卡人姓名");
            } else if (!hasRealName() && !RegexValidator.isIdCardNumber(idNo.get())) {
                ToastUtils.showErrorToast("请输入正确的身份证号");
            } else {
                // Only the length is checked, not whether the characters are digits: with spaces
                // removed, 15 characters fail and 16 or more pass.
                boolean isCardNoValid = formattedCardNo.length() >= 16;
                if (!isCardNoValid) {
                    ToastUtils.showErrorToast("请输入正确银行卡卡号");
                } else if (!RegexValidator.isPhoneNumber(phoneNo)) {
                    ToastUtils.showErrorToast("请输入预留手机号");
                } else {
                    // With a null fragment, input that passes validation produces no request and
                    // no message.
                    if (fragment != null) {
                        fragment.showLoadingDialog();
                        // Card number and phone are sent without spaces; the other values are sent
                        // as entered.
                        Map<String, Object> requestParams = new HashMap<>();
                        requestParams.put("signNo", signNo.get());
                        requestParams.put("realName", realName.get());
                        requestParams.put("idNo", idNo.get());
                        requestParams.put("cardNo", formattedCardNo);
                        requestParams.put("tel", phoneNo);
                        requestParams.put("method", "withhold.sign.cup.apply");
                        requestParams.put("appId", "YOUR_APP_ID");
                        requestParams.put("version", "v1.0");

                        getAltApi().bindCardGateway(requestParams)
                                .compose(RequestTransformers.INSTANCE.fragmentPaymentTransformer(fragment))
                                .subscribe(
                                        response -> onBindCardSuccess((CardBindInfoV2) response),
                                        error -> AppUtils.reportError((Throwable) error)
                                );
                    }
                }
            }
        }

        private void onBindCardSuccess(CardBindInfoV2 response) {
            // A null response is dropped; otherwise the result goes to whatever is registered
            // under this key with CallbackManager.
            if (response != null) {
                CallbackManager.getInstance().invoke("commit_Verification_code_Fragment", response);
            }
        }
    });

    public AddBankCardPresenter(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initViews() {
        // Registers the change callback on name, ID, phone and card number; without it the clear
        // buttons would not react to typing.
        bindFieldListeners();
    }

    private void bindFieldListeners() {
        realName.addOnPropertyChangedCallback(fieldChangeListener);
        idNo.addOnPropertyChangedCallback(fieldChangeListener);
        tel.addOnPropertyChangedCallback(fieldChangeListener);
        cardNo.addOnPropertyChangedCallback(fieldChangeListener);
    }

    @Override
    public void initData() {
        // Both requests start together under one loading dialog and may finish in either order;
        // with no fragment nothing loads.
        if (fragment != null) {
            fragment.showLoadingDialog();
            loadIdentityInfo();
            loadBankList();
        }
    }

    private void loadIdentityInfo() {
        RequestTransformers transformers = RequestTransformers.INSTANCE;
        getApi().getUserManyIdentiInfo("getUserManyIdentiInfoByUserId")
                .compose(transformers.fragmentTransformer(fragment))
                .subscribe(
                        response -> onIdentityInfoLoaded(response),
                        error -> AppUtils.reportError((Throwable) error)
                );
    }

    /**
     * identityInfo is assigned before applyIdentityInfo sets the fields. Each set fires
     * onFieldChanged, which reads identityInfo to keep the clear buttons of prefilled fields
     * hidden.
     */
    private void onIdentityInfoLoaded(UserManyIdentiInfo response) {
        if (response != null) {
            identityInfo = response;
            applyIdentityInfo(response);
        }
    }

    private void loadBankList() {
        if (fragment != null) {
            getAltApi().getBankCardList("withhold.sign.cup.bank", "YOUR_APP_ID", "v1.0")
                    .compose(RequestTransformers.INSTANCE.fragmentPaymentTransformer(fragment))
                    .subscribe(
                            response -> onBankListLoaded((ArrayList<BankListInfo>) response),
                            error -> AppUtils.reportError((Throwable) error)
                    );
        }
    }

    private void onBankListLoaded(ArrayList<BankListInfo> response) {
        if (ListUtils.isNotEmpty(response)) {
            bankCardList = response;
        }
    }

    /**
     * Name and ID are handled the same way. A value from the record fills the field, hides the
     * hint and the clear button and applies text_hint_2. A missing value shows the hint and
     * applies text_default_2, leaving the field as typed.
     */
    private void applyIdentityInfo(UserManyIdentiInfo info) {
        if (info != null) {
            String name = info.getName();
            if (StringUtils.isNotEmpty(name)) {
                realName.set(name);
                nameHintVisible.set(false);
                nameClearVisible.set(View.GONE);
                nameColor.set(activity.getResources().getColor(R.color.text_hint_2));
            } else {
                nameHintVisible.set(true);
                nameColor.set(activity.getResources().getColor(R.color.text_default_2));
            }

            String idCard = info.getIdenti_card();
            if (StringUtils.isNotEmpty(idCard)) {
                idNo.set(idCard);
                idNoHintVisible.set(false);
                idNoClearVisible.set(View.GONE);
                idNoColor.set(activity.getResources().getColor(R.color.text_hint_2));
            } else {
                idNoHintVisible.set(true);
                idNoColor.set(activity.getResources().getColor(R.color.text_default_2));
            }
        }
    }

    /**
     * Clearing sets an empty string, not null, so the later get() calls in submit and
     * onFieldChanged don't receive null from this path.
     */
    private void clearName(View view) {
        realName.set("");
    }

    private void clearIdNo(View view) {
        idNo.set("");
    }

    private void clearTel(View view) {
        tel.set("");
    }

    private void clearCardNo(View view) {
        cardNo.set("");
    }

    /**
     * The tip text depends on whether the identity record has a name; the input-method helper runs
     * first when an activity is present.
     */
    private void showSecurityTip(View view) {
        if (activity != null) {
            com.qualador.commonlib.utils.ActivityHelper.clearInputMethodRootView(activity);
        }

        String message = hasRealName() ? "为了您的安全，只能绑定与示例App账号实名认证相符的持卡人的银行卡哦。" : "请保证持卡人和示例App账号是同一个人。";

        DialogPlus dialog = DialogUtils.showConfirmDialog(activity, "提示", message, "知道了", new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialogPlus, View view) {
                // Dismisses only for a click on the tv_ok view; other clicks leave the dialog
                // open.
                if (view != null && view.getId() == R.id.tv_ok) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Recomputes emptiness for all four fields, then updates only the clear button of the field
     * that changed. Phone and card number show their button whenever they are non-empty. Name and
     * ID show theirs only when the identity record is loaded and lacks that value: with no name on
     * record, typing "A" shows the button, while a record name keeps it hidden.
     */
    public void onFieldChanged(Observable dataBinder) {
        boolean hasName = StringUtils.isNotEmpty(realName.get());
        boolean hasIdNo = StringUtils.isNotEmpty(idNo.get());
        boolean hasTel = StringUtils.isNotEmpty(tel.get());
        boolean hasCardNo = StringUtils.isNotEmpty(cardNo.get());

        if (dataBinder != null) {
            if (dataBinder.equals(realName)) {
                if (identityInfo != null) {
                    String name = identityInfo.getName();
                    if (StringUtils.isNotEmpty(name)) {
                        nameClearVisible.set(View.GONE);
                    } else {
                        nameClearVisible.set(hasName ? View.VISIBLE : View.GONE);
                    }
                }
            } else if (dataBinder.equals(idNo)) {
                if (identityInfo != null) {
                    String idCard = identityInfo.getIdenti_card();
                    if (StringUtils.isNotEmpty(idCard)) {
                        idNoClearVisible.set(View.GONE);
                    } else {
                        idNoClearVisible.set(hasIdNo ? View.VISIBLE : View.GONE);
                    }
                }
            } else if (dataBinder.equals(tel)) {
                telClearVisible.set(hasTel ? View.VISIBLE : View.GONE);
            } else if (dataBinder.equals(cardNo)) {
                cardNoClearVisible.set(hasCardNo ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * True only when the identity record has loaded and has a non-empty name; this decides whether
     * the ID is validated and which tip text is shown.
     */
    private boolean hasRealName() {
        return identityInfo != null && StringUtils.isNotEmpty(identityInfo.getName());
    }
}
