/*
 * Drives a mail-return screen for a rental order. It loads either the return-application details
 * (by trade number) or an existing application's result (by sub-trade number), plus a saved pickup
 * address, and exposes observable fields and click actions that the data-bound GiveBackActivity
 * reads. The user picks a return route, where code 2 means courier pickup and any other code means
 * mailing the device themselves. For pickup the user also picks a time slot from a server schedule
 * and an address, while a shared property callback recomputes canSubmit whenever the route mode,
 * address, time or tracking number changes. A successful submit yields a sub-trade number and
 * switches the page into editing mode, where the pickup time can be changed or the pickup
 * cancelled.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.bottomdialog.BaseBottomDialog;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.lorrotix.address.model.ReturnAddress;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.giveback.GiveBackActivity;
import com.lorrotix.shortrent.model.common.ShortRentTabEntity;
import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.CommonSkuInfo;
import com.lorrotix.shortrent.model.giveback.DeliverInfo;
import com.lorrotix.shortrent.model.giveback.GivebackScheduleInfo;
import com.lorrotix.shortrent.model.giveback.PickDateInfo;
import com.lorrotix.shortrent.model.giveback.PostAddress;
import com.lorrotix.shortrent.model.giveback.ReturnCommonInfo;
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo;
import com.lorrotix.shortrent.model.giveback.TimeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Holds the page state that the actions share: returnDetail is the last loaded server detail,
 * selectedMethodIndex links the route dialog to the default route, timeDialog is the open time
 * picker, and the observables feed the layout. Each request method first checks for a non-null
 * activity (and most for a key), and does nothing without one.
 */
public class GiveBackPresenter extends BaseViewModel<GiveBackActivity> {
    /**
     * Order key for the apply-detail request, the submitted form and the basic-info header; it is
     * never reassigned.
     */
    private String tradeNo;
    /**
     * Empty until an application exists; a non-empty value makes onRefresh load the application
     * result instead of the apply details. submitReturnForm overwrites it with the server's
     * sub_trade_no, so a successful submit moves the page into that mode.
     */
    private String subTradeNo;
    /**
     * Used only as the order key when a changed pickup time is saved.
     */
    private String orderNo;

    /**
     * Only stores the three keys; no request starts until onInit runs.
     */
    public GiveBackPresenter(String tradeNo, String subTradeNo, String orderNo) {
        this.tradeNo = tradeNo;
        this.subTradeNo = subTradeNo;
        this.orderNo = orderNo;
    }

