/*
 * Backs one tab of the coupon screen. The server returns a list of lists, and tabIndex picks the
 * inner list for this tab, stamps each entity's status with the index and hands it to the
 * fragment's adapter. The refresh spinner stops after the request ends, whether it succeeded or
 * failed. submitCoupon sends the emptyHint text as a redeem code, reloads the list when the
 * response type is 6, and shows any msg as a toast.
 */
package com.qualador.airent.business.home.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.home.fragment.CouponFragment;
import com.qualador.airent.model.coupon.CouponEntity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.basebean.BaseRespose;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

import java.util.List;

public class CouponViewModel extends BaseViewModel {
    /**
     * Selects both which inner list to show and the status value written to each entity.
     */
    private int tabIndex = 0;
    public ObservableField<String> emptyHint = new ObservableField<>();
    /**
     * True only for tab 0.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ConditionalActionImpl submitCommand = new ConditionalActionImpl(() -> submitCoupon());
    public ConditionalActionImpl retryCommand = new ConditionalActionImpl(() -> reloadCoupons());

    CouponFragment fragment;

    public CouponViewModel(CouponFragment fragment, int tab) {
        // Casts the fragment's host to BaseActivity, so the fragment must already be attached.
        this.activity = (BaseActivity) fragment.getActivity();
        this.fragment = fragment;
        this.tabIndex = tab;
        if (tabIndex == 0) {
            selected.set(true);
        } else {
            selected.set(false);
        }
    }

    /**
     * 加载优惠券信息
     */
    public void loadCoupons() {
        getApi().getUserCouponList()
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseActivity) fragment.getActivity()))
                .doAfterTerminate(() -> stopRefreshing())
                .subscribe(list -> handleCoupons(list), AppUtils::reportError);
    }

    private void stopRefreshing() {
        fragment.binding.mRefreshLayout.setRefreshing(false);
    }

    private void handleCoupons(List list) {
        if (ListUtils.isNotEmpty(list)) {
            // With 3 inner lists and tabIndex 1, the second list is used and each entity gets
            // status 1; an index past the end leaves the adapter unchanged.
            if (tabIndex < list.size()) {
                List couponEntityList = (List) list.get(tabIndex);
                if (ListUtils.isNotEmpty(couponEntityList)) {
                    for (Object object : couponEntityList) {
                        CouponEntity couponEntity = (CouponEntity) object;
                        couponEntity.setStatus(tabIndex);
                    }
                }
                fragment.couponAdapter.setNewData((List<CouponEntity>) list.get(tabIndex));
            }
        }
        // Cleared after every response, and this is also the field submitCoupon sends.
        emptyHint.set("");
    }

    /**
     * 提交优惠码
     */
    private void submitCoupon() {
        activity.showProgressDialog();
        // Sends emptyHint as the redeem code, with the retry transformer from activity.
        api.saveRedeemCode(emptyHint.get())
                .compose(RequestTransformers.INSTANCE.activityRetryTransformer(activity))
                .subscribe(respose -> handleSubmitResult(respose), AppUtils::reportError);
    }

    private void handleSubmitResult(BaseRespose respose) {
        if (respose != null) {
            JSONObject object = (JSONObject) respose.getData();
            if (object.containsKey("type")) {
                int type = object.getIntValue("type");
                // Only type 6 triggers a reload; msg is shown as a toast for any type.
                if (type == 6) {
                    //刷新优惠券页面信息
                    loadCoupons();
                }
            }
            if (object.containsKey("msg")) {
                ToastUtils.showErrorToast(object.getString("msg"));
            }
        }
    }

    private void reloadCoupons() {
        // Delegates to the fragment so a retry follows its first-page reload path.
        fragment.reloadFirstPage();
    }
}
