/*
 * Shows a bottom-sheet picker for an order's pickup time and reports the chosen TimeItem to a
 * listener. showTakeTimeDialog requests the order's pick dates and builds the dialog only when the
 * reply holds a non-empty date list. The view setup makes one tab per date, fills a list with that
 * date's times, marks the previous choice, and wires tab switches, row taps, close and submit.
 * Check marks live on the TimeItem objects themselves, and submit reads them from whichever list
 * is shown at that moment.
 */
package com.alipay.deviceid.module.binding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.bottomdialog.BaseBottomDialog;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.common.ShortRentTabEntity;
import com.lorrotix.shortrent.model.giveback.GivebackScheduleInfo;
import com.lorrotix.shortrent.model.giveback.PickDateInfo;
import com.lorrotix.shortrent.model.giveback.TimeItem;

import java.util.ArrayList;
import java.util.List;

public class TakeTimeHelper {
    private RxAppCompatActivity activity;
    /**
     * Set when the dialog is shown and used by the close and submit handlers; it stays null until
     * a non-empty reply arrives.
     */
    private BaseBottomDialog bottomDialog = null;

    public TakeTimeHelper(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(TimeItem timeItem);
    }

    public void showTakeTimeDialog(String orderBizNo, TimeItem timeItem, OnTimeSelectListener listener) {
        //获取取货时间
        ApiServiceProvider.getService()
                .getPickDateList(orderBizNo)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new ApiSubscriber<PickDateInfo>() {
                    @Override
                    protected void onSuccess(PickDateInfo pickDateInfo) {
                        // A null reply or an empty date list shows nothing and gives the user no
                        // message.
                        if (pickDateInfo != null) {
                            final ArrayList<GivebackScheduleInfo> dateOutDate = pickDateInfo.getPick_date_list();
                            if (ListUtils.isNotEmpty(dateOutDate)) {
                                // Each successful reply creates a new dialog and replaces
                                // bottomDialog, so the handlers close the latest one.
                                bottomDialog = BottomDialog.create(activity.getSupportFragmentManager())
                                        .setLayoutRes(R.layout.shortrent_dialog_giveback_choose_take_time)
                                        .setViewListener(view -> setupTimeView(dateOutDate, timeItem, listener, view))
                                        .show();
                            }
                        }
                    }

                    private void setupTimeView(ArrayList<GivebackScheduleInfo> dateOutDate, TimeItem timeItem, OnTimeSelectListener listener, View view) {
                        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                        int initTab = 0;
                        int initTimePos = 0;
                        for (int i = 0; i < dateOutDate.size(); i++) {
                            GivebackScheduleInfo itemData = dateOutDate.get(i);
                            if (itemData != null) {
                                tabEntities.add(new ShortRentTabEntity(itemData.getDate()));
                                final ArrayList<TimeItem> timeItems = itemData.getTime();
                                if (ListUtils.isNotEmpty(timeItems)) {
                                    for (int j = 0; j < timeItems.size(); j++) {
                                        final TimeItem timeItemData = timeItems.get(j);
                                        if (timeItemData != null) {
                                            // Each time item is stamped with its date here, so a
                                            // selected item carries the date to the listener.
                                            timeItemData.setDate(itemData.getDate());
                                            // Matching is by start time. If several items match,
                                            // all stay checked, and the last one scanned sets
                                            // initTab and initTimePos.
                                            if (timeItem != null && timeItem.getStart_time().equals(timeItemData.getStart_time())) {
                                                timeItemData.setShowCheck(true);
                                                initTab = i;
                                                initTimePos = j;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        ViewUtils.initView(view.findViewById(R.id.tv_x));
                        CommonTabLayout tabLayout = view.findViewById(R.id.indicator);
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        // The list starts with the first date's times and is replaced below only
                        // when a previous choice was passed in. With no match, initTab and
                        // initTimePos stay 0.
                        BaseDatabindingQuickAdapter timeAdapter = new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_select_time, dateOutDate.get(0).getTime());
                        recyclerView.setAdapter(timeAdapter);
                        tabLayout.setTabData(tabEntities);
                        if (timeItem != null) {
                            tabLayout.setCurrentTab(initTab);
                            timeAdapter.setNewData(dateOutDate.get(initTab).getTime());
                            recyclerView.scrollToPosition(initTimePos);
                        }
                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                // Tab positions index dateOutDate directly. A switched-to date
                                // shows its check flags as last set, because the flags are stored
                                // on the items.
                                GivebackScheduleInfo pickUpTimeObj = dateOutDate.get(position);
                                if (pickUpTimeObj != null) {
                                    timeAdapter.setNewData(pickUpTimeObj.getTime());
                                    recyclerView.scrollToPosition(0);
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        timeAdapter.setOnItemClickListener((adapter, view1, position) -> onItemSelected(dateOutDate, tabLayout, adapter, view1, position));
                        view.findViewById(R.id.tv_x).setOnClickListener(i -> dismissDialog(i));
                        view.findViewById(R.id.tv_submit).setOnClickListener(i -> onSubmit(timeAdapter, timeItem, listener, i));
                    }

                    // Sets the tapped item's check and clears every other check in the current
                    // tab's date. Dates on other tabs keep their flags, so checks can sit in more
                    // than one date at once.
                    private void onItemSelected(ArrayList<GivebackScheduleInfo> dateOutDate, CommonTabLayout tabLayout, BaseQuickAdapter adapter, View view, int position) {
                        if (dateOutDate != null) {
                            GivebackScheduleInfo info = dateOutDate.get(tabLayout.getCurrentTab());
                            if (info != null) {
                                ArrayList<TimeItem> timeItems = info.getTime();
                                if (ListUtils.isNotEmpty(timeItems)) {
                                    for (int i = 0; i < timeItems.size(); i++) {
                                        TimeItem timeItem = timeItems.get(i);
                                        if (timeItem != null) {
                                            timeItem.setShowCheck(i == position);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    private void dismissDialog(View view) {
                        bottomDialog.dismiss();
                    }

                    // Only the list shown now is read, and its first checked item wins. Worked
                    // case: the original time is checked on one tab, and the user moves to another
                    // tab and taps a slot. Submit sees that slot, its start time differs, so the
                    // listener receives it. On a tab with nothing checked, submit does nothing and
                    // the dialog stays open.
                    private void onSubmit(BaseDatabindingQuickAdapter timeAdapter, TimeItem originTime, OnTimeSelectListener listener, View i) {
                        List<TimeItem> data = timeAdapter.getData();
                        if (ListUtils.isNotEmpty(data)) {
                            for (int k = 0; k < data.size(); k++) {
                                final TimeItem timeItem = data.get(k);
                                if (timeItem != null && timeItem.isShowCheck()) {
                                    if (originTime != null) {
                                        // Choosing the same start time as originTime only shows an
                                        // error toast, and the dialog still closes below.
                                        if (TextUtils.equals(originTime.getStart_time(), timeItem.getStart_time())) {
                                            ToastUtils.showErrorToast("您没有做任何修改哟");
                                        } else {
                                            listener.onTimeSelected(timeItem);
                                        }
                                    } else {
                                        listener.onTimeSelected(timeItem);
                                    }
                                    bottomDialog.dismiss();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // Request errors go to the shared ErrorHandler, and no dialog appears.
                        ErrorHandler.handleError(throwable);
                    }
                });
    }
}
