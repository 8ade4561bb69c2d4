/*
 * Backs a SKU selection popup by turning the chosen rent into price, remaining-count and button
 * text, and by opening a Flutter order page through the router when buy is pressed. Setting
 * selectedRent triggers a callback. In seckill mode that callback looks up the matching seckill
 * product and stores it in seckillInfo, whose own callback fills the texts. Otherwise it shows the
 * rent's price and checks stock through refreshStock. Separately, selectCheckedProperties records
 * the preselected property values and marks each value disabled unless some check_list entry
 * covers the selection with that value substituted. skuData must be assigned before selectedRent
 * changes, because both callbacks read it.
 */
package com.lorrotix.sellflow.besiness.product.viewmodel

import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.binding.SkuViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.sellflow.besiness.product.fragment.SellSkuFragment
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.PropertyData
import com.lorrotix.sellflow.model.product.PropertyValue
import com.lorrotix.sellflow.model.product.Rent
import com.lorrotix.sellflow.model.product.SeckillProductInfo
import com.lorrotix.sellflow.model.product.SeckillType
import com.lorrotix.sellflow.model.product.SkuData

import java.util.TreeMap

import rx.functions.Action1

class SellSkuViewModel(val fragment: SellSkuFragment, repository: SkuViewModel) : MvvmBaseViewModel() {

    //原skuData数据
    lateinit var skuData: SkuData

    //预计最低价格
    var minPrice = 0f
        /**
         * Written only by computeMinPrice.
         */
        private set

    /**
     * Sent as the piwikSpm route parameter, and null falls back to "unknow".
     */
    private var spmCode: String? = ""

    //选中的sku 标签
    val skuLabel: ObservableField<String> = ObservableField("")

    // 选中的套餐
    val selectedRent: ObservableField<Rent?> = ObservableField(Rent())

    //秒杀产品
    val seckillInfo: ObservableField<SeckillProductInfo?> = ObservableField(SeckillProductInfo())

    //sku 价格
    val priceText: ObservableField<String?> = ObservableField("")

    //sku 库存
    val remainText: ObservableField<String?> = ObservableField("")

    //按钮状态
    val buttonText: ObservableField<String?> = ObservableField("立即购买")

    //是否有库存
    val inStock: ObservableBoolean = ObservableBoolean(true)

    //按钮状态
    val buyEnabled: ObservableBoolean = ObservableBoolean(false)

    // 商品秒杀状态
    val seckillType: ObservableInt = ObservableInt(0)

    //秒杀活动id
    val scheduleId: ObservableField<String> = ObservableField("")

    /**
     * Zero routes gotoOrder to the old order-confirm page, and any other value, including null,
     * routes to the vasProduct page.
     */
    var orderType: Int? = 0
    // 用户选中的属性的组合
    private val selectedProperties = TreeMap<Int, Int>() // < property_id, value_id>
    //可以选中的列表
    private var checkList: ArrayList<ArrayList<String>>? = ArrayList()
    //关闭按钮commond
    val closeCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(SkuCloseAction)
    //立即购买按钮 commond
    val buyCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(Action1<View> {
        // When buyEnabled is off, only an error toast is shown. The tracking event below is sent
        // in both cases.
        if (buyEnabled.get()) {
            // Cleared first so that a normal purchase never carries a previous schedule id.
            scheduleId.set("")
            if (selectedRent.get()?.seType == SeckillType.seckill) {
                //秒杀
                scheduleId.set(skuData.seckill?.id)
                gotoOrder()
            } else {
                //普通购买，走库存校验
                if (inStock.get()) {
                    gotoOrder()
                }
            }
        } else {
            ToastUtils.showErrorToast("请选中相应属性")
        }
        EventTracker.instance.trackCategoryEvent("SellDetail", "SkuPopBuy_" + selectedRent.get()?.id)
    })

