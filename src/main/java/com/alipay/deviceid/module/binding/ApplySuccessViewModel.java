/*
 * Holds the application-success info for data binding and turns each click into a NotifyMsgEntity
 * posted on the default EventBus, so whichever subscriber handles that code reacts. The view model
 * keeps no other state. The mailback action reads the bound info and picks its code from it. The
 * six step actions each post one fixed code and ignore both the clicked view and the info.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.model.givebackv2.ApplySuccessInfo;

import org.greenrobot.eventbus.EventBus;

public class ApplySuccessViewModel extends BaseViewModel {

    /**
     * Starts as null and stays null when the constructor receives null, which turns the mailback
     * click into a no-op.
     */
    public ObservableField<ApplySuccessInfo> applySuccess = new ObservableField<>(null);

    public ConditionalAction<View> mailbackClick = new ConditionalAction<>(this::postMailbackEvent);
    public ConditionalAction<View> step313Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent313);
    public ConditionalAction<View> step310Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent310);
    public ConditionalAction<View> step311Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent311);
    public ConditionalAction<View> step312Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent312);
    public ConditionalAction<View> step314Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent314);
    public ConditionalAction<View> step315Click = new ConditionalAction<>(ApplySuccessViewModel::postEvent315);

    public ApplySuccessViewModel(ApplySuccessInfo applySuccess) {
        if (applySuccess != null) {
            this.applySuccess.set(applySuccess);
        }
    }

    /**
     * Posts code 309 when the info reports mail give-back and 308 otherwise, and posts nothing
     * while the info is unset.
     */
    private void postMailbackEvent(View v) {
        ApplySuccessInfo info = applySuccess.get();
        if (info != null) {
            NotifyMsgEntity msgEntity = new NotifyMsgEntity();
            msgEntity.setCode(info.isMailGiveback() ? 309 : 308);
            EventBus.getDefault().post(msgEntity);
        }
    }

    /**
     * Each static poster builds a fresh entity with only its code set. Subscribers can therefore
     * tell the steps apart solely by that number, for example 313 here against 310 in the next
     * method.
     */
    private static void postEvent313(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(313);
        EventBus.getDefault().post(entity);
    }

    private static void postEvent310(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(310);
        EventBus.getDefault().post(entity);
    }

    private static void postEvent311(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(311);
        EventBus.getDefault().post(entity);
    }

    private static void postEvent312(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(312);
        EventBus.getDefault().post(entity);
    }

    private static void postEvent314(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(314);
        EventBus.getDefault().post(entity);
    }

    private static void postEvent315(View v) {
        NotifyMsgEntity entity = new NotifyMsgEntity();
        entity.setCode(315);
        EventBus.getDefault().post(entity);
    }
}
