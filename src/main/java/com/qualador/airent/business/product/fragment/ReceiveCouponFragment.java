/*
 * Shows a product's coupons and lets the user claim one, through data binding to a
 * ProductCouponViewModel. The view model is built from the ActionCallback passed to
 * setCouponModel, so that setter has to run before createViewModel. loadData hands the productId
 * argument to the view model, and onSettled copies the view model's coupon into the binding and
 * the adapter. Clicking a coupon asks the view model to receive it, and a "center_refresh_view"
 * EventBus event reloads the discounts.
 */
package com.qualador.airent.business.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.product.adapter.CouponRvAdapterV2;
import com.qualador.airent.model.product.Coupon;
import com.qualador.airent.model.product.DiscountsContent;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.binding.ActionCallback;
import com.alipay.deviceid.module.binding.CouponBaseBinding;
import com.alipay.deviceid.module.x.ProductCouponViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领取优惠券
 */
public class ReceiveCouponFragment extends BaseDataBindingFragment implements CouponRvAdapterV2.CouponListener {

    private CouponRvAdapterV2 couponAdapter;
    private ActionCallback couponModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receive_coupon;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return createCouponPresenter();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * couponModel is read when this runs; if setCouponModel has not been called, it is still null.
     * Being protected, it lets a subclass supply a different view model.
     */
    protected ProductCouponViewModel createCouponPresenter() {
        return new ProductCouponViewModel(this, couponModel);
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy, so string events reach onEvent from here until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
        ViewUtils.applyStyle((View) ((CouponBaseBinding) binding).actionView);
        ((CouponBaseBinding) binding).couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; onSettled fills it once the view model holds coupon data.
        couponAdapter = new CouponRvAdapterV2(R.layout.item_coupon_rv_v2, new ArrayList<>());
        ((CouponBaseBinding) binding).couponList.setAdapter(couponAdapter);
        couponAdapter.setOnCouponListener(this);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        // Without arguments, or with an empty productId, the view model gets no product id from
        // here.
        if (bundle != null) {
            String productId = bundle.getString("productId");
            if (StringUtils.isNotEmpty(productId)) {
                ((ProductCouponViewModel) viewModel).setProductId(productId);
            }
        }
    }

    @Override
    public void onSettled() {
        super.onSettled();
        Coupon couponInfoBundle = ((ProductCouponViewModel) viewModel).coupon.get();
        // A null coupon leaves the binding and the list untouched. An empty coupon list updates
        // the binding but keeps the adapter's previous rows instead of clearing them.
        if (null != couponInfoBundle) {
            ((CouponBaseBinding) binding).setCoupon(couponInfoBundle);
            if (ListUtils.isNotEmpty(couponInfoBundle.getList())) {
                couponAdapter.setNewData(couponInfoBundle.getList());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String json) {
        // Only this exact string triggers a reload; every other string event is ignored.
        if (StringUtils.isNotEmpty(json) && "center_refresh_view".equals(json)) {
            ((ProductCouponViewModel) viewModel).loadDiscounts();
        }
    }

    public void setCouponModel(ActionCallback couponModel) {
        this.couponModel = couponModel;
    }

    @Override
    public void onCouponClick(DiscountsContent couponBundle, int position) {
        ((ProductCouponViewModel) viewModel).receiveCoupon(couponBundle.getCoupon_id());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