    /**
     * 配送方式
     */
    public ObservableBoolean isCourierPickup = new ObservableBoolean(true);
    /**
     * 可以提交
     */
    public ObservableBoolean canSubmit = new ObservableBoolean(false);
    /**
     * 是否是正在编辑
     */
    public ObservableBoolean isEditing = new ObservableBoolean(false);
    /**
     * 取件时间
     */
    public ObservableField<TimeItem> selectedPickupTime = new ObservableField<>(null);
    /**
     * 取件地址
     */
    public ObservableField<ReturnAddress> returnAddress = new ObservableField<>(null);
    /**
     * 快递种类
     */
    public ObservableField<ReturnCommonInfo> selectedReturnMethod = new ObservableField<>(null);
    /**
     * 物流单号
     */
    public ObservableField<String> logisticsNo = new ObservableField<>("");
    /**
     * 是否已有物流单号
     */
    public ObservableBoolean hasLogisticsNo = new ObservableBoolean(true);
    /**
     * 归还详情
     */
    private ReturnDetailInfo returnDetail = null;
    /**
     * 选中的归还方式下标
     */
    private int selectedMethodIndex = 0;
    /**
     * 时间选择弹框
     */
    private BaseBottomDialog timeDialog = null;
    /**
     * 选择取件时间
     */
    public ConditionalAction<View> onPickTimeClick = new ConditionalAction<>(new Action1() {
        // The data-binding action hands over the tapped view as an untyped object, so it is cast
        // and forwarded.
        @Override
        public void call(Object o) {
            handleClick((View) o);
        }

        public void handleClick(View view) {
            // Fetches the selectable pickup dates for the "return" scene. The dialog opens only
            // when the response holds at least one schedule, so a null body or empty list leaves
            // the tap without visible effect.
            ApiServiceProvider.getService().getPickDateList("return")
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<PickDateInfo>() {
                        @Override
                        protected void onSuccess(PickDateInfo pickDateInfo) {
                            if (pickDateInfo != null) {
                                ArrayList<GivebackScheduleInfo> pick_date_list = pickDateInfo.getPick_date_list();
                                if (ListUtils.isNotEmpty(pick_date_list)) {
                                    // The dialog reference is kept in the field because the close
                                    // and submit handlers, which run later, dismiss it through
                                    // that field.
                                    timeDialog = BottomDialog.create(((GiveBackActivity) activity).getSupportFragmentManager())
                                            .setLayoutRes(R.layout.shortrent_dialog_giveback_choose_take_time)
                                            .setViewListener(dialogView -> bindPickDateDialog(pick_date_list, dialogView)).show();
                                }
                            }
                        }

                        // Builds one tab per non-null schedule and stamps every slot with its
                        // schedule's date, so a slot picked later still carries the day it belongs
                        // to. The list starts with the first schedule's slots. Switching tabs
                        // swaps in that schedule's slots and scrolls back to the top.
                        private void bindPickDateDialog(ArrayList<GivebackScheduleInfo> pick_date_list,
                                                        View dialogView) {
                            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                            for (int i = 0; i < pick_date_list.size(); i++) {
                                GivebackScheduleInfo givebackScheduleInfo = pick_date_list.get(i);
                                if (givebackScheduleInfo != null) {
                                    tabEntities.add(new ShortRentTabEntity(givebackScheduleInfo.getDate()));
                                    ArrayList<TimeItem> time = givebackScheduleInfo.getTime();
                                    if (ListUtils.isNotEmpty(time)) {
                                        for (int j = 0; j < time.size(); j++) {
                                            TimeItem timeItem = time.get(j);
                                            if (timeItem != null) {
                                                timeItem.setDate(givebackScheduleInfo.getDate());
                                            }
                                        }
                                    }
                                }
                            }
                            ViewUtils.setupCloseButton(dialogView.findViewById(R.id.tv_x));
                            CommonTabLayout tabLayout = dialogView.findViewById(R.id.indicator);
                            RecyclerView recyclerView = dialogView.findViewById(R.id.rv);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            // The initial rows are the first schedule's slots, matching the first
                            // tab, which is selected when the layout opens.
                            BaseDatabindingQuickAdapter<TimeItem> adapter =
                                    new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_select_time,
                                            pick_date_list.get(0).getTime());
                            recyclerView.setAdapter(adapter);
                            tabLayout.setTabData(tabEntities);
                            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    GivebackScheduleInfo givebackScheduleInfo = pick_date_list.get(position);
                                    if (givebackScheduleInfo != null) {
                                        adapter.setNewData(givebackScheduleInfo.getTime());
                                        recyclerView.scrollToPosition(0);
                                    }
                                }

                                @Override
                                public void onTabReselect(int tabPosition) {

                                }
                            });
                            // Tapping a row only moves the check mark; nothing is saved until the
                            // submit button reads the checks from whatever list the adapter shows.
                            adapter.setOnItemClickListener((adapter1, view, position) -> onTimeItemClick(pick_date_list,
                                    tabLayout, adapter1, view, position));
                            dialogView.findViewById(R.id.tv_x).setOnClickListener(v -> dismissTimeDialog(v));
                            dialogView.findViewById(R.id.tv_submit).setOnClickListener(v -> submitPickTime(adapter,
                                    v));
                        }

