/*
 * Runs the coupon panel's requests for ShortrentReceiveCouponFragment. loadCoupons fetches a
 * product's coupons and hands them to the fragment. receiveCoupon claims one coupon for a
 * logged-in user, then reloads the list for the product remembered by the last loadCoupons. Both
 * calls show progress first and hide it in doAfterTerminate, so the spinner clears on success and
 * on failure. closeCommand forwards to the callback set through setCallback.
 */
package com.lorrotix.shortrent.besiness.product.viewmodel

import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.binding.ActionCallback
import com.alipay.deviceid.module.binding.ApiServiceProvider
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.shortrent.besiness.product.fragment.ShortrentReceiveCouponFragment
import com.lorrotix.shortrent.model.product.CouponResult
import com.lorrotix.shortrent.model.product.ReceiveCoupon
import rx.functions.Action1

class ShortrentReceiveCouponViewModel(fragment: ShortrentReceiveCouponFragment) : MvvmBaseViewModel() {

    private var fragment: ShortrentReceiveCouponFragment? = fragment
    /**
     * Only loadCoupons sets this; receiveCoupon reloads with it after a successful claim, so
     * loadCoupons must have run first.
     */
    private var productId: String? = null
    private var callback: ActionCallback? = null

    fun loadCoupons(product_id: String) {
        // An empty id makes no request and leaves the stored productId unchanged.
        if (StringUtils.isNotEmpty(product_id)) {
            this.productId = product_id
            fragment?.showProgress()
            ApiServiceProvider.getService().getProductDiscount(product_id)
                    .doAfterTerminate { fragment?.hideProgress() }
                    .compose(ApiTransformers.unwrapData())
                    .subscribe(object : RequestSubscriber<ReceiveCoupon>() {
                        override fun onSuccess(coupons: ReceiveCoupon?) {
                            // A null payload shows nothing but still hides progress.
                            if (coupons != null) fragment?.showCoupons(coupons)
                            fragment?.hideProgress()
                        }

                        override fun onFailure(e: Throwable?) {
                            ErrorHandler.handleError(e)
                        }
                    })
        }
    }

    fun receiveCoupon(coupon_id: String) {
        // Without a stored user id, no request is made; a toast is shown and the user is sent to
        // login.
        if (UserPrefs.hasUserIdV2()) {
            if (StringUtils.isNotEmpty(coupon_id)) {
                fragment?.showProgress()
                ApiServiceProvider.getService().getCoupon(coupon_id)
                        .doAfterTerminate { fragment?.hideProgress() }
                        .compose(ApiTransformers.unwrapData())
                        .subscribe(object : RequestSubscriber<CouponResult>() {
                            override fun onSuccess(obj: CouponResult?) {
                                if (obj != null) {
                                    // Code 0 means the claim went through, so the list is reloaded
                                    // and a toast is shown; any other code shows bussiness_msg,
                                    // and a null result does nothing.
                                    if (obj.bussiness_code == 0) {
                                        loadCoupons(productId!!)
                                        ToastUtils.showMessage("领取成功")
                                    } else {
                                        ToastUtils.showMessage(obj.bussiness_msg)
                                    }
                                }
                            }

                            override fun onFailure(e: Throwable?) {
                                ErrorHandler.handleError(e)
                            }
                        })
            }
        } else {
            ToastUtils.showMessage("您还未登录")
            LoginHelper.loginAndNavigate(1, "")
        }
    }

    /**
     * This dereferences callback, so setCallback must run before the command fires.
     */
    val closeCommand = ConditionalActionImpl<View>(Action1<View> {
        callback!!.onAction()
    })

    fun setCallback(callback: ActionCallback) {
        this.callback = callback
    }
}
