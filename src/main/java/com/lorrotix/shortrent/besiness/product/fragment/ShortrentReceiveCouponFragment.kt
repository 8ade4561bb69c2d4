/*
 * Shows the coupons on offer for one product. lazyLoad reads productId from the arguments and asks
 * ShortrentReceiveCouponViewModel to load them, and the view model calls back showCoupons with the
 * result. Tapping a coupon asks the view model to claim it, and a "center_refresh_view" string
 * event reloads the same product. The EventBus registration made in initData is released in
 * onDestroy.
 */
package com.lorrotix.shortrent.besiness.product.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ActionCallback
import com.alipay.deviceid.module.x.ShortrentFragmentReceiveCouponBinding
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.besiness.product.adapter.CouponRvAdapterV2
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortrentReceiveCouponViewModel
import com.lorrotix.shortrent.model.product.Coupon
import com.lorrotix.shortrent.model.product.ReceiveCoupon
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortrentReceiveCouponFragment : MvvmBaseFragment<ShortrentFragmentReceiveCouponBinding>() {

    /**
     * Built with this fragment so it can call showProgress, hideProgress and showCoupons back on
     * it.
     */
    private val viewModel = ShortrentReceiveCouponViewModel(this)
    private var couponAdapter: CouponRvAdapterV2? = null
    /**
     * Kept for the refresh event; it stays null without a productId argument, and then that event
     * does nothing.
     */
    private var productId: String? = null

    override fun getLayoutResId(): Int = R.layout.shortrent_fragment_receive_coupon

    override fun bindViews(binding: ShortrentFragmentReceiveCouponBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        ViewUtils.styleView(binding.closeText)
    }

    override fun lazyLoad() {
        val bundle = arguments
        if (bundle != null) {
            productId = bundle.getString("productId")
            if (productId != null) {
                viewModel.loadCoupons(productId!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onInvisible() {
    }

    fun showCoupons(data: ReceiveCoupon) {
        binding.setData(data)
        val list = data.coupon?.list
        // A null or empty list skips all setup, so the previous adapter and its rows stay shown.
        if (ListUtils.isNotEmpty(list)) {
            // This RecyclerView never scrolls vertically on its own.
            binding.rvCoupon.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Each load replaces the adapter with a new one over the new list.
            couponAdapter = CouponRvAdapterV2(R.layout.shortrent_item_coupon_rv_v2, list!!)
            binding.rvCoupon.adapter = couponAdapter
            couponAdapter!!.setOnCouponListener(object : CouponRvAdapterV2.OnCouponListener {
                override fun onCouponClick(item: Coupon, position: Int) {
                    viewModel.receiveCoupon(item.coupon_id)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        //刷新优惠券
        if (StringUtils.isNotEmpty(event)) {
            if ("center_refresh_view" == event && productId != null) {
                viewModel.loadCoupons(productId!!)
            }
        }
    }

    /**
     * The view model's closeCommand invokes this callback, so set it before that command can fire.
     */
    fun setCouponCallback(callback: ActionCallback) {
        viewModel.setCallback(callback)
    }
}