                        // Keeps a single selection within the current tab: the slot at the tapped
                        // position gets the check and every other slot of that tab loses it, while
                        // slots in other tabs keep their flags. For example, tapping row 2 of a
                        // tab with four slots leaves only index 2 checked, and then the whole list
                        // redraws.
                        private void onTimeItemClick(ArrayList<GivebackScheduleInfo> pick_date_list,
                                                     CommonTabLayout tabLayout,
                                                     BaseQuickAdapter adapter1,
                                                     View view,
                                                     int position) {
                            if (pick_date_list != null) {
                                GivebackScheduleInfo givebackScheduleInfo =
                                        pick_date_list.get(tabLayout.getCurrentTab());
                                if (givebackScheduleInfo != null) {
                                    ArrayList<TimeItem> timeList = givebackScheduleInfo.getTime();
                                    if (ListUtils.isNotEmpty(timeList)) {
                                        for (int i = 0; i < timeList.size(); i++) {
                                            TimeItem timeItem = timeList.get(i);
                                            if (timeItem != null) {
                                                timeItem.setShowCheck(i == position);
                                            }
                                        }
                                    }
                                    adapter1.notifyDataSetChanged();
                                }

                            }
                        }

                        // Close button of the picker; no selection is applied.
                        private void dismissTimeDialog(View v) {
                            timeDialog.dismiss();
                        }

