/*
 * Loads SKU data for one product, binds it to the layout and a property list, and keeps
 * SellSkuViewModel's observable fields in step with the user's choices. lazyLoad reads ids from
 * the arguments and calls loadSkuInfo. That call stores the result in both the fragment and the
 * view model, computes the minimum price, and then either sets the flash-sale button text or
 * refreshes stock. selectRent, resetRent and updateSelectedTitle only write view-model fields. The
 * fragment registers on the default EventBus in initData and unregisters in onDestroy: login
 * success opens the order, and closeSkuDialog posts a close event.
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
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.SellSkuBaseBinding
import com.alipay.deviceid.module.binding.SkuViewModel
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.product.adapter.SkuPropertyAdapter
import com.lorrotix.sellflow.besiness.product.viewmodel.SellSkuViewModel
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.Rent
import com.lorrotix.sellflow.model.product.SeckillType
import com.lorrotix.sellflow.model.product.SkuData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description : Sku选择界面
 */
@Route(path = "/Sell/fSellSkuFragment")
class SellSkuFragment : MvvmBaseFragment<SellSkuBaseBinding>() {
    /**
     * Inside the anonymous Factory below, this refers to the factory, so the fragment is captured
     * through self.
     */
    private val self = this
    private val viewModel: SellSkuViewModel by lazy {
        // A custom factory is needed because SellSkuViewModel takes constructor arguments; lazy
        // delays creation until first use.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SellSkuViewModel(self, SkuViewModel()) as T
            }
        }).get(SellSkuViewModel::class.java)
    }

    private var productId: String? = null
    private var rentId: String? = null
    private var hasVas: Int? = 0


    private var skuData: SkuData? = null
    private var rent: Rent? = null

    private var propertyAdapter: SkuPropertyAdapter? = null

    /**
     * Replaced by the loaded stocks list on each load and passed to refreshStock.
     */
    var stockInfoList: ArrayList<CheckStockInfo>? = null

    override fun getLayoutResId(): Int {
        return R.layout.sell_fragment_sell_sku
    }

    override fun bindViews(binding: SellSkuBaseBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun lazyLoad() {
        arguments?.let {
            viewModel.setSpmCode(it.getString("piwikSpm"))
            productId = it.getString("product_id")
            rentId = it.getString("rent_id")
            // getInt yields 0 when the key is absent, so the order type defaults to 0.
            hasVas = it.getInt("has_vas")
            viewModel.orderType = hasVas
            // Nothing is loaded when the product id is missing or empty.
            if (StringUtils.isNotEmpty(productId)) {
                loadSkuInfo(productId!!, rentId!!)
            }
        }
    }


    fun loadSkuInfo(product_id: String, rent_id: String) {
        // The lambda before the trailing one only closes the dialog through the event bus; the
        // trailing lambda receives the loaded SkuData.
        handleData(
                SkuViewModel().getSkuData(product_id, rent_id),
                true,
                {
                    closeSkuDialog()
                }
        ) {
                    skuData = it
                    viewModel.skuData = it
                    val oi = viewModel.seckillType
                    oi.set(it.seType!!)
                    binding.setSku(it)
                    viewModel.computeMinPrice(it)
                    stockInfoList = it.stocks
                    //sku bind
                    bindSkuProperties(it)

                    // A flash-sale product with a current product gets fixed button text; every
                    // other case derives button and stock state from refreshStock.
                    if (it.seType == SeckillType.seckill && it.seckill?.cur_product != null) {
                        viewModel.buttonText.set("马上秒")
                    } else {
                        viewModel.refreshStock(stockInfoList, "", 0)
                    }


                }
    }

    /**
     * sku属性绑定
     */
    private fun bindSkuProperties(skuData: SkuData) {
        // Vertical scrolling and nested scrolling are turned off so the list does not scroll
        // inside its parent.
        binding.skuList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.skuList.isNestedScrollingEnabled = false
        binding.skuList.setHasFixedSize(true)
        propertyAdapter = SkuPropertyAdapter(R.layout.sell_item_sku_property, skuData.property_list,
                skuData, this)
        // Properties the view model picks as already checked are pushed into the adapter before it
        // is attached.
        propertyAdapter?.updateSkuData(viewModel.selectCheckedProperties(skuData))
        binding.skuList.adapter = propertyAdapter
    }


    //处理登陆成功的
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean) {
        when {
            // Only the login-success event string is handled; any other event is ignored.
            TextUtils.equals("AccessLoginSuccess", bean.event) -> {
                viewModel.gotoOrder()
            }
        }
    }

    //选中租赁信息
    fun selectRent(rent: Rent) {
        val oldRent = viewModel.selectedRent.get()
        // Choosing the rent already selected does nothing, so the remaining text and buy state
        // stay as they are.
        if (rent != oldRent) {
            viewModel.remainText.set("")
            viewModel.buyEnabled.set(true)
            this.rent = rent
            viewModel.selectedRent.set(rent)
        }
    }

    //清除已选租赁并恢复最低价
    fun resetRent() {
        // Buying is disabled until a rent is chosen again, and the price falls back to the stored
        // minimum with trailing zero decimals trimmed.
        viewModel.buyEnabled.set(false)
        viewModel.selectedRent.set(null)
        viewModel.priceText.set(StringUtils.trimZeroDecimals(viewModel.minPrice.toString()))
    }

    fun updateSelectedTitle(title: String) {
        viewModel.skuLabel.set("已选：$title")
    }

    override fun onDestroy() {
        // Balances the register call in initData so the bus holds no reference after destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * The fragment does not close itself; whatever holds the dialog reacts to this event.
     */
    fun closeSkuDialog() {
        val eventBean = EventBusBean()
        eventBean.event = "sell_close_sku_dialog"
        EventBus.getDefault().post(eventBean)
    }

    override fun onInvisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
