/*
 * Holds the coupon shown on the product detail page and lets the user claim it. setProductId
 * stores the product and fetches discounts, and a successful claim fetches them again so the bound
 * coupon field reflects the new state. Each fetch that returns a coupon updates the field and
 * tells the fragment it has settled. The receive command only forwards to the supplied callback,
 * leaving the claim itself to whoever calls receiveCoupon.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.product.fragment.ReceiveCouponFragment;
import com.qualador.airent.model.product.Coupon;
import com.qualador.airent.model.product.CouponResult;
import com.qualador.airent.model.product.Discounts;
import com.qualador.airent.util.AppUtils;
import com.alipay.deviceid.module.binding.ActionCallback;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.lorrotix.commonservice.login.LoginHelper;

public class ProductCouponViewModel extends ActivityViewModel<ProductDetailNewActivity> {

    public ObservableField<Coupon> coupon = new ObservableField<>(null);

    public ConditionalActionImpl receiveCommand = new ConditionalActionImpl(() -> ProductCouponViewModel.this.notifyCallback());

    private String productId;

    private ReceiveCouponFragment fragment;

    private ActionCallback callback;

    public ProductCouponViewModel(ReceiveCouponFragment fragment, ActionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void setProductId(String productId) {
        this.productId = productId;
        // Loading starts here, so coupons appear only after setProductId. loadDiscounts does
        // nothing while productId is empty.
        loadDiscounts();
    }

    public void receiveCoupon(String couponId) {
        // A logged-out user gets a message and the login flow, and no request is sent.
        if (!UserPrefs.hasUserIdV2()) {
            ToastUtils.showMessage("您还未登录");
            LoginHelper.INSTANCE.loginAndNavigate(1, "");
            return;
        }

        if (!StringUtils.isNotEmpty(couponId)) return;

        activity.showProgressDialog();

        getApi().getCoupon(couponId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(couponResult -> onReceiveResult(couponResult), AppUtils::reportError);
    }

    private void onReceiveResult(CouponResult couponResult) {
        if (couponResult == null) return;

        // Business code 0 means success. Any other code shows the server's message and leaves the
        // coupon as it was.
        if (couponResult.getBussiness_code() == 0) {
            loadDiscounts();
            ToastUtils.showMessage("领取成功");
        } else {
            ToastUtils.showMessage(couponResult.getBussiness_msg());
        }
    }

    public void loadDiscounts() {
        if (!StringUtils.isNotEmpty(productId)) return;

        activity.showProgressDialog();

        getApi().getDiscounts(productId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(discounts -> onDiscountsLoaded(discounts), AppUtils::reportError);
    }

    private void onDiscountsLoaded(Discounts discounts) {
        if (discounts == null) return;

        Coupon coupon = discounts.getCoupon();
        // A response without a coupon keeps the previous value and skips onSettled.
        if (coupon != null) {
            this.coupon.set(coupon);
            fragment.onSettled();
        }
    }

    private void notifyCallback() {
        // callback may be null, in which case the command does nothing.
        if (callback != null) {
            callback.onAction();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