                        // Takes the first checked slot in the adapter's current list. If its start
                        // time equals the saved selection's, only a toast appears. If it differs
                        // and the page is editing, the time goes to the server and the field is
                        // set only after the save succeeds; otherwise it is set locally, which
                        // fires the submit check. If no slot is checked, the dialog stays open.
                        private void submitPickTime(BaseDatabindingQuickAdapter<TimeItem> adapter, View v) {
                            List<TimeItem> data = adapter.getData();
                            if (ListUtils.isNotEmpty(data)) {
                                for (int i = 0; i < data.size(); i++) {
                                    TimeItem timeItem = data.get(i);
                                    if (timeItem != null) {
                                        if (timeItem.isShowCheck()) {
                                            TimeItem selected = selectedPickupTime.get();
                                            if (selected != null) {
                                                if (TextUtils.equals(selected.getStart_time(),
                                                        timeItem.getStart_time())) {
                                                    // The dialog still closes after this toast, because
                                                    // the dismiss below runs for every branch.
                                                    ToastUtils.showErrorToast("您没有做任何修改哟");
                                                } else {
                                                    if (isEditing.get()) {
                                                        // 表示正在编辑，则调用请求修改
                                                        saveNewPickupTime(timeItem);
                                                    } else {
                                                        selectedPickupTime.set(timeItem);
                                                    }
                                                }
                                            } else {
                                                // With no earlier selection, editing mode both sends
                                                // the save and sets the field at once, without
                                                // waiting for the reply.
                                                if (isEditing.get()) {
                                                    saveNewPickupTime(timeItem);
                                                }
                                                selectedPickupTime.set(timeItem);
                                            }
                                            timeDialog.dismiss();
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Request failures go to the shared error handler and no dialog opens.
                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    });
    /**
     * 选择取件地址
     */
    public ConditionalAction<View> onAddressClick = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object o) {
            handleClick((View) o);
        }

        // Opens the address page in pickup mode. Its type "3" is the same type that
        // loadReturnAddress queries, so an address saved there is the one that load reads.
        public void handleClick(View view) {
            // 跳转到选择取件地址
            ArouterUtils.INSTANCE.getRouter().build("/Address/aAddressActivity")
                    .withString("pageTitle", "填写取件信息")
                    .withString("nameTitle", "联系人")
                    .withString("addressTitle", "取件地址")
                    .withString("biz_type", StepNumbers.FOUR)
                    .withString("type", "3")
                    .navigation();
        }
    });
    public ConditionalAction<View> onSubmitClick = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object o) {
            handleClick((View) o);
        }

        // Records an analytics event keyed on the chosen route: code 1 gives the self-post event,
        // any other code gives the courier event, and no event is sent when no route is set. The
        // form is then always submitted, and validation happens inside submitReturnForm.
        public void handleClick(View view) {
            ReturnCommonInfo method = selectedReturnMethod.get();
            if (method != null) {
                int code = method.getCode();
                if (code == 1) {
                    EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                            "srSubmitReturnsrSelfpost");
                } else {
                    EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                            "srSubmitReturnsrShunfeng");
                }
            }
            submitReturnForm();
        }
    });
    /**
     * 更换归还渠道
     */
    public ConditionalAction<View> onChangeMethodClick = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object o) {
            handleClick((View) o);
        }

        public void handleClick(View view) {
            EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                    "srFormchoose");
            // A route dialog is only shown when there are at least two routes; a null, empty or
            // single-entry list returns right after the analytics event.
            ArrayList<ReturnCommonInfo> list = getExpressTypeList();
            if (!ListUtils.isNotEmpty(list) || list.size() <= 1) {
                return;
            }
            View dialogView = View.inflate(activity, R.layout.shortrent_dialog_giveback_mail_change_type,
                    null);
            ViewUtils.setupCloseButton(dialogView.findViewById(R.id.tv_x));
            RecyclerView recyclerView = dialogView.findViewById(R.id.rv);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            if (ListUtils.isNotEmpty(list)) {
                // Each row hides its divider when it is the last row and shows a checked or
                // unchecked icon from its is_select flag, so the dialog opens with the server's
                // flagged row marked.
                BaseDatabindingQuickAdapter<ReturnCommonInfo> adapter = new BaseDatabindingQuickAdapter<ReturnCommonInfo>(R.layout.shortrent_item_mail_change_type, list) {
                    @Override
                    protected void onPrepareBinding(BaseQuickAdapter adapter,
                                                    ViewDataBinding binding,
                                                    BaseViewHolder holder, ReturnCommonInfo item) {
                        if (binding != null) {
                            if (binding instanceof ReturnCommonInfoBinding) {
                                ReturnCommonInfoBinding infoBinding = (ReturnCommonInfoBinding) binding;
                                infoBinding.dividerView.setVisibility(holder.getLayoutPosition() == adapter.getData().size() - 1 ? View.GONE : View.VISIBLE);
                                infoBinding.iconView.setImageResource(item.is_select() ? R.mipmap.check : R.mipmap.unchecked);
                            }
                        }
                    }
                };
                adapter.setOnItemClickListener((adapter1, itemView, position) -> selectReturnMethod(adapter1,
                        itemView, position));
                recyclerView.setAdapter(adapter);
                // The bottom sheet sends its button clicks to confirmReturnMethod; tapping rows
                // only changes flags and the index until submit is pressed.
                DialogUtils.createBottomSheet(activity, dialogView, R.color.white, R.color.mask_fg_color,
                        (dialog, view1) -> confirmReturnMethod(adapter, dialog, view1)).create().show();
            }
        }

        // Moves the is_select flag to the tapped row, stores its index for confirmReturnMethod and
        // redraws the list. The analytics event uses code 1 for self-post and any other code for
        // courier.
        private void selectReturnMethod(BaseQuickAdapter<ReturnCommonInfo, BaseViewHolder> adapter1, View view,
                                        int position) {
            List<ReturnCommonInfo> data = adapter1.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    ReturnCommonInfo returnCommonInfo = data.get(i);
                    if (returnCommonInfo != null) {
                        returnCommonInfo.set_select(i == position);
                    }
                }
                selectedMethodIndex = position;
                adapter1.notifyDataSetChanged();
                ReturnCommonInfo commonInfo = data.get(selectedMethodIndex);
                if (commonInfo != null) {
                    int code = commonInfo.getCode();
                    if (code == 1) {
                        EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                                "srSelfpost");
                    } else {
                        EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                                "srShunfeng");
                    }
                }
            }
        }

        // The close button dismisses the dialog without changing the method. The submit button
        // applies the row at selectedMethodIndex. That is the last row tapped, or the server's
        // default row (row 0 if none is flagged) if none has been tapped.
        private void confirmReturnMethod(BaseDatabindingQuickAdapter<ReturnCommonInfo> adapter,
                                         DialogPlus dialog, View view) {
            // Both buttons of the sheet arrive here and are told apart by view id; any other view
            // id is ignored and the sheet stays open.
            int i = view.getId();
            if (i == R.id.tv_x) {
                dialog.dismiss();
            } else if (i == R.id.tv_submit) {
                List<ReturnCommonInfo> list = adapter.getData();
                if (ListUtils.isNotEmpty(list)) {
                    ReturnCommonInfo chooseInfo = list.get(selectedMethodIndex);
                    if (chooseInfo != null) {
                        // The route field has no listener of its own, so canSubmit is recalculated
                        // only through isCourierPickup. ObservableBoolean notifies only when its
                        // value actually changes. For example, choosing code 1 while in pickup
                        // mode sets the mode to false, and the tracking-number rule then decides
                        // canSubmit.
                        selectedReturnMethod.set(chooseInfo);
                        // 配送方式
                        isCourierPickup.set(chooseInfo.getCode() == 2);
                        int code = chooseInfo.getCode();
                        if (code == 1) {
                            EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                                    "srFormsubmitsrSelfpost");
                        } else {
                            EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn",
                                    "srFormsubmitsrShunfeng");
                        }
                    }
                }
                // The sheet closes after submit even when the list was empty or the chosen row was
                // null.
                dialog.dismiss();
            }
        }
    });
    /**
     * 复制邮寄地址
     */
    public ConditionalAction<View> onCopyClick = new ConditionalAction<>(new Action1() {
        @Override
        public void call(Object o) {
            handleClick((View) o);
        }

        // Copies the mail-to address as address, name and phone joined by single spaces. The tap
        // does nothing until the return details have loaded.
        public void handleClick(View view) {
            if (returnDetail != null) {
                PostAddress address = returnDetail.getPost_address();
                DeviceUtils.copyToClipboard(activity,
                        address.getAddress() + " " + address.getName() + " " + address.getPhone());
                ToastUtils.showErrorToast("复制成功");
            }
        }
    });
    /**
     * 根据取件方式更新是否可以提交
     */
    android.databinding.Observable.OnPropertyChangedCallback addressChangeListener = new android.databinding.Observable.OnPropertyChangedCallback() {
        // Runs whenever any of the four observables it is registered on changes, and ignores the
        // property id, so every change re-evaluates the whole rule. In pickup mode both a time and
        // an address are required; otherwise a non-empty tracking number is required. For example,
        // with pickup on, an address loaded and no time picked, canSubmit stays false until a slot
        // is chosen.
        @Override
        public void onPropertyChanged(android.databinding.Observable observable, int i) {
            if (isCourierPickup.get()) {
                // 上门取件，需要时间和地址不为空
                TimeItem timeItem = selectedPickupTime.get();
                ReturnAddress returnAddress = GiveBackPresenter.this.returnAddress.get();
                if (timeItem != null && returnAddress != null) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            } else {
                String logisticStr = logisticsNo.get();
                if (StringUtils.isNotEmpty(logisticStr)) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            }
        }
    };

    @Override
    public void onInit() {
        // The listener is registered before the loads start so the values they set are reflected
        // in canSubmit; until one of these fields changes, canSubmit keeps its initial false.
        isCourierPickup.addOnPropertyChangedCallback(addressChangeListener);
        returnAddress.addOnPropertyChangedCallback(addressChangeListener);
        selectedPickupTime.addOnPropertyChangedCallback(addressChangeListener);
        logisticsNo.addOnPropertyChangedCallback(addressChangeListener);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A sub-trade number means an application already exists, so its result is shown;
        // otherwise the apply details for the trade are loaded. The saved pickup address is
        // fetched in both cases.
        if (StringUtils.isNotEmpty(subTradeNo)) {
            loadSubTradeDetail(false);
        } else {
            loadReturnDetail();
        }
        loadReturnAddress();
    }

    private void loadReturnAddress() {
        // Reads the saved address of type "3". The address is set only on success, and setting it
        // fires the submit check.
        ApiProvider.getApi().getUserAddress("3")
                .compose(ApiTransformers.INSTANCE.unwrapData())
                .subscribe(new ErrorLoggingSubscriber<ReturnAddress>() {
                    @Override
                    protected void onSuccess(ReturnAddress address) {
                        returnAddress.set(address);
                    }
                });
    }

    private void loadReturnDetail() {
        // Needs an activity and a trade number. On success the detail is stored before
        // selectDefaultMethod runs, because that method reads the route list from it.
        if (activity != null && StringUtils.isNotEmpty(tradeNo)) {
            ApiServiceProvider.getService().getReturnApplyDetails(tradeNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<ReturnDetailInfo>() {
                        @Override
                        protected void onSuccess(ReturnDetailInfo returnDetailInfo) {
                            // A null body is ignored, so an earlier detail stays in place.
                            if (returnDetailInfo != null) {
                                returnDetail = returnDetailInfo;
                                ((GiveBackActivity) activity).onRefresh();
                                selectDefaultMethod();
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    }

    /**
     * 从订单详情获取到并进行显示
     */
    private void loadSubTradeDetail(final boolean showMailInfo) {
        // Loads an existing application. submitReturnForm passes true for showMailInfo after a new
        // submit, while refreshes and time changes pass false; the flag goes straight to the
        // activity.
        if (activity != null && StringUtils.isNotEmpty(subTradeNo)) {
            ApiServiceProvider.getService().getReturnApplyResult(subTradeNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<ReturnDetailInfo>() {
                        @Override
                        protected void onSuccess(ReturnDetailInfo returnDetailInfo) {
                            if (returnDetailInfo != null) {
                                // 对数据进行显示
                                returnDetail = returnDetailInfo;
                                // Express type 2 means pickup; a missing type keeps the current
                                // mode.
                                Integer express_type = returnDetailInfo.getExpress_type();
                                if (express_type != null) {
                                    isCourierPickup.set(express_type == 2);
                                }
                                // Setting the tracking number fires the submit check, and
                                // hasLogisticsNo records whether the application already carries
                                // one.
                                String logisticsNo = returnDetailInfo.getLogistics_no();
                                GiveBackPresenter.this.logisticsNo.set(logisticsNo);
                                hasLogisticsNo.set(StringUtils.isNotEmpty(logisticsNo));
                                ((GiveBackActivity) activity).onRefresh();
                                ((GiveBackActivity) activity).showMailGivebackInfo(returnDetailInfo, showMailInfo);
                                // Once an application is loaded the page is in editing mode, so
                                // later time picks are saved to the server instead of only being
                                // set locally.
                                isEditing.set(true);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    }

    private void selectDefaultMethod() {
        // Adopts the first route the server flags as selected, recording its index and mode. When
        // no route is flagged nothing changes: the route stays null, the index keeps its previous
        // value (0 at start) and the mode keeps its current value (pickup at start).
        ArrayList<ReturnCommonInfo> expressTypeList = getExpressTypeList();
        if (ListUtils.isNotEmpty(expressTypeList)) {
            for (int i = 0; i < expressTypeList.size(); i++) {
                ReturnCommonInfo info = expressTypeList.get(i);
                if (info != null) {
                    if (info.is_select()) {
                        selectedReturnMethod.set(info);
                        selectedMethodIndex = i;
                        // 配送方式 (1=自邮 2=上门取件)
                        isCourierPickup.set(info.getCode() == 2);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 处理取消申请
     */
    public void showCancelDialog() {
        // Only the confirm button cancels; the other button just closes the dialog.
        DialogUtils.showTwoButtonDialog(activity, "取消申请", "您确认要取消邮寄还机申请吗？",
                "确定", "暂不取消",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.tv_cancel) {
                            dialogPlus.dismiss();
                        } else if (view.getId() == R.id.tv_ok) {
                            cancelApply();
                            dialogPlus.dismiss();
                        }
                    }
                }).show();
    }

    private void cancelApply() {
        // Cancels the application under the "short" source. Only a handle_result of exactly
        // "success" leaves the page; any other reply is ignored without a message.
        if (activity != null && StringUtils.isNotEmpty(subTradeNo)) {
            ApiServiceProvider.getService().cancelReturnBill(subTradeNo, "short")
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String handle_result = jsonObject.getString("handle_result");
                                if (StringUtils.isNotEmpty(handle_result) && TextUtils.equals("success",
                                        handle_result)) {
                                    // 退出当前页面
                                    ((GiveBackActivity) activity).onBackPressed();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    }

    public void cancelPickupTime() {
        // Sends the same cancel request as cancelApply but stays on the page. On success the
        // address is cleared, which turns canSubmit off in pickup mode. Editing mode then ends and
        // the activity rebuilds via initProxy, while the picked time and subTradeNo stay as they
        // are.
        if (activity != null && StringUtils.isNotEmpty(subTradeNo)) {
            ApiServiceProvider.getService().cancelReturnBill(subTradeNo, "short")
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String handle_result = jsonObject.getString("handle_result");
                                if (StringUtils.isNotEmpty(handle_result) && TextUtils.equals("success",
                                        handle_result)) {
                                    // 清空取件信息并回到未编辑状态
                                    returnAddress.set((ReturnAddress) null);
                                    isEditing.set(false);
                                    ((GiveBackActivity) activity).initProxy();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    }

    /**
     * 保存更改的时间
     */
    private void saveNewPickupTime(TimeItem timeItem) {
        // Runs only once an application exists, and the request carries orderNo and the slot's
        // start_time. Any non-null reply counts as success: the time is stored, the application is
        // reloaded without the mail info, and a toast is shown.
        if (activity != null && StringUtils.isNotEmpty(subTradeNo)) {
            ApiServiceProvider.getService().submitChangePickDate(orderNo, "return", timeItem.getStart_time())
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                // 更改成功
                                selectedPickupTime.set(timeItem);
                                loadSubTradeDetail(false);
                                ToastUtils.showErrorToast("取件时间修改成功啦");
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            ErrorHandler.handleError(throwable);
                        }
                    });
        }
    }

    /**
     * 提交表单
     */
    private void submitReturnForm() {
        if (activity != null) {
            // Builds the form as strings, where type is 2 for pickup and 1 for self-mail, so
            // pickup mode sends "2". express_number is always included, possibly empty. In
            // self-mail mode a missing tracking number stops here with a toast before any request
            // is sent.
            Map<String, String> map = new HashMap<>();
            map.put("trade_no", tradeNo);
            map.put("type", (isCourierPickup.get() ? 2 : 1) + "");
            map.put("source", "short");
            map.put("express_number", logisticsNo.get());
            if (!isCourierPickup.get() && StringUtils.isEmpty(logisticsNo.get())) {
                ToastUtils.showErrorToast("请输入正确的物流单号");
                return;
            }
            ReturnAddress returnAddress1 = returnAddress.get();
            // In pickup mode the phone comes from the pickup address (and is omitted if none is
            // loaded); in self-mail mode it comes from the loaded return detail.
            if (isCourierPickup.get()) {
                // 上门取件需要取件地址信息
                if (returnAddress1 != null) {
                    map.put("user_phone", returnAddress1.getPhone());
                }
            } else {
                map.put("user_phone", returnDetail.getUser_phone());
            }
            // Address fields are added whenever an address is loaded, in either mode. house_number
            // repeats detail_address, and the coordinates are sent empty.
            if (returnAddress1 != null) {
                map.put("name", returnAddress1.getContact());
                map.put("province", returnAddress1.getProvince());
                map.put("city", returnAddress1.getCity());
                map.put("county", returnAddress1.getArea());
                map.put("address", returnAddress1.getAdj_address());
                map.put("detail_address", returnAddress1.getDetail_address());
                map.put("house_number", returnAddress1.getDetail_address());
                map.put("lat", "");
                map.put("long", "");
            }
            // The start time of a picked slot is sent whenever one exists, in self-mail mode as
            // well.
            TimeItem timeItem = selectedPickupTime.get();
            if (timeItem != null) {
                map.put("time", timeItem.getStart_time());
            }
            ApiServiceProvider.getService().createMailReturnBill(map)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                // The field is overwritten even when the reply lacks the number.
                                // After a success, onRefresh loads this application instead of the
                                // apply details, and the reload here passes true so the activity
                                // shows the mail info.
                                subTradeNo = jsonObject.getString("sub_trade_no");
                                // 有了subTradeNo则提交成功，否则失败
                                if (StringUtils.isNotEmpty(subTradeNo)) {
                                    loadSubTradeDetail(true);
                                } else {
                                    showSubmitFailDialog();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            // Request errors go to the shared handler and also show the failure
                            // dialog.
                            ErrorHandler.handleError(throwable);
                            showSubmitFailDialog();
                        }
                    });
        }
    }

    /**
     * A single-button notice; only the OK button dismisses it.
     */
    private void showSubmitFailDialog() {
        DialogUtils.showConfirmDialog(activity, "申请失败", "上门取件预约失败，请您重新尝试。",
                "好的",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.tv_ok) {
                            dialogPlus.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Null until one of the two detail loads succeeds.
     */
    public ReturnDetailInfo getReturnDetail() {
        return returnDetail;
    }

    /**
     * 构造基础信息表
     */
    public BasicInfo buildBasicInfo() {
        // Returns null before the details load. Trade numbers come from this presenter, and dates,
        // prices and product fields come from the detail. A missing sku_info gives an empty actual
        // price and leaves the product fields unset, and an empty price list is not copied.
        ReturnDetailInfo returnDetail = getReturnDetail();
        if (returnDetail != null) {
            BasicInfo basicInfo = new BasicInfo();
            basicInfo.setTradeNo(tradeNo);
            basicInfo.setSubTradeNo(subTradeNo);
            basicInfo.setReturn_end_date(returnDetail.getReturn_end_date());
            basicInfo.setActual_return_price(returnDetail.getSku_info() == null ? "" :
                    returnDetail.getSku_info().getPay_amount());
            basicInfo.setReturn_standard_url(returnDetail.getReturn_standard_info());
            basicInfo.setReturn_note_url(returnDetail.getReturn_note_info());
            basicInfo.setMailGiveback(true);
            if (ListUtils.isNotEmpty(returnDetail.getPrice_list())) {
                basicInfo.setPrice_list(returnDetail.getPrice_list());
            }
            CommonSkuInfo skuInfo = returnDetail.getSku_info();
            if (skuInfo != null) {
                basicInfo.setTrade_end_date(skuInfo.getRent_end_date());
                basicInfo.setTotal_installments_number(skuInfo.getDuration());
                basicInfo.setSku_image(skuInfo.getSku_img());
                basicInfo.setSku_name(skuInfo.getSku_name());
            }
            return basicInfo;
        }
        return null;
    }

    /**
     * Null before the details load; otherwise it returns the detail's deliver_info.
     */
    public DeliverInfo getDeliverInfo() {
        ReturnDetailInfo returnDetail = getReturnDetail();
        if (returnDetail != null) {
            return returnDetail.getDeliver_info();
        }
        return null;
    }

    /**
     * Null before the details load. The route dialog and selectDefaultMethod both read this list.
     */
    public ArrayList<ReturnCommonInfo> getExpressTypeList() {
        ReturnDetailInfo returnDetail = getReturnDetail();
        if (returnDetail != null) {
            return returnDetail.getReturn_route_list();
        }
        return null;
    }

    @Override
    public void onClear() {

    }
}
