/*
 * Lists a broadcast's products and routes clicks on their rows. lazyLoad reads broadcast_sn and
 * fetches room info whose products fill the ProductAdapter. initData registers for EventBus only
 * once and builds the adapter only on its first run, but attaches the adapter to the RecyclerView
 * every time. Both click kinds record the clicked item in product: a consult click posts it as
 * live_product_list_consultation, and a row click passes it to the view model. After an
 * AccessLoginSuccess event, drawLiveCoupon claims that product's coupons and hands the outcome to
 * the view model. Poll-data and update events refresh the list.
 */
package com.lorrotix.sellflow.besiness.live.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.LiveProductListBaseBinding
import com.alipay.deviceid.module.binding.LiveRoomViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.adapter.ProductAdapter
import com.lorrotix.sellflow.besiness.live.viewmodel.LiveProductListViewModel
import com.lorrotix.sellflow.model.live.LivePollData
import com.lorrotix.sellflow.model.live.LiveProduct

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/Sell/fLiveProductListFragment")
class LiveProductListFragment : MvvmBaseFragment<LiveProductListBaseBinding>() {
    private val viewModel = LiveProductListViewModel(this)
    /**
     * Created once in initData and kept across later initData calls, together with its loaded rows
     * and click listener.
     */
    lateinit var productAdapter: ProductAdapter
    private var broadcastSn = ""
    /**
     * Set on every row click. The login event later claims coupons for this product; before any
     * click it is unset and the login event claims nothing.
     */
    lateinit var product: LiveProduct

    override fun getLayoutResId(): Int {
        return R.layout.sell_fragment_live_product_list
    }

    override fun bindViews(binding: LiveProductListBaseBinding) {
        binding.setViewModel(viewModel)
        viewModel.context = activity
    }

    override fun lazyLoad() {
        if (null != arguments) {
            broadcastSn = arguments!!.getString("broadcast_sn").toString()
            getProductList(true)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The isRegistered check lets initData run again without EventBus rejecting a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding.productList.setLayoutManager(LinearLayoutManager(activity))

        if (!::productAdapter.isInitialized) {
            productAdapter = ProductAdapter(R.layout.sell_item_product, ArrayList())

            productAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Position indexes the adapter's data. The row is recorded for the login event
                    // before the clicked view is checked.
                    product = adapter!!.getData().get(position) as LiveProduct

                    // Clicks on any other registered view only update product.
                    if (view != null && view.id == R.id.tv_advisory) {
                        // 开始咨询
                        val advisory = EventBusBean()
                        advisory.event = "live_product_list_consultation"
                        advisory.data = product
                        EventBus.getDefault().post(advisory)
                        EventTracker.trackCategoryEvent("listDetail", "consult_" + product.id)
                    } else if (view != null && view.id == R.id.ll_product) {
                        // 直播卖点，商品点击
                        viewModel.handleProductClick(product)
                        EventTracker.trackCategoryEvent("listDetail", "buy_" + product.id)
                    }
                }
            })
        }

        // Attached on every call, including when the adapter was reused.
        binding.productList.setAdapter(productAdapter)
    }

    /**
     * 加载商品列表
     *
     */
    fun getProductList(showProgress: Boolean) {
        if(broadcastSn == null){
            return
        }
        // Only the room's products are used. A missing or empty list keeps the current rows.
        handleData(LiveRoomViewModel().getLiveRoomInfo(broadcastSn), showProgress) {
            if (ListUtils.isNotEmpty(it.products)) {
                productAdapter.setNewData(it.products)
            }
        }
    }

    /**
     * 领取直播券
     *
     */
    fun drawLiveCoupon(product_id: String) {
        // The claim counts as won only when success_count is positive and coupons is non-empty;
        // anything else goes to showDrawFailure. postCloseEvent follows in both cases. There is no
        // error callback, so a failed request leaves product set for the next login event.
        handleData(LiveRoomViewModel().drawProductCoupon(broadcastSn, product_id), success = {
            if (it.success_count!!.toInt() > 0 && ListUtils.isNotEmpty(it.coupons)) {
                viewModel.showDrawResult(it, product_id)
            } else {
                viewModel.showDrawFailure(product_id)
            }

            viewModel.postCloseEvent()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mEvent: EventBusBean) {
        if (TextUtils.equals("AccessLoginSuccess", mEvent.event)) {
            // Claims nothing when no row has been clicked yet.
            if (::product.isInitialized) drawLiveCoupon(product.id.toString())
        } else if (TextUtils.equals("live_send_poll_data", mEvent.event)) {
            // The cast throws if this event carries anything other than LivePollData.
            applyPollData(mEvent.data as LivePollData)
        } else if (TextUtils.equals("live_update_list_info", mEvent.event)) {
            getProductList(false)
        }
    }

    fun applyPollData(pollData: LivePollData) {
        val products = pollData.products
        if (ListUtils.isNotEmpty(products)) {
            // setNewData swaps in the whole polled list. Empty poll lists were filtered out just
            // above.
            productAdapter?.let {
                it.setNewData(products)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before the base class tears down, so no event arrives during destruction.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onInvisible() {

    }

}
