/*
 * Backs a device-return screen with three click handlers, each an Action1 wrapped in
 * ConditionalAction and exposed as a public field for binding. Every handler reads the BasicInfo
 * and activity given to the constructor when it runs, and does nothing while basicInfo is null.
 * Two handlers log a tracking event and then open the "/app/activityPage" route with a fixed title
 * and a URL from BasicInfo. The third opens FreeDetailDialog with the trade numbers.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;

import com.qualador.commonlib.utils.EventTracker;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.besiness.giveback.GiveBackActivity;
import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.UrlBean;

import rx.functions.Action1;

public class GiveBackViewModel extends android.databinding.BaseObservable {
    /**
     * The handler body reads basicInfo when it is called, so running these initializers before the
     * constructor assigns it is harmless.
     */
    public ConditionalAction<View> returnStandardClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View v) {
            if (basicInfo != null) {
                EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn","srCheckStandard");
                UrlBean url = basicInfo.getReturn_standard_url();
                // The event is already logged at this point, so a missing return-standard URL
                // still counts the click but skips navigation.
                if (url != null) {
                    ArouterUtils.INSTANCE.getRouter().build("/app/activityPage")
                            .withString("title", "还机标准")
                            .withString("url", url.getUrl())
                            .navigation();
                }
            }

        }
    });
    /**
     * Same flow as returnStandardClick, with a different event label, title and URL getter.
     */
    public ConditionalAction<View> returnNoteClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View v) {
            if (basicInfo != null) {
                EventTracker.INSTANCE.trackCategoryEvent("ApplyReturn","srCheckExplaination");
                UrlBean url = basicInfo.getReturn_note_url();
                if (url != null) {
                    ArouterUtils.INSTANCE.getRouter().build("/app/activityPage")
                            .withString("title", "还机须知")
                            .withString("url", url.getUrl())
                            .navigation();
                }
            }
        }
    });

    public ConditionalAction<View> tradeDetailClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View v) {
            // Both checks are needed because the dialog takes the activity as its host and the
            // trade numbers from basicInfo.
            if (basicInfo != null && activity != null) {
                FreeDetailDialog.showFreeDetailDialog(activity,
                        basicInfo.getTradeNo(),
                        basicInfo.getSubTradeNo());
            }
        }
    });


    private BasicInfo basicInfo;
    private final GiveBackActivity activity;

    public GiveBackViewModel(GiveBackActivity mActivity, BasicInfo basic) {
        this.basicInfo = basic;
        this.activity = mActivity;
    }


}
