/*
 * Shows a live broadcast's coupons and lets the user claim them. lazyLoad reads broadcast_sn from
 * the arguments and loads the list through handleData. A row click stores the coupon id and passes
 * it to the view model's drawCoupon. An AccessLoginSuccess event then claims the stored id through
 * drawLiveCoupon, which reloads the list after any answer. EventBus registration in initData and
 * unregistration in onDestroy bound the event handling, and viewModel.enabled follows whether the
 * last load returned any coupons.
 */
package com.lorrotix.sellflow.besiness.live.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils

import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.LiveCouponListBaseBinding
import com.alipay.deviceid.module.binding.LiveCouponViewModel
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.adapter.CouponRvAdapterV2
import com.lorrotix.sellflow.besiness.live.viewmodel.LiveCouponListViewModel
import com.lorrotix.sellflow.model.live.CouponDetail
import com.lorrotix.sellflow.model.live.LivePollData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/Sell/fLiveCouponListFragment")
class LiveCouponListFragment : MvvmBaseFragment<LiveCouponListBaseBinding>() {
    private val viewModel = LiveCouponListViewModel(this)
    private var couponAdapter: CouponRvAdapterV2? = null
    private var broadcastSn = ""
    /**
     * This is the coupon id awaiting a claim. It is set on a row click and read by the login
     * event. Every claim answer resets it to empty, so a later login without a new click claims
     * nothing.
     */
    private var selectedCouponId = ""

    override fun getLayoutResId(): Int {
        return R.layout.sell_fragment_live_coupon_list
    }

    override fun bindViews(binding: LiveCouponListBaseBinding) {
        binding.setViewModel(viewModel)
    }

    override fun lazyLoad() {
        if (null != arguments) {
            // A missing key turns into the text "null", because toString on a null String gives
            // that text. Loading happens only when arguments exist.
            broadcastSn = arguments!!.getString("broadcast_sn").toString()
            getLiveCouponList(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so events reach this fragment only
        // between those two calls.
        EventBus.getDefault().register(this)

        binding.couponList.setLayoutManager(LinearLayoutManager(activity))
        couponAdapter = CouponRvAdapterV2(R.layout.sell_item_coupon_rv_v2, ArrayList())
        binding.couponList.setAdapter(couponAdapter)

        couponAdapter?.setOnCouponListener(object : CouponRvAdapterV2.OnCouponListener{
            override fun onCouponClick(item: CouponDetail, position: Int) {
                // The !! throws if the clicked coupon has no id. The id stays stored so the login
                // event can claim it.
                selectedCouponId = item.coupon_id!!
                viewModel.drawCoupon(selectedCouponId)
                EventTracker.trackCategoryEvent("listDetail", "receive_" + item.coupon_id)
            }
        })
    }

    fun getLiveCouponList(showLoading: Boolean) {
        if(broadcastSn == null){
            return
        }
        // A non-empty result replaces the rows. An empty one keeps the old rows but sets enabled
        // to false.
        handleData(LiveCouponViewModel().getCouponDetails(broadcastSn), showLoading) {
            if (ListUtils.isNotEmpty(it)) {
                couponAdapter?.setNewData(it)
                viewModel.enabled.set(true)
            } else {
                viewModel.enabled.set(false)
            }
        }
    }

    fun drawLiveCoupon(couponId: String?) {
        // Blocks the empty id left after a finished claim, so a repeated login event makes no
        // request.
        if (couponId == null || couponId.isEmpty()) {
            return
        }

        // A success_count above zero counts as claimed. The pending id is cleared on every result,
        // failures too; an answer also reloads the list with loading shown.
        handleData(LiveCouponViewModel().drawCoupon(broadcastSn, couponId), error = { selectedCouponId = "" }, success = {
            if (it.success_count!!.toInt() > 0) {
                ToastUtils.showMessage("领取成功")
            } else {
                ToastUtils.showErrorToast(it.fail_msg)
            }
            selectedCouponId = ""
            getLiveCouponList(true)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mEvent: EventBusBean) {
        if (TextUtils.equals("AccessLoginSuccess", mEvent.event)) {
            drawLiveCoupon(selectedCouponId)
        } else if (TextUtils.equals("live_send_poll_data", mEvent.event)) {
            // The cast throws if this event carries anything other than LivePollData.
            applyPollData(mEvent.data as LivePollData)
        } else if (TextUtils.equals("live_update_list_info", mEvent.event)) {
            getLiveCouponList(false)
        }
    }

    fun applyPollData(pollData: LivePollData) {
        val coupons = pollData.coupons
        if (ListUtils.isNotEmpty(coupons)) {
            // An empty poll list leaves the current rows as they are.
            couponAdapter?.setNewData(coupons)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onInvisible() {

    }
}
