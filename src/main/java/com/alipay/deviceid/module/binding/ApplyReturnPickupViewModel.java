/*
 * Drives a rental return page on which the user either mails the item back themself (type 1) or
 * books a courier pickup (type 2), fills in the needed fields and submits. onInit registers
 * fieldChangedCallback on four inputs and then runs onRefresh. onRefresh builds a
 * LogisticsDetailViewModel and either loads logistics, when already submitted, or loads pick
 * details. A submit posts createPickBill and then asks the logistics presenter to reload. The
 * presenter calls back showMailingDetails through MailingCallback, which switches the page to
 * submitted mode. expressType is shared by the bindings, the submit-enable rule and the request
 * map.
 */
package com.alipay.deviceid.module.binding;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.lorrotix.address.model.ReturnAddress;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.applyreturn.ApplyReturnActivity;
import com.lorrotix.shortrent.besiness.applyreturn.adapter.SelectMailAdapter;
import com.lorrotix.shortrent.model.applyreturn.DeliverInfo;
import com.lorrotix.shortrent.model.applyreturn.ExpressInfo;
import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.applyreturn.PickDetails;
import com.lorrotix.shortrent.model.applyreturn.RefundInfo;
import com.lorrotix.shortrent.model.applyreturn.ReleaseInfo;
import com.lorrotix.shortrent.model.giveback.DeliveryAddress;
import com.lorrotix.shortrent.model.giveback.TimeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The inherited activity is dereferenced by many handlers; only some of them check it for null
 * first.
 */
public class ApplyReturnPickupViewModel extends BaseViewModel<ApplyReturnActivity> implements MailingCallback {

    public ObservableField<ExpressInfo> selectedExpress = new ObservableField<>(null);

    /**
     * Besides the bindings, this value decides how fieldChangedCallback computes submitEnabled and
     * whether submitClick adds the pickup fields to the request.
     */
    public ObservableField<Integer> expressType = new ObservableField<>(0);//快递类型0未选择1.自己邮寄2.上门取件
    public ObservableField<DeliverInfo> deliverInfo = new ObservableField<>(null);
    public ObservableField<ReleaseInfo> releaseInfo = new ObservableField<>(null);
    public ObservableField<RefundInfo> refundInfo = new ObservableField<>(null);
    public ObservableField<ArrayList<String>> notices = new ObservableField<>(null);

    //顺丰上门取件-----

    public ObservableField<TimeItem> reservationTime = new ObservableField<>(null);
    /**
     * Set from submitted in onRefresh and showMailingDetails; while true, a time chosen in
     * openTimePicker is also sent to the server through changePickTime.
     */
    public ObservableBoolean timeChangeable = new ObservableBoolean(false);//是否已提交,已提交时修改取件时间会同步提交

    public ObservableField<DeliveryAddress> deliveryAddress = new ObservableField<>(null);
    public ObservableField<String> addressText = new ObservableField<>("");//详细地址
    public ObservableField<String> contactText = new ObservableField<>("");//联系人

