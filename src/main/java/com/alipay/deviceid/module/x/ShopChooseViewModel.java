/*
 * Drives the store picker for a province. Construction starts the region request, and the activity
 * receives the list and owns its toggling. The other handlers close the screen, switch to the city
 * chooser, or pick mail delivery instead of a store.
 */
package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.giveback.CityChooseActivity;
import com.qualador.airent.business.giveback.ShopChooseActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ShopChooseViewModel extends BaseViewModel {
    public ObservableInt shopListVisibility = new ObservableInt(View.GONE);
    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt loadingVisibility = new ObservableInt(View.GONE);

    private final String province;
    private final String city;
    private final ShopChooseActivity activity;

    public ShopChooseViewModel(ShopChooseActivity activity, int provinceId, String province, String city) {
        this.activity = activity;

        this.province = province;
        this.city = city;

        loadShops(provinceId);
    }

    private void loadShops(int provinceId) {
        activity.showProgressDialog();
        api.getAhsRegions(provinceId)
                .compose(RequestTransformers
                        .INSTANCE
                        .commonActivityTransformer(activity))
                .subscribe(list -> showShops(list), AppUtils::reportError);
    }

    private void showShops(ArrayList list) {
        if (list != null) {
            activity.showShops(list);
        }
    }

    public void selectShop(View view) {
        // The activity gets the current visibility value and decides what to toggle; this model
        // does not change shopListVisibility itself.
        activity.toggleShopList(shopListVisibility.get());
    }

    public void close(View view) {
        activity.finish();
    }

    public void chooseCity(View view) {
        // The city chooser starts with the stored province and city names before this screen
        // leaves through the back action.
        CityChooseActivity.start(activity, province, city);
        activity.onBackPressed();
    }

    public void selectMail(View view) {
        // The event with code 305, result code 3 and the "is_selected_mail" flag are all in place
        // before finish is called.
        sendRefreshEvent();

        activity.setResult(3);
        SharedPrefsUtils.putObject("productProperty", "is_selected_mail", true);
        activity.finish();
    }

    private void sendRefreshEvent() {
        NotifyMsgEntity notifyMsg = new NotifyMsgEntity();
        notifyMsg.setCode(305);
        EventBus.getDefault().post(notifyMsg);
    }
}
