/*
 * Drives the repayment-method management screen by chaining payment gateway calls that share
 * tradeNo and signNo. initViews requests a signing session and stores its tradeNo and signNo, then
 * fetches the user's signed method list and hands it to the screen through onAfterInit. The add
 * button fetches the method types available for signNo and shows a bottom sheet. Confirming either
 * passes a returned handle to StrategyPayHelper.openAlipay or routes to bank card management with
 * both numbers. The reorder button shows a draggable copy of the signed list, and confirming sends
 * the new agreement order before replacing the stored list.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.submit.WithholdManagerActivity;
import com.qualador.airent.business.submit.adapter.ChangeWithholdOrderListAdapter;
import com.qualador.airent.business.submit.adapter.WithholdTypeRvAdapter;
import com.qualador.airent.model.submit.SignListInfoV2;
import com.qualador.airent.model.submit.WithholdInfoV2;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;
import com.qualador.airent.model.submit.WithholdTypeV2;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.recyclerview.SimpleItemTouchCallBack;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Action2;

public class WithholdManageViewModel extends ActivityViewModel<WithholdManagerActivity> {
    /**
     * Order and signing session numbers from the sign.add response. signNo decides whether the
     * list request runs, and it is sent with the type list request, the signing init and the bank
     * card route.
     */
    private String tradeNo;
    private String signNo;
    /**
     * Signed method list read by the screen. Each list response replaces it, and a saved reorder
     * swaps its list.
     */
    private SignListInfoV2 signListInfo;
    private WithholdTypeInfoV2 withholdTypeInfo = null;
    /**
     * Type chosen in the add dialog; it is reset to null each time the dialog opens.
     */
    private WithholdTypeV2 selectedWithholdType = null;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        requestSignAdd();
    }

    /**
     * First step of the chain. Each request in this class uses the payment transformer bound to
     * the activity, and errors go to AppUtils.reportError with no further handling here, so a
     * failed step does not start the next one.
     */
    public void requestSignAdd() {
        if (activity2 != null) {
            activity2.showProgressDialog();
            getAltApi().queryPaymentMethods("withhold.sign.add", "xhj", "v1.0")
                    .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer((BaseCommonActivity) activity2))
                    .subscribe(object -> onSignAddResult(object), AppUtils::reportError);
        }
    }

    /**
     * Stores both numbers before requesting the list, because requestSignUserList proceeds only
     * with a non-empty signNo.
     */
    private void onSignAddResult(JSONObject object) {
        if (object != null) {
            tradeNo = object.getString("tradeNo");
            signNo = object.getString("signNo");
            requestSignUserList();
        }
    }

    /**
     * The list call does not send signNo; signNo only decides whether the call is made.
     */
    private void requestSignUserList() {
        if (StringUtils.isNotEmpty(signNo)) {
            activity2.showProgressDialog();
            getAltApi().getSignList("withhold.sign.user.list", "xhj", "v1.0")
                    .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer((BaseCommonActivity) activity2))
                    .subscribe(signListInfoV2 -> setSignListInfo(signListInfoV2), AppUtils::reportError);
        }
    }

    /**
     * onAfterInit is the screen's cue to read getSignListInfo and redraw. A null body leaves the
     * old list in place.
     */
    private void setSignListInfo(SignListInfoV2 info) {
        if (info != null) {
            this.signListInfo = info;
            activity2.onAfterInit();
        }
    }

    /**
     * Fetches the types that can be added for the current signNo; a non-null response opens the
     * add dialog through setWithholdTypeInfo.
     */
    private void requestSignList() {
        if (activity2 != null) {
            activity2.showProgressDialog();
            getAltApi().getWithholdType(signNo, "withhold.sign.list", "xhj", "v1.0")
                    .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer((BaseCommonActivity) activity2))
                    .subscribe(typeInfoV2 -> setWithholdTypeInfo(typeInfoV2), AppUtils::reportError);
        }
    }

    private void setWithholdTypeInfo(WithholdTypeInfoV2 info) {
        if (info != null) {
            this.withholdTypeInfo = info;
            showAddWithholdDialog();
        }
    }

    /**
     * Asks the gateway for a signing handle for signNo. showHandleMessage passes a non-empty
     * handleString to StrategyPayHelper.openAlipay and ignores an empty one.
     */
    private void requestAlipaySign() {
        if (activity2 != null) {
            activity2.showProgressDialog();
            getAltApi().payGatewayInit(signNo, "enjoychanging://https://app.example/withhold2WithholdManager", "withhold.sign.alipay", "xhj", "v1.0")
                    .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer((BaseCommonActivity) activity2))
                    .subscribe(object -> showHandleMessage(object), AppUtils::reportError);
        }
    }

    private void showHandleMessage(JSONObject object) {
        if (object != null) {
            String handleString = object.getString("handleString");
            if (StringUtils.isNotEmpty(handleString)) {
                StrategyPayHelper.openAlipay(activity2, handleString);
            }
        }
    }

    /**
     * Joins the non-empty agreement numbers in the adapter's current order with a pipe; e.g. items
     * A1, null, A2 give A1|A2. A separator is added only after an existing number, so there is no
     * leading or trailing pipe. No request is sent when the list or the joined string is empty.
     */
    private void saveOrder(ChangeWithholdOrderListAdapter adapter) {
        if (adapter != null) {
            // The adapter data is the copy handed in by showChangeOrderDialog, not the stored
            // list.
            ArrayList<WithholdInfoV2> withholdInfoV2ArrayList = (ArrayList<WithholdInfoV2>) adapter.getData();
            if (ListUtils.isNotEmpty(withholdInfoV2ArrayList)) {
                StringBuilder agreementNoSB = new StringBuilder();
                for (int i = 0; i < withholdInfoV2ArrayList.size(); i++) {
                    WithholdInfoV2 withholdInfoV2 = withholdInfoV2ArrayList.get(i);
                    if (withholdInfoV2 != null) {
                        String agreementNo = withholdInfoV2.getAgreement_no();
                        if (StringUtils.isNotEmpty(agreementNo)) {
                            if (agreementNoSB.length() > 0) {
                                agreementNoSB.append("|");
                            }
                            agreementNoSB.append(agreementNo);
                        }
                    }
                }
                String agreementNoStr = agreementNoSB.toString();
                if (activity2 != null && StringUtils.isNotEmpty(agreementNoStr)) {
                    activity2.showProgressDialog();
                    getAltApi().payGatewaySignSort(agreementNoStr, "withhold.sign.sort", "xhj", "v1.0")
                            .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer((BaseCommonActivity) activity2))
                            .subscribe(object -> onSortSaved(withholdInfoV2ArrayList, object), AppUtils::reportError);
                }
            }
        }
    }

    /**
     * The response body is not read. Success alone makes the adapter's order the stored order and
     * redraws the screen.
     */
    private void onSortSaved(ArrayList<WithholdInfoV2> withholdInfoV2ArrayList, JSONObject object) {
        SignListInfoV2 listInfoV2 = getSignListInfo();
        if (listInfoV2 != null) {
            listInfoV2.setList(withholdInfoV2ArrayList);
            activity2.onAfterInit();
        }
    }

    private void showChangeOrderDialog(View view) {
        View changeOrderView = View.inflate(activity2, R.layout.dialog_change_withhold_order, null);
        RecyclerView rv = changeOrderView.findViewById(R.id.rv);
        TextView title = changeOrderView.findViewById(R.id.title);
        TextView tipsContent = changeOrderView.findViewById(R.id.tv_content);
        Button confirmButton = changeOrderView.findViewById(R.id.btn);
        View closeView = changeOrderView.findViewById(R.id.tv_colse);
        ViewUtils.styleCloseView(closeView);
        title.setText("更换还款方式顺序");
        tipsContent.setText("以下是现在的还款顺序，您可以拖动“"+ activity2.getResources().getString(R.string.icon_drag)+"”来更换还款顺序");
        ViewUtils.applyIconFont((View) tipsContent);
        ArrayList<WithholdInfoV2> infoV2ArrayList = getSignList();
        if (ListUtils.isNotEmpty(infoV2ArrayList)) {
            // Last flags are set on the stored items before cloning, so the copy sees them too.
            for (int i = 0; i < infoV2ArrayList.size(); i++){
                WithholdInfoV2 infoV2 = infoV2ArrayList.get(i);
                infoV2.setLast(ListUtils.isLast(infoV2ArrayList,i));
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(activity2));
        // ArrayList.clone copies the list but not the items, so reordering the copy leaves
        // signListInfo's order unchanged until onSortSaved.
        ArrayList<WithholdInfoV2> withholdInfoV2s = (ArrayList<WithholdInfoV2>) getSignList().clone();
        ChangeWithholdOrderListAdapter adapter = new ChangeWithholdOrderListAdapter(R.layout.item_rv_change_withhold_order, withholdInfoV2s);
        SimpleItemTouchCallBack callback = new SimpleItemTouchCallBack(adapter);
        // Only drags are handled; swipes are disabled.
        callback.setItemSwipeEnabled(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        rv.setAdapter(adapter);
        DialogPlus dialog = DialogUtils.createBottomDialog(activity2, changeOrderView, null);
        closeView.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
        // throttleFirst keeps the first tap and drops any others within 1000 ms, so a double tap
        // saves the order once.
        RxView.clicks(confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object -> {
                    onChangeOrderConfirm(adapter, dialog, object);
                }
        );
        dialog.show();
    }

    /**
     * The dialog closes right away. The list on screen updates later, in onSortSaved, only if the
     * save succeeds.
     */
    private void onChangeOrderConfirm(ChangeWithholdOrderListAdapter adapter, DialogPlus dialog, Void o) {
        if (adapter != null) {
            saveOrder(adapter);
        }
        dialog.dismiss();
    }

    public ConditionalActionImpl<View> changeOrderClick = new ConditionalActionImpl<>((view) -> {
        showChangeOrderDialog(view);
    });

    public ConditionalActionImpl<View> addRentClick = new ConditionalActionImpl<>((view) -> {
        onAddRentClick(view);
    });

    /**
     * Logs the tap at once; the dialog opens only after the type list arrives.
     */
    private void onAddRentClick(View view) {
        requestSignList();
        TrackingUtils.instance.logScreenWithParam("RentMethodManagement","AddRentMethod");
    }
    public ConditionalActionImpl<View> explanationClick = new ConditionalActionImpl<>((view) -> {
        onExplanationClick(view);
    });

    /**
     * createCustomDialog inflates the explanation layout and passes the view and dialog to the
     * callback. The callback labels the OK button and binds a throttled dismiss to it.
     */
    private void onExplanationClick(View view) {
        DialogUtils.createCustomDialog(activity2, R.layout.dailog_repayment_explanation, new Action2() {
            @Override
            public void call(Object o, Object o2) {
                View view = (View) o;
                Dialog dialog = (Dialog) o2;
                bindExplanation(view, dialog);
            }

            public void bindExplanation(View view, Dialog dialog) {
                TextView tvOK = view.findViewById(R.id.tv_ok);
                tvOK.setText("我知道了");
                ClickThrottle.INSTANCE.setThrottledClickListener(tvOK, new Action1() {
                    @Override
                    public void call(Object o) {
                        View view = (View) o;
                        dismissClick(view);
                    }

                    public void dismissClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Nothing opens when the type list is null or empty. The confirm button is only ever enabled
     * here, never disabled, so its starting state comes from the layout.
     */
    private void showAddWithholdDialog() {
        if (withholdTypeInfo != null) {
            ArrayList<WithholdTypeV2> typeV2List = withholdTypeInfo.getBody();
            if (ListUtils.isNotEmpty(typeV2List)) {
                View changeOrderView = View.inflate(activity2, R.layout.dialog_add_withhold, null);
                RecyclerView rv = changeOrderView.findViewById(R.id.rv);
                TextView title = changeOrderView.findViewById(R.id.title);
                TextView tipsContent = changeOrderView.findViewById(R.id.tv_content);
                Button confirmButton = changeOrderView.findViewById(R.id.btn);
                View closeView = changeOrderView.findViewById(R.id.tv_colse);
                ViewUtils.styleCloseView(closeView);
                title.setText("选择新增的还款方式");
                tipsContent.setText(withholdTypeInfo.getHeaderTitle());
                // Reset so that a choice from an earlier opening does not carry over. If the
                // server marks several types selected, the last one in the list wins.
                selectedWithholdType = null;
                for (int i = 0; i < typeV2List.size(); i++) {
                    WithholdTypeV2 infoV2 = typeV2List.get(i);
                    if (infoV2 != null) {
                        infoV2.setLast(ListUtils.isLast(typeV2List, i));
                        if (infoV2.isSelected()) {
                            selectedWithholdType = infoV2;
                            confirmButton.setEnabled(true);
                            confirmButton.setBackgroundColor(changeOrderView.getResources().getColor(R.color.colorAccent));
                        }
                    }
                }
                rv.setLayoutManager(new LinearLayoutManager(activity2));
                // The adapter works on the server's list itself, so it redraws the selection
                // changes that onWithholdTypeSelected makes.
                WithholdTypeRvAdapter adapter = new WithholdTypeRvAdapter(R.layout.item_rv_withhold_type, typeV2List, 2);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    onWithholdTypeSelected(typeV2List, confirmButton, adapter1, view, position);
                });
                rv.setAdapter(adapter);
                DialogPlus dialog = DialogUtils.createBottomDialog(activity2, changeOrderView, null);
                closeView.setOnClickListener(v -> {
                            dialog.dismiss();
                        }
                );
                RxView.clicks(confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object -> {
                            onAddWithholdConfirm(dialog, object);
                        }
                );

                dialog.show();

            }


        }
    }

    /**
     * A tap on an item whose isAble is not 1 changes nothing. For an able item, every able item is
     * marked selected only if it is at the tapped position. For example, tapping position 2 among
     * able items 0 to 2 clears 0 and 1 and selects 2. Disabled items keep their flag.
     */
    private void onWithholdTypeSelected(ArrayList<WithholdTypeV2> typeV2List, Button confirmButton, BaseQuickAdapter adapter1, View view, int position) {
        WithholdTypeV2 infoV2 = typeV2List.get(position);
        if (infoV2 != null) {
            if (infoV2.isAble() == 1) {
                if (ListUtils.isNotEmpty(typeV2List)) {
                    selectedWithholdType = typeV2List.get(position);
                    for (int i = 0; i < typeV2List.size(); i++) {
                        WithholdTypeV2 infoV2WithholdType = typeV2List.get(i);
                        if (infoV2WithholdType.isAble() == 1) {
                            infoV2WithholdType.setSelected(position == i);
                            if (position == i) {
                                confirmButton.setEnabled(true);
                                confirmButton.setBackgroundColor(view.getResources().getColor(R.color.colorAccent));
                            }
                        }
                    }
                    adapter1.setNewData(typeV2List);
                }

            }
            // Also logs when a disabled item is tapped, using the signCode of the earlier
            // selection.
            if (selectedWithholdType != null) {
                TrackingUtils.instance.logScreenWithParam("AddRentMethod","AddRentMethod"+selectedWithholdType.getSignCode());
            }
        }

    }

    /**
     * selectedWithholdType is set from a type the server preselected when the dialog opens, and
     * by a tap in onWithholdTypeSelected.
     */
    private void onAddWithholdConfirm(DialogPlus dialog, Void o) {
        // With no selection, the tap does nothing and the dialog stays open.
        if (selectedWithholdType != null) {
            String signType = selectedWithholdType.getSignType();
            // Type 1 starts gateway signing, and type 2 opens bank card management with signNo and
            // tradeNo. Any other type only closes the dialog and logs.
            if (signType.equals("1")) {
                requestAlipaySign();
            } else if (signType.equals("2")) {
                BankCardManageActivity.getRouter().build(RoutePaths.BANK_CARD_MANAGE).withString("signNo",signNo)
                        .withString("tradeNo", tradeNo).navigation();
            }
            dialog.dismiss();
            TrackingUtils.instance.logScreenWithParam("AddRentMethod","AddRentMethodConfirm" + selectedWithholdType.getSignCode());
        }
    }

    public SignListInfoV2 getSignListInfo() {
        return signListInfo;
    }

    /**
     * Returns null when no list has loaded yet.
     */
    public ArrayList<WithholdInfoV2> getSignList() {
        SignListInfoV2 listInfoV2 = getSignListInfo();
        if (listInfoV2 != null) {
            return listInfoV2.getList();
        }
        return null;
    }

}