    /**
     * Recomputed by fieldChangedCallback only for types 1 and 2; while the type is 0 it keeps its
     * last value.
     */
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);//提交是否可用

    //------------

    //自己邮寄----
    public ObservableBoolean hasAmount = new ObservableBoolean(false);//是否有金额
    /**
     * Sent as express_number for both types; showMailingDetails fills it from the mail info or
     * clears it.
     */
    public ObservableField<String> expressNumber = new ObservableField<>("");//快递单号
    //------------

    public ObservableField<CharSequence> serviceHint = new ObservableField<>("");//在线客服提示

    /**
     * Assigned only by a successful loadPickDetails; showSelectExpressDialog reads its express
     * list and writes it back.
     */
    public PickDetails pickDetails;

    private TakeTimeHelper timeDialog;

    /**
     * Replaced by the server value after loadPickDetails and after a successful submit, while the
     * logistics presenter keeps the value it was given in onRefresh.
     */
    private String contractNo;//合同编号
    private boolean submitted;//是否已经提交上门取件申请

    /**
     * Rebuilt on every onRefresh, so onInit must have run before submitClick or the time picker
     * use it.
     */
    public LogisticsDetailViewModel logisticsPresenter;//物流详情

    public ConditionalAction<View> reelectClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //重新选择寄回方式
            showSelectExpressDialog();
            EventTracker.INSTANCE.trackCategoryEvent("Reservation","srReelect");
        }
    });

    public ConditionalAction<View> appealClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //修改预约时间
            openTimePicker();
        }
    });

    public ConditionalAction<View> pickAddressClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //打开取件地址
            ArouterUtils.INSTANCE.getRouter().build("/Address/aAddressActivity")
                    .withString("pageTitle", "填写取件信息")
                    .withString("nameTitle", "联系人")
                    .withString("addressTitle", "取件地址")
                    .withString("biz_type", StepNumbers.FOUR)
                    .withString("type", "2")
                    .navigation();
        }
    });

    public ConditionalAction<View> dismissClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //打开在线客服
            UdeskChatLauncher.startChat();
        }
    });

    public ConditionalAction<View> copyAddressClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //复制地址
            DeviceUtils.copyToClipboard(activity, deliverInfo.get().getAddress()+" "+deliverInfo.get().getName()+" "+deliverInfo.get().getPhone());
            ToastUtils.showErrorToast("复制成功");
        }
    });

    public ConditionalAction<View> submitClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //提交寄回方式
            if (activity != null) {
                // address and reservationTime are read only for type 2, where submitEnabled
                // already required both to be non-null.
                DeliveryAddress address = deliveryAddress.get();
                Map<String, String> map = new HashMap<>();
                map.put("contract_no", contractNo);
                // Example: type 1 sends only contract_no, express_type "1" and express_number;
                // type 2 also sends contact, address parts and the reservation start time, with
                // house_number repeating detail_address.
                if (expressType.get() == 2) {
                    map.put("user_phone", address.getPhone());
                    map.put("user_name", address.getName());
                    map.put("user_address", address.getAddress());
                    map.put("reservation_time", reservationTime.get().getStart_time());
                    map.put("province", address.getProvince());
                    map.put("city", address.getCity());
                    map.put("county", address.getArea());
                    map.put("detail_address", address.getHouseNumber());
                    //house_number与detail_address取值相同
                    map.put("house_number",address.getHouseNumber());
                }
                //  expressType 快递类型0未选择1.自己邮寄2.上门取件
                map.put("express_type", expressType.get().toString());
                map.put("express_number", expressNumber.get());
                ApiServiceProvider.getService().createPickBill(map)
                        .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                        .subscribe(new ApiSubscriber<JSONObject>() {
                            @Override
                            protected void onSuccess(JSONObject o) {
                                if (o != null) {
                                    // A null body does nothing. An empty contract_no shows the
                                    // failure dialog. Otherwise the logistics reload switches the
                                    // page to submitted mode and the local "action_h5_finish"
                                    // broadcast goes out.
                                    contractNo = o.getString("contract_no");
                                    if (StringUtils.isNotEmpty(contractNo)) {
                                        logisticsPresenter.loadMailingDetails();
                                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_h5_finish"));
                                    } else {
                                        showSubmitFailedDialog();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                ErrorHandler.handleError(e);
                            }
                        });
            }
            // Tracked as soon as the request is started, even when activity is null; any type
            // other than 1 is logged as pickup.
            EventTracker.INSTANCE.trackCategoryEvent("Reservation", "srSubmitLogistics\t" + (expressType.get() == 1 ? "Selfmailing" : "ShunfengPickup"));
        }
    });

    /**
     * Example: type 2 with a time but no address gives false; type 1 with an empty express number
     * gives false and with any text gives true.
     */
    Observable.OnPropertyChangedCallback fieldChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (expressType.get() == 2) {
                submitEnabled.set(reservationTime.get() != null && deliveryAddress.get() != null);
            } else if(expressType.get() == 1){
                submitEnabled.set(StringUtils.isNotEmpty(expressNumber.get()));
            }
        }
    };

    public ConditionalAction<View> hideKeyboardClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            activity.hideKeyboard();
        }
    });

    @Override
    public void onInit() {
        // Registered before onRefresh, so values filled by the loads and by showMailingDetails
        // also update submitEnabled.
        deliveryAddress.addOnPropertyChangedCallback(fieldChangedCallback);
        reservationTime.addOnPropertyChangedCallback(fieldChangedCallback);
        expressNumber.addOnPropertyChangedCallback(fieldChangedCallback);
        expressType.addOnPropertyChangedCallback(fieldChangedCallback);

        onRefresh();
    }

    /**
     * submitted selects which load onRefresh performs; contractNo may later be replaced by server
     * responses.
     */
    public ApplyReturnPickupViewModel(String contractNo, boolean submitted) {
        this.contractNo = contractNo;
        this.submitted = submitted;
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //设置是否可修改
        timeChangeable.set(submitted);
        // The new presenter receives this object as its MailingCallback and the contract number as
        // it stands now.
        logisticsPresenter = new LogisticsDetailViewModel(activity, contractNo, this);
        if (submitted) {
            //已提交申请，只需要显示物流
            logisticsPresenter.loadMailingDetails();//物流信息
        } else {
            //获取寄件信息
            loadPickDetails();
        }
    }

    /**
     * Maps the saved return address onto a DeliveryAddress: county becomes area, adj_address
     * becomes address, detail_address becomes house number. Setting deliveryAddress re-runs the
     * submit check. addressText joins the two address parts with no separator.
     */
    public void loadReturnAddress(){
        ApiProvider.getApi().getUserAddress("2")
                .compose(ApiTransformers.INSTANCE.unwrapData())
                .subscribe(new ErrorLoggingSubscriber<ReturnAddress>() {
                    @Override
                    protected void onSuccess(ReturnAddress o) {
                        if (o != null) {
                            DeliveryAddress address = new DeliveryAddress();
                            address.setProvince(o.getProvince());
                            address.setCity(o.getCity());
                            address.setName(o.getContact());
                            address.setPhone(o.getPhone());
                            address.setProvince(o.getProvince());
                            address.setCity(o.getCity());
                            address.setArea(o.getCounty());
                            address.setAddress(o.getAdj_address());
                            address.setHouseNumber(o.getDetail_address());
                            deliveryAddress.set(address);
                            contactText.set(o.getContact() + " " + o.getPhone());
                            addressText.set(o.getAdj_address() + o.getDetail_address());
                        }
                    }
                });
    }

    /**
     * 加载取件详情 并绑定快递信息
     */
    private void loadPickDetails() {
        // Skipped silently when there is no contract number or no activity.
        if (StringUtils.isNotEmpty(contractNo) && activity != null) {
            ApiServiceProvider.getService().getPickDetails(contractNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<PickDetails>() {
                        @Override
                        protected void onSuccess(PickDetails o) {
                            if (o != null) {
                                pickDetails = o;
                                // Binding runs before the info fields are set, so expressType and
                                // selectedExpress are chosen first.
                                bindPickDetails(pickDetails);
                                releaseInfo.set(pickDetails.getRelease_info());
                                refundInfo.set(pickDetails.getRefund_info());
                                notices.set(pickDetails.getNotice());
                                showServiceHint();
                                //是否有金额
                                hasAmount.set(StringUtils.isPositiveAmount(releaseInfo.get().getAmount()));
                                contractNo = pickDetails.getContract_no();

                                // The activity is refreshed only after every field above has been
                                // set.
                                activity.onRefresh();
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    /**
     * Starts with the first entry, then scans the list. An entry flagged selected wins at once and
     * ends the scan. Otherwise the last entry with code 1 wins. Example: [pickup, self] ends on
     * self (type 1); [self, pickup selected] ends on pickup (type 2). A null or empty list leaves
     * all fields unchanged.
     */
    private void bindPickDetails(PickDetails data){
        if (ListUtils.isNotEmpty(data.getExpress_info())) {
            //默认取第一个;已选中的优先,否则有自己邮寄则选自己邮寄
            selectedExpress.set(data.getExpress_info().get(0));//绑定快递数据
            expressType.set(data.getExpress_info().get(0).getCode());
            deliverInfo.set(data.getExpress_info().get(0).getDeliver_info());
            for (ExpressInfo info : data.getExpress_info()) {
                if (info.is_select()) {//已选中的优先
                    selectedExpress.set(info);
                    expressType.set(info.getCode());
                    deliverInfo.set(info.getDeliver_info());
                    return;
                }
                if (info.getCode() == 1) {
                    selectedExpress.set(info);
                    expressType.set(info.getCode());
                    deliverInfo.set(info.getDeliver_info());
                }

            }
        }
    }

    private void openTimePicker() {
        // Created lazily once and reused for every later opening.
        if (timeDialog == null) {
            timeDialog = new TakeTimeHelper(activity);
        }
        // The current reservation is passed in as the preselected time; "appeal" is the same type
        // string that changePickTime sends.
        timeDialog.showTakeTimeDialog("appeal", reservationTime.get(), new TakeTimeHelper.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(TimeItem timeItem) {
                reservationTime.set(timeItem);
                if (timeChangeable.get()) {//如果已提交,可以修改快递取件时间
                    logisticsPresenter.changePickTime(timeItem);
                }
            }
        });

    }

    private void showSubmitFailedDialog() {
        //如果没通过,弹出dialog
        DialogUtils.showConfirmDialog(activity,
                "申请失败",
                "上门取件预约失败，请您重新尝试。",
                "好的",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_ok) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Called by the logistics presenter after each load. A non-null mail info means self-mailing
     * (type 1); otherwise the page is in pickup mode (type 2) with an empty express number.
     */
    @Override
    public void showMailingDetails(MailingDetails details) {
        //详情信息
        deliverInfo.set(details.getMailInfo());
        if (details.getMailInfo() != null) {
            //如果有信息,代表是自己邮寄
            expressNumber.set(details.getMailInfo().getExpress_number());
            expressType.set(1);
        } else {
            expressNumber.set("");
            expressType.set(2);
        }
        releaseInfo.set(details.getRelease_info());
        refundInfo.set(details.getRefund_info());
        notices.set(details.getNotice());
        showServiceHint();
        // As in loadPickDetails, release info must be non-null here.
        hasAmount.set(StringUtils.isPositiveAmount(releaseInfo.get().getAmount()));
        // Once set, submitted never goes back to false in this class, so later refreshes only
        // reload logistics.
        submitted = true;//标记已经提交了
        timeChangeable.set(submitted);//是否可用
        activity.onRefresh();
    }

    /**
     * Uses the second notice only; with fewer than two notices serviceHint keeps its previous
     * text.
     */
    private void showServiceHint(){
        //显示在线客服提示
        List<String> notices = this.notices.get();
        if (ListUtils.isNotEmpty(notices) && notices.size() > 1) {
            // Appends a colored "online service" label after the notice HTML.
            serviceHint.set(Html.fromHtml(notices.get(1) + "<font color='#00AA99'>在线客服</font>"));
        }
    }

    /**
     * Called by the presenter after a successful cancel: it broadcasts the local finish action
     * first and then closes the page.
     */
    @Override
    public void dismiss() {
        //取消申请后关闭页面
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_h5_finish"));
        activity.finish();
    }

    /**
     * The presenter's change-time action reaches here, so refresh opens the time picker rather
     * than reloading.
     */
    @Override
    public void refresh() {
        openTimePicker();
    }

    private void showSelectExpressDialog() {
        //重新选择快递
        ArrayList<ExpressInfo> data = pickDetails.getExpress_info();
        if (ListUtils.isNotEmpty(data)) {
            // Only a non-empty express list opens the dialog; otherwise the click does nothing.
            View view = View.inflate(activity,
                    R.layout.shortrent_dialog_select_mail,
                    null);
            ViewUtils.setupCloseView(view.findViewById(R.id.tv_x));
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView ok = (TextView) view.findViewById(R.id.tv_ok);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_mail);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            final SelectMailAdapter mailAdapter = new SelectMailAdapter(R.layout.shortrent_item_select_mail, data);
            rv.setAdapter(mailAdapter);
            mailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Exactly one entry stays selected. Example: tapping position 1 of three gives
                    // flags false, true, false.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).set_select(i == position);
                    }
                    mailAdapter.notifyDataSetChanged();
                    EventTracker.INSTANCE.trackCategoryEvent("Reservation", data.get(position).getCode() == 1 ? "srSelfmailing" : "srShunfengPickup");
                }
            });
            // Only the ok button re-binds the data. bindPickDetails lets the flagged entry win, so
            // the tapped choice becomes expressType and deliverInfo.
            DialogUtils.createBottomDialog(activity, view, (dialog, clickView) -> {
                if (clickView.getId() == R.id.tv_x) {
                    dialog.dismiss();
                } else if (clickView.getId() == R.id.tv_ok) {
                    //保存选择的快递到pickDetails,手动刷新视图
                    pickDetails.setExpress_info(data);
                    bindPickDetails(pickDetails);
                    // Tracked after bindPickDetails, so the logged type is the newly chosen one.
                    EventTracker.INSTANCE.trackCategoryEvent("Reservation", "srReelectSubmit\t" + (expressType.get() == 1 ? "Selfmailing" : "ShunfengPickup"));
                    dialog.dismiss();
                }

            }).show();
        }
    }
}
