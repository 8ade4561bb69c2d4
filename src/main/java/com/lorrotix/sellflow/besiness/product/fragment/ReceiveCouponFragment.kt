/*
 * Lists the coupons for the rent id passed in the arguments and lets the user claim one by tapping
 * it. lazyLoad starts the load, which fills both the binding and CouponRvAdapterV2. A tap records
 * the coupon id and claims it, or asks the user to log in first. The recorded id is cleared only
 * when a claim result or error comes back. That lets the EventBus handler retry the claim after an
 * "AccessLoginSuccess" event. Registration in initData and unregistration in onDestroy tie that
 * subscription to the fragment's whole life, not only its view.
 */
package com.lorrotix.sellflow.besiness.product.fragment

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ActionCallback
import com.alipay.deviceid.module.binding.DiscountCouponViewModel
import com.alipay.deviceid.module.binding.ReceiveCouponBaseBinding
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.adapter.CouponRvAdapterV2
import com.lorrotix.sellflow.besiness.product.viewmodel.ReceiveCouponViewModel
import com.lorrotix.sellflow.model.live.CouponDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceiveCouponFragment : MvvmBaseFragment<ReceiveCouponBaseBinding>() {
    /**
     * Set from outside with setCallback. It is invoked only through hideLoading, which runs when
     * the coupon load fails.
     */
    private var callback: ActionCallback? = null
    private var rentId: String? = ""
    private var couponAdapter: CouponRvAdapterV2? =null
    /**
     * Holds the coupon waiting to be claimed. An empty value means none, which stops onEvent from
     * claiming anything.
     */
    private var couponId = ""
    override fun getLayoutResId() = R.layout.sell_fragment_receive_coupon

    private val viewModel by lazy {
        // The factory ignores the requested class and always builds a ReceiveCouponViewModel
        // around this fragment and a new DiscountCouponViewModel. So it only fits requests for
        // that class, as below.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(viewModelClass: Class<T>): T {
                return ReceiveCouponViewModel(this@ReceiveCouponFragment, DiscountCouponViewModel()) as T
            }
        })[ReceiveCouponViewModel::class.java]
    }

    override fun bindViews(binding: ReceiveCouponBaseBinding) {
        binding.setViewModel(viewModel)
    }

    /**
     * Nothing is loaded when the arguments are missing or have an empty "rent_id".
     */
    override fun lazyLoad() {
        var bd = arguments
        if (bd != null) {
            rentId = bd.getString("rent_id")
            if (StringUtils.isNotEmpty(rentId)) {
                loadDiscount(rentId!!)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered here so a login finishing while a claim is pending can be caught in onEvent.
        EventBus.getDefault().register(this)
        ViewUtils.hideView(binding.planText)
        binding.couponList.layoutManager = LinearLayoutManager(activity)
        couponAdapter = CouponRvAdapterV2(R.layout.sell_item_coupon_rv_v2, ArrayList())
        binding.couponList.adapter = couponAdapter
        couponAdapter?.setOnCouponListener(object : CouponRvAdapterV2.OnCouponListener{
            override fun onCouponClick(coupon: CouponDetail, pos: Int) {
                // Stored before claiming, so a user who must log in first gets the claim retried
                // after login.
                couponId = coupon.coupon_id!!
                receiveCoupon(coupon.coupon_id!!)
            }

        })
    }

    override fun onInvisible() {

    }

    /**
     * 处理蒙层的数据
     */
    private fun loadDiscount(rentId: String){
        // Each load uses a new DiscountCouponViewModel. On success the binding and the adapter
        // both get the result, so the header data and the list stay in step.
        handleData(DiscountCouponViewModel().getDiscountCoupon(rentId), { couponData ->
            binding.setCouponData(couponData.coupon)
            couponAdapter?.setNewData(couponData.coupon?.list)
        }, {
            hideLoading()
            ToastUtils.showErrorToast(it?.message)
        })
    }

    private fun receiveCoupon(couponId: String){
        // Without a stored user id, the claim is not sent. Login is started instead, and couponId
        // stays set for onEvent to pick up.
        if (UserPrefs.hasUserIdV2()){
            handleData(DiscountCouponViewModel().getCouponResult(couponId), { result ->
                if (result.bussiness_code == 0) {
                    // Reloading refreshes the list after a successful claim. This depends on
                    // rentId having been set by lazyLoad.
                    loadDiscount(rentId!!)
                    ToastUtils.showMessage("领取成功")
                }else{
                    ToastUtils.showMessage(result.bussiness_msg)
                }
                // Cleared on both outcomes, so a later login event does not claim the same coupon
                // again.
                this.couponId = ""
            }, {
                this.couponId = ""
                ErrorHandler.handleError(it)
            })
        }else{
            ToastUtils.showMessage("您还未登录")
            LoginHelper.loginAndNavigate(1, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean) {
        // The retry happens only for the login-success event while a coupon is still pending.
        if (TextUtils.equals("AccessLoginSuccess",bean.event) && couponId.isNotEmpty()) {
            receiveCoupon(couponId)
        }
    }

    /**
     * Passes the end of loading to whoever set the callback. Nothing happens when none was set.
     */
    fun hideLoading() {
        callback?.onAction()
    }

    fun setCallback(callback: ActionCallback){
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