    init {
        // Recomputes the display whenever the chosen rent changes.
        selectedRent.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null rent leaves the current texts untouched.
                selectedRent.get() ?: return
                // Resetting to null first makes the set below notify even when the same info is
                // stored again.
                seckillInfo.set(null)
                if (seckillType.get() == SeckillType.seckill) {
                    // seType stays seckill only while amount exceeds stock: amount 10 and stock 7
                    // keep seckill, while 5 and 5 give noStock. The method returns at the first
                    // matching rent_id and leaves the texts to the seckillInfo callback.
                    for (info in skuData.seckill?.products!!) {
                        if (selectedRent.get()?.id.equals(info.rent_id)) {
                            selectedRent.get()?.seType = if (info.amount!! > info.stock!!) SeckillType.seckill else SeckillType.noStock
                            seckillInfo.set(info)
                            return
                        }
                    }
                }
                // Reached when not in seckill mode or when no seckill product matches. optType 0
                // checks stock without opening an order.
                priceText.set(selectedRent.get()?.price)
                refreshStock(fragment.stockInfoList, selectedRent.get()?.sku_id, 0)
            }
        })
        // Fills the texts for a seckill product that has just been stored.
        seckillInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val info = seckillInfo.get()
                info ?: return
                if (selectedRent.get()?.seType == SeckillType.seckill) {
                    buttonText.set("马上秒")
                    priceText.set(info.price)
                    // Remaining is amount minus stock, so 10 and 7 show 3.
                    remainText.set("仅剩" + (info.amount!!.minus(info.stock!!)) + '件')
                } else {
                    // A sold-out seckill rent falls back to the normal price, and the stock check
                    // can restore the buy label.
                    priceText.set(selectedRent.get()?.price)
                    remainText.set("")
                    refreshStock(fragment.stockInfoList, selectedRent.get()?.sku_id, 0)
                }
            }
        })
    }

    /**
     * 设置SPMCode
     *
     * @param SpmCode code值
     */
    fun setSpmCode(SpmCode: String?) {
        spmCode = SpmCode
    }

    /**
     * 刷新库存
     */
    fun refreshStock(stockList: ArrayList<CheckStockInfo>?, skuId: String?, optType: Int) {
        //默认先无货
        inStock.set(false)
        // Starts sold out, and only a list entry with this skuId and a positive quantity restores
        // in-stock and the buy label. An empty skuId or a null list leaves the state sold out.
        buttonText.set("已售出")
        //检查skuId与库存列表
        if (StringUtils.isNotEmpty(skuId) && stockList != null) {
            stockList
                    .filter { it.sku_id.equals(skuId) }
                    .filter { it?.quantity != null && it.quantity!! > 0 }
                    .forEach {
                        inStock.set(true)
                        //切换按钮文字
                        buttonText.set("立即购买")
                        // With optType 1, each matching entry also opens the order page.
                        if (optType == 1) {
                            gotoOrder()
                        }
                    }
        }
    }

    /**
     * onClick 跳转到下单页
     */
    fun gotoOrder() {
        // Without a stored user id, the user gets an error toast and the login flow instead.
        if (UserPrefs.hasUserIdV2()) {
            val flutterParams = HashMap<String, Any?>()
            flutterParams["piwikSpm"] = spmCode ?: "unknow"

            if (orderType != 0) {
                // These !! assertions throw if no rent is selected or if its sku_id or the
                // schedule id is null.
                flutterParams["product_id"] = selectedRent.get()?.id!!
                flutterParams["sku_id"] = selectedRent.get()?.sku_id!!
                flutterParams["schedule_id"] = scheduleId.get()!!
                ArouterUtils.getRouter()
                        .build("/Sell/aFlutterContainer")
                        .withString("path", "sell/vasProduct")
                        .withObject("param", flutterParams)
                        .navigation()
            } else {
                flutterParams["contract_product_id"] = selectedRent.get()?.id!!
                flutterParams["schedule_id"] = scheduleId.get()!!
                ArouterUtils.getRouter()
                        .build("/Sell/aFlutterContainer")
                        .withString("path", "sell/old/orderConfirm")
                        .withObject("param", flutterParams)
                        .navigation()
            }
            // Cleared after navigation so that the next purchase starts without a schedule id.
            scheduleId.set("")
        } else {
            ToastUtils.showErrorToast("您还没有登录")
            LoginHelper.loginAndNavigate(1, "")
        }
    }

    /**
     * 计算最低价格
     *
     * @param skuData 原始数据
     */
    fun computeMinPrice(skuData: SkuData) {
        // Takes the first rent's price, then scans all values and keeps the smallest, so prices
        // 99, 59 and 79 give 59. An empty map makes next() throw, and a null or non-numeric price
        // also throws; both land in the catch and give 1.0. A null rent_list leaves minPrice
        // unchanged.
        val entryList = skuData.rent_list
        if (entryList != null) {
            try {
                val ite = entryList.entries.iterator()
                //首先默认第一个最小
                val rentDefault = ite.next()
                minPrice = rentDefault.value.price!!.toFloat()
                //循环比较
                for (rent in entryList.values) {
                    val temp = rent.price!!.toFloat()
                    if (temp < minPrice) {
                        minPrice = temp
                    }
                }
            } catch (e: Exception) {
                minPrice = 1.0f
            }
        }
    }


    /**
     * 初始化选中对象
     */
    fun selectCheckedProperties(skuData: SkuData): SkuData {
        // Stores each checked value as property id to value id and recomputes every enabled flag
        // after each one. It mutates and returns the same skuData. When property_list is null,
        // checkList keeps its previous value.
        if (skuData.property_list != null) {
            checkList = skuData.check_list
            for (data in skuData.property_list!!) {
                data.value_list?.forEach {
                    if (it.checked) {
                        //选中属性的id对
                        selectedProperties[data.id!!] = it.id!!
                        //更新属性
                        updateEnabledState(skuData)
                    }
                }
            }
        }
        return skuData
    }

    /**
     * 更新可选项状态
     */
    private fun updateEnabledState(skuData: SkuData) {
        // Marks a value disabled when choosing it would leave no valid combination.
        skuData.property_list!!.forEach {
            for (value in it.value_list!!) {
                value.isNotEnnable = !isValueAvailable(it, value)
            }
        }
    }

    /**
     * 判断当前是否选中可用
     */
    private fun isValueAvailable(data: PropertyData, value: PropertyValue): Boolean {
        //选中的list
        val tempSelectedProperties = selectedProperties.clone() as TreeMap<Int, Int>
        //当前list
        tempSelectedProperties[data.id!!] = value.id!!
        // A copy is used so that the real selection stays unchanged. The candidate replaces any
        // value already chosen for its property, so selected {1:2} plus property 3 value 5 gives
        // keys "1:2" and "3:5".
        val items = toKeyList(tempSelectedProperties)
        //循环遍历整个list
        checkList!!.forEach {
            // A value is available as soon as any check_list entry contains every key, regardless
            // of order.
            if (it.containsAll(items)) {
                return true
            }
        }
        // Also the result when check_list is empty.
        return false
    }

    /**
     * 重新组合属性对应关系
     */
    private fun toKeyList(properties: TreeMap<Int, Int>): ArrayList<String> {
        val keys = ArrayList<String>()
        // TreeMap iterates keys in ascending order, so the strings come out sorted by property id.
        for (key in properties.keys) {
            keys.add(key.toString() + ":" + properties[key])
        }
        return keys
    }

}
