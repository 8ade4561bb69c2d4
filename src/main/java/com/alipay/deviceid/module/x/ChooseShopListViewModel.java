/*
 * Loads the store list for a province and city as soon as the model is built, and hands the result
 * to the owning fragment. The constructor needs the fragment to be attached already, because it
 * casts the fragment's activity to ShopChooseActivity. That activity then shows the progress
 * dialog and is the context for the request's transformer.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.giveback.ShopChooseActivity;
import com.qualador.airent.business.giveback.fragment.ChooseShopListFragment;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class ChooseShopListViewModel extends BaseViewModel {
    public ObservableInt listVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt emptyVisibility = new ObservableInt(View.INVISIBLE);

    private final ChooseShopListFragment fragment;
    private final ShopChooseActivity activity;

    public ChooseShopListViewModel(ChooseShopListFragment fragment, int provinceId, int cityId) {
        this.fragment = fragment;
        this.activity = (ShopChooseActivity) fragment.getActivity();

        loadShops(provinceId, cityId);
    }

    private void loadShops(int provinceId, int cityId) {
        activity.showProgressDialog();
        // The activity-level transformer is the same one the other view models here use. Errors go
        // to AppUtils.reportError, so they never reach showShops.
        api.getAhsStoreList(provinceId, cityId)
                .compose(RequestTransformers
                        .INSTANCE.commonActivityTransformer(activity))
                .subscribe(list -> showShops(list), AppUtils::reportError);
    }

    private void showShops(ArrayList list) {
        LogUtils.log("ChooseShopViewModel", list.toString());
        fragment.setShops(list);
    }

    public void reload(View view) {
        ToastUtils.showErrorToast("重新加载");
    }
}
