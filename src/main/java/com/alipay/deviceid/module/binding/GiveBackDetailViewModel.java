/*
 * Supplies bindable click actions for a return detail page; each one may track an event and then
 * posts an EventBusBean with a fixed event name on the default EventBus. What happens next is left
 * to whichever subscribers handle those names. applySuccessInfo holds the data the page shows, and
 * only the cancel action depends on it.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.view.View;

import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.EventTracker;
import com.lorrotix.shortrent.model.giveback.ApplySuccessInfo;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class GiveBackDetailViewModel extends BaseObservable {

    public ObservableField<ApplySuccessInfo> applySuccessInfo = new ObservableField<>(null);

    public ConditionalAction<View> cancelReturnClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //取消寄件
            onCancelReturn(view);
        }
    });

    public ConditionalAction<View> callMailClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //拨打电话
            onCallMail(view);
        }
    });

    public ConditionalAction<View> changeTimeClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //修改时间
            onChangeLogisticsTime(view);
        }
    });

    public ConditionalAction<View> trajectoryClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //查看物流
            onShowRoute(view);
        }
    });

    public ConditionalAction<View> reapplyClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //重新申请
            onReapply(view);
        }
    });

    /**
     * A null info leaves the field at its initial null, which later blocks the cancel event.
     */
    public GiveBackDetailViewModel(ApplySuccessInfo info){
        if (info != null) {
            applySuccessInfo.set(info);
        }
    }

    private void onCancelReturn(View view){
        EventTracker.INSTANCE.trackCategoryEvent("ReturnDetail", "srCancelReturn");
        // The tracking event above fires on every click, but the cancel event is posted only when
        // info is present.
        if (applySuccessInfo.get() != null) {
            EventBusBean eventBusBean= new EventBusBean();
            eventBusBean.setEvent("shortrent_cancel_give_back_mail");
            EventBus.getDefault().post(eventBusBean);
        }
    }

    /**
     * Call and reapply post their events without any tracking.
     */
    private static void onCallMail(View view){
        EventBusBean bean=new EventBusBean();
        bean.setEvent("shortrent_call_give_back_mail");
        EventBus.getDefault().post(bean);
    }

    private static void onChangeLogisticsTime(View view){
        EventTracker.INSTANCE.trackCategoryEvent("ReturnDetail", "srChangeLogisticsTime");
        EventBusBean eventBusBean= new EventBusBean();
        eventBusBean.setEvent("shortrent_change_give_back_mail");
        EventBus.getDefault().post(eventBusBean);
    }

    private static void onShowRoute(View view){
        EventTracker.INSTANCE.trackCategoryEvent("ReturnDetail", "srLogisticsTrajectory");
        EventBusBean bean=new EventBusBean();
        bean.setEvent("shortrent_show_route_give_back_mail");
        EventBus.getDefault().post(bean);
    }

    private static void onReapply(View view){
        EventBusBean eventBusBean= new EventBusBean();
        eventBusBean.setEvent("shortrent_reapply_give_back_mail");
        EventBus.getDefault().post(eventBusBean);
    }

}
