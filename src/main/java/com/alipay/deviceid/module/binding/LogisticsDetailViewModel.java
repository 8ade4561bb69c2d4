/*
 * Loads and shows the logistics state of a submitted return and handles the call, cancel,
 * change-time and route actions. It reports to its owner through MailingCallback:
 * showMailingDetails after each load, dismiss after a cancel, and refresh to ask for the time
 * picker. changePickTime sends a new pickup time and then reloads. previousTime lets that reload
 * tell whether the time really changed.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.Html;
import android.view.View;

import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.applyreturn.ChangePickDate;
import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.giveback.TimeItem;

import rx.functions.Action1;

public class LogisticsDetailViewModel extends BaseObservable {

    public ConditionalAction<View> callClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //拨打电话
            DeviceUtils.dialPhone(activity, mailingDetails.get().getDeliverInfo().getDeliver_phone());
        }
    });

    /**
     * Despite its name, this action runs the cancel flow.
     */
    public ConditionalAction<View> changeTimeClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //取消申请
            onCancelAfterSale(view);
        }
    });

    /**
     * Despite its name, this action asks the owner to change the pickup time.
     */
    public ConditionalAction<View> trajectoryClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //修改时间
            onChangeTime(view);
        }
    });

    /**
     * Despite its name, this action opens the logistics route page.
     */
    public ConditionalAction<View> cancelClick=new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            //查看物流
            onTrajectory(view);
        }
    });

    public ObservableField<MailingDetails> mailingDetails = new ObservableField<>(null);
    public ObservableField<CharSequence> statusMessage = new ObservableField<>("");

    public ObservableField<Integer> expressType=new ObservableField<>(0);//0未选择1自己邮寄2上门取件

    private MailingCallback listener;
    private String contractNo;
    private RxAppCompatActivity activity;

    /**
     * Empty until the first load, so the first load never shows a change toast.
     */
    private String previousTime="";//上一次取件时间
    public LogisticsDetailViewModel(RxAppCompatActivity activity,String contractNo,MailingCallback callback){
        this.activity=activity;
        this.contractNo=contractNo;
        listener=callback;
    }

    public void loadMailingDetails(){
        if(activity!=null){
            ApiServiceProvider.getService().getMailingDetails(contractNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<MailingDetails>() {
                        @Override
                        protected void onSuccess(MailingDetails o) {
                            if(o!=null){
                                // Deliver info must be non-null. The status is first shown in one
                                // color, in case the time substitution below does not apply.
                                String status=o.getDeliverInfo().getStatusMsg();
                                statusMessage.set(Html.fromHtml("<font color='#666666'>"+status+"</font>"));
                                // When the text holds the "$0" marker, it is split with
                                // splitByUtm. With at least two parts and a non-empty time, the
                                // time goes between the first two parts in a highlight color; any
                                // later parts are dropped.
                                if(status.contains("$0")){
                                    //按$0占位符拆分,中间插入取件时间
                                    String[] s=StringUtils.splitByUtm(status);
                                    if(s!=null&&s.length>1) {
                                        String time = o.getDeliverInfo().getTimeForStatusMsg();
                                        if(StringUtils.isNotEmpty(time)) {
                                            statusMessage.set(Html.fromHtml("<font color='#666666'>" + s[0] + "</font> <font color='#FF5544'>" + time + "</font> <font color='#666666'>" + s[1]));
                                        }
                                    }

                                }
                                // Uses the same rule as showMailingDetails: a mail info means
                                // self-mailing, otherwise pickup.
                                expressType.set(o.getMailInfo()==null?2:1);
                                //--------------
                                if(StringUtils.isNotEmpty(previousTime)){
                                    //存在上次取件时间,说明刚刚修改过
                                    if(previousTime.equals(o.getDeliverInfo().getTimeForStatusMsg())){
                                        //虽然点下了确定修改,可是时间并没有发生变化
                                        ToastUtils.showErrorToast("您没有做任何修改哟");
                                    }else{
                                        ToastUtils.showErrorToast("取件时间修改成功啦");
                                    }
                                }
                                // Stored after the comparison, so the next load compares against
                                // this one. Example: previous "10:00" and reloaded "10:00" gives
                                // the no-change toast; reloaded "11:00" gives the success toast.
                                previousTime=o.getDeliverInfo().getTimeForStatusMsg();
                                //-------------------
                                mailingDetails.set(o);
                                // The owner is notified after mailingDetails is set, so both hold
                                // the same response.
                                listener.showMailingDetails(o);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    private void onCancelAfterSale(View view){
        // Logs pickup or self-mailing by the presence of mail info; mailingDetails must be loaded.
        EventTracker.INSTANCE.trackCategoryEvent("LogisticsDetail", "srCancleAfterSale\t" + (mailingDetails.get().getMailInfo() == null ? "ShunfengPickup" : "Selfmailing"));
        showCancelDialog();
    }

    private void onChangeTime(View view){
        EventTracker.INSTANCE.trackCategoryEvent("LogisticsDetail", "srChangeLogisticsTime");
        // Delegated to the owner, whose refresh opens the time picker.
        this.listener.refresh();
    }

    private void onTrajectory(View view){
        EventTracker.INSTANCE.trackCategoryEvent("LogisticsDetail", "srLogisticsTrajectory");
        String url=mailingDetails.get().getDeliverInfo().getExpressRouteDetailUrl();
        // The route page opens only when the server sent a non-empty url.
        if(StringUtils.isNotEmpty(url)){
            ArouterUtils.INSTANCE.getRouter().build("/app/activityPage").withString("url",url).withString("title","物流详情").navigation();
        }
    }

    private void showCancelDialog(){
        // The question is chosen by the expressType from the last load: 1 asks about the mailing
        // request, anything else about the pickup.
        String title=expressType.get()==1?"您确认要取消寄件申请吗？":"您确认要取消上门取件申请吗？";
        DialogUtils.showTwoButtonDialog(activity,
                "取消申请",
                title,
                "确定",
                "暂不取消", new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_cancel) {
                            //点击暂不取消
                            dialog.dismiss();
                        } else if (view.getId() == R.id.tv_ok) {
                            //点击确定
                            cancelAfterSale();
                            // The dialog closes right after the request starts, without waiting
                            // for its result.
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * 已提交方式下-取消申请售后
     */
    private void cancelAfterSale() {
        if (activity != null) {
            ApiServiceProvider.getService().cancelMailingBill(contractNo)
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<MailingDetails>() {
                        @Override
                        protected void onSuccess(MailingDetails o) {
                            // Any success closes the owner's page, whatever the body holds.
                            listener.dismiss();
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

    /**
     * 已申请寄件-修改上门取件时间
     *
     */
    public void changePickTime(TimeItem timeItem) {
        // Skipped when there is no activity. A non-null response triggers a reload, and that
        // reload's previousTime check shows whether the time changed.
        if (activity != null) {
            ApiServiceProvider.getService()
                    .queryChangePickDate(contractNo, "appeal", timeItem.getStart_time())
                    .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                    .subscribe(new ApiSubscriber<ChangePickDate>() {
                        @Override
                        protected void onSuccess(ChangePickDate o) {
                            if (o != null) {
                                loadMailingDetails();
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
        }
    }

}
