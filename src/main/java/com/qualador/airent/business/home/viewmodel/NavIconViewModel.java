/*
 * Holds one tab bar icon. A tap with a non-null navIcon passes it to the listener given to the
 * constructor, then sends a tracking event or an EventBus event chosen by the icon's tag.
 */
package com.qualador.airent.business.home.viewmodel;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.model.homev2.NavIcon;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.alipay.deviceid.module.x.OnNavIconSelectedListener;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * View model for one tab bar icon. A tap passes navIcon to the OnNavIconSelectedListener callback, then tracks the tap by
 * the icon's tag.
 */
public class NavIconViewModel extends BaseViewModel {
    /**
     * The layout binds to selected and hasNewDot; nothing shown here changes them.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean hasNewDot = new ObservableBoolean(false);
    public ConditionalActionImpl<View> itemClickCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            if (navIcon != null) {
                // The listener is called before tracking, and a null navIcon skips both.
                tabBarCallback.onNavIconSelected(navIcon);
                String tag = navIcon.getTag();
                //打点
                trackTabClick(tag);
            }
        }
    });

    private final OnNavIconSelectedListener tabBarCallback;
    private NavIcon navIcon;

    public NavIconViewModel(OnNavIconSelectedListener tabBarCallback, NavIcon navIcon) {
        this.tabBarCallback = tabBarCallback;
        this.navIcon = navIcon;
    }


    private void trackTabClick(String tag) {
        // The sell tab posts eb_click_sell_tab on EventBus, three other tags log TabBar screen
        // events, and unknown tags are not tracked.
        if (TextUtils.equals("home_sell", tag)) {
            EventBusBean event = new EventBusBean();
            event.setEvent("eb_click_sell_tab");
            EventBus.getDefault().post(event);
        } else if (TextUtils.equals("home_rent", tag)) {
            TrackingUtils.instance.logScreenWithParam("TabBar", "HomeIcon");
        } else if (TextUtils.equals("product_category", tag)) {
            TrackingUtils.instance.logScreenWithParam("TabBar", "ClassfyIcon");
        } else if (TextUtils.equals("home_center", tag)) {
            TrackingUtils.instance.logScreenWithParam("TabBar", "MineIcon");
        }
    }

}
