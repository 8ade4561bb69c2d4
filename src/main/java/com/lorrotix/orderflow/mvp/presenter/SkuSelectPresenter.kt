/*
 * Drives SKU selection for one product, from loading its property and stock data through
 * confirming a rent and routing to the next page. loadProductDetail stores propertyInfo and then
 * caches an unfiltered stock list that the view uses to refresh prices. onSkuConfirm branches on
 * the chosen rent: a rent with second_kill_flag 1 goes through a seckill status check, and any
 * other rent goes through a fresh per-SKU stock check. Both paths end in submitSku, which routes
 * by login state and by the presenter's or the view's vasInfo. The fields rent, vasInfo,
 * scheduleId, flowCode and stockInfoList are shared state, set by the view or by earlier callbacks
 * and read by later calls.
 */
package com.lorrotix.orderflow.mvp.presenter

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.base.mvp.BasePresenter
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.binding.AnalyticsEvents
import com.alipay.deviceid.module.binding.ProductDetailContract
import com.alipay.deviceid.module.binding.ProductRepository
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.alipay.deviceid.module.binding.TimeHelper
import com.google.gson.JsonObject
import com.reyun.tracking.sdk.Tracking
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.orderflow.mvp.model.entity.product.Attribution
import com.lorrotix.orderflow.mvp.model.entity.product.CheckStockInfo
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo
import com.lorrotix.orderflow.mvp.model.entity.product.Rent
import com.lorrotix.orderflow.mvp.model.entity.product.SeckillStatus
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Every request binds its transformer to viewRef.get()!!, so these methods expect the view to be
 * attached when they are called.
 */
class SkuSelectPresenter : BasePresenter<ProductDetailContract.ProductDetailView>() {
    override fun createModel(): ProductRepository {
        return ProductRepository()
    }

    /**
     * 产品属性信息
     */
    var propertyInfo: ProductPropertyInfo? = null
    
    /**
     * 库存信息列表
     */
    var stockInfoList: ArrayList<CheckStockInfo?>? = null

    /**
     * 默认租期
     */
    var defaultRent: String? = null

    /**
     * 当前选中租期
     */
    var rent: Rent? = null
    /**
     * Set by the seckill status check, cleared on a non-seckill confirm, and passed on to order confirm.
     */
    var scheduleId: String? = null

    /**
     * 增值服务信息
     */
    var vasInfo: VasInfo? = null
    /**
     * Stays empty until loadProductDetail gets a non-null id, and checkStock skips its request
     * while it is empty.
     */
    var productId: String = ""
    /**
     * handleVasChoice overwrites the initial code with vasInfo.flow_code, and loadAttribution
     * needs the value to be non-null.
     */
    private var flowCode: String? = "phone_number_bj"

    /**
     * 加载产品详情
     * @param productId 产品ID
     * @param skuId SKU ID
     * @param channel 渠道
     * @param seckillTime 秒杀时间
     */
    fun loadProductDetail(productId: String?, skuId: String?, channel: String?, seckillTime: Long) {
        // A null productId skips the request and leaves this.productId unchanged.
        productId?.let {
            this.productId = it
            (model as ProductRepository).getProductProperty(it, skuId, channel).compose(ApiTransformers.lifecycleForView(viewRef.get()!!)).subscribe(object : RequestSubscriber<Response<JsonObject>>() {
                override fun onSuccess(response: Response<JsonObject>) {
                    // If the body does not parse to ProductPropertyInfo, nothing is stored and
                    // showContent is not called.
                    val info: ProductPropertyInfo? = JsonUtils.fromResponse(response, ProductPropertyInfo::class.java)
                    if (info != null) {
                        // Passing an empty skuId puts checkStock in caching mode, where it stores
                        // the whole list and refreshes prices.
                        checkStock(it, "")
                        propertyInfo = info
                        // A seckillTime of 0 leaves the flag untouched. Otherwise the flag is true
                        // only when the remaining time, measured from the server time read from
                        // this response, is positive.
                        if (seckillTime != 0L) {
                            propertyInfo?.isSeckillTime = (TimeHelper.getRemainingMillis(TimeHelper.getServerTimeMillis(response), seckillTime) > 0L)
                        }
                        // A defaultRent set before loading overrides second_kill_default_rent on
                        // the newly parsed info.
                        if (StringUtils.isNotEmpty(defaultRent)) {
                            propertyInfo?.second_kill_default_rent = defaultRent
                        }
                        viewRef.get()?.showContent()
                    }
                }

                override fun onFailure(t: Throwable?) {
                    ErrorHandler.handleError(t)
                }
            })
        }
    }

    /**
     * 检查库存
     * @param productId 产品ID
     * @param skuId SKU ID
     */
    fun checkStock(productId: String, skuId: String?) {
        // An empty productId skips the request, so none of the branches below run.
        if (StringUtils.isNotEmpty(productId)) {
            (model as ProductRepository).getStock(productId, skuId).compose(ApiTransformers.responseForView(viewRef.get()!!)).subscribe(object : RequestSubscriber<ArrayList<CheckStockInfo?>>() {
                override fun onSuccess(data: ArrayList<CheckStockInfo?>?) {
                    // With a skuId, the result judges that one SKU and continues the confirm flow.
                    // With an empty skuId, the list is cached for hasStockForSku.
                    if (StringUtils.isNotEmpty(skuId)) {
                        // For a seckill rent, stock only toggles the vas section. For any other
                        // rent, stock present continues to submitSku and no stock just clears
                        // loading.
                        if (rent?.second_kill_flag != null && rent?.second_kill_flag == 1) {
                            viewRef.get()!!.setVasVisible(hasStock(data, skuId))
                        } else {
                            if (hasStock(data, skuId)) {
                                submitSku()
                            } else {
                                viewRef.get()!!.setLoading(false)
                            }
                        }
                    } else {
                        // Until this list arrives, hasStockForSku returns false for every SKU, so
                        // confirm takes its out-of-stock branch.
                        stockInfoList = data
                        viewRef.get()?.refreshPrice()
                    }
                }

                override fun onFailure(t: Throwable?) {
                    ErrorHandler.handleError(t)
                }
            })
        }
    }

    /**
     * 加载秒杀状态
     * @param scheduleId 排期ID
     * @param rentId 租期ID
     */
    private fun loadSeckillStatus(scheduleId: String?, rentId: Int?) {
        // A null schedule id or rent id skips the check, so confirming such a rent goes no
        // further.
        if (scheduleId != null && rentId != null) {
            (model as ProductRepository).getSeckillStatus(scheduleId, rentId).compose(ApiTransformers.responseForView(viewRef.get()!!)).subscribe(object : RequestSubscriber<SeckillStatus>() {
                override fun onSuccess(data: SeckillStatus) {
                    // Status 0 keeps the rent's schedule_id for order confirm and submits. Any
                    // other status clears it and passes the status to the view.
                    if (data.status == 0) {
                        this@SkuSelectPresenter.scheduleId = rent?.schedule_id
                        submitSku()
                    } else {
                        this@SkuSelectPresenter.scheduleId = null
                        viewRef.get()?.setSeckillStatus(data)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    ErrorHandler.handleError(t)
                }
            })
        }
    }

    /**
     * 获取换号状态后跳转
     * @param vasIds 增值服务ID
     * @param rentId 租期ID
     * @param isFromDialog 是否来自弹窗
     */
    private fun navigateAfterSku(vasIds: String?, rentId: Int, isFromDialog: Boolean) {
        (model as ProductRepository).getReplacementStatus(rentId, "").compose(ApiTransformers.responseForView(viewRef.get()!!)).subscribe(object : RequestSubscriber<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                // A null body ends the flow with no navigation and no dismiss event.
                data?.let {
                    // The order confirm route carries scheduleId as last set by loadSeckillStatus
                    // or cleared by onSkuConfirm.
                    if (it.getBooleanValue("is_replace_role")) {
                        ArouterUtils.getRouter().build("/app/changePhone").withString("selelctedVasIds", vasIds).withInt("rentId", rentId).navigation()
                    } else {
                        ArouterUtils.getRouter().build("/app/orderConfirm").withString("selelctedVasIds", vasIds).withString("scheduleId", scheduleId).withInt("rentId", rentId).navigation()
                    }
                    // Only the submitSku path posts the dismiss event, because submitSkuWithDialog
                    // passes true.
                    if (!isFromDialog) {
                        EventBus.getDefault().post("eb_dismiss_sku_dialog")
                    }
                }
            }

            override fun onFailure(t: Throwable?) {
                ErrorHandler.handleError(t)
            }
        })
    }

    /**
     * 判断是否有库存
     * @param stockList 库存列表
     * @param skuId SKU ID
     * @return 是否有库存
     */
    fun hasStock(stockList: ArrayList<CheckStockInfo?>?, skuId: String?): Boolean {
        // Returns false for an empty skuId or a null list. Otherwise it returns true as soon as
        // any entry with an equal sku_id has a quantity above 0; a quantity of 0 or null counts as
        // none.
        if (!StringUtils.isNotEmpty(skuId)) return false
        stockList?.let { list ->
            for (item in list) {
                if (item != null && StringUtils.isNotEmpty(item.sku_id) && TextUtils.equals(skuId, item.sku_id)) {
                    val quantity = item.quantity
                    if (quantity != null && quantity > 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断SKU是否有库存
     * @param skuId SKU ID
     * @return 是否有库存
     */
    fun hasStockForSku(skuId: String?): Boolean {
        return hasStock(stockInfoList, skuId)
    }

    /**
     * 处理SKU确认
     */
    fun onSkuConfirm() {
        // The analytics calls below run on every call, even with no view or no selection.
        if (viewRef != null && viewRef.get() != null) {
            // Nothing happens unless the view reports a selection and loadProductDetail has stored
            // propertyInfo.
            if (viewRef.get()!!.isSelected && propertyInfo != null) {
                if (rent?.second_kill_flag != null && rent?.second_kill_flag == 1) {
                    loadSeckillStatus(rent?.schedule_id, rent?.id)
                } else {
                    // Clears any schedule id left by an earlier seckill check before a non-seckill
                    // order.
                    scheduleId = null
                    // This pre-check reads the cached list. A positive result triggers a fresh
                    // checkStock for this SKU, which calls submitSku only if the SKU is still in
                    // stock.
                    if (hasStockForSku(rent?.sku_id)) {
                        checkStock(productId, rent?.sku_id)
                    } else {
                        // With no cached stock, a logged-in user sees the error state and a
                        // logged-out user is sent to login.
                        if (UserPrefs.hasUserIdV2()) {
                            viewRef.get()?.showError()
                        } else {
                            LoginHelper.loginAndNavigate(4, "")
                        }
                    }
                }
            }
        }
        // org.json put can throw JSONException; catching it keeps a tracking failure from
        // affecting confirm.
        try {
            val json = org.json.JSONObject()
            json.put("item", "months")
            AnalyticsEvents.track("detail_skuconfirm", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Tracking.setEvent("event_3")
    }

    /**
     * 提交SKU
     */
    fun submitSku() {
        // Passes the view's skuId as vasIds, and does nothing while rent is null.
        viewRef.get()?.let {
            if (rent != null) {
                checkLoginAndRoute(it.skuId, rent?.id!!)
            }
        }
    }

    /**
     * 检查登录并路由
     * @param vasIds 已选增值服务ID
     * @param rentId 租期ID
     */
    private fun checkLoginAndRoute(vasIds: String?, rentId: Int) {
        // The presenter's vasInfo takes priority over the view's, and with neither set the flow
        // goes straight to navigateAfterSku.
        if (UserPrefs.hasUserIdV2()) {
            val info = viewRef.get()!!.vasInfo
            if (vasInfo == null && info == null) {
                navigateAfterSku(vasIds, rentId, false)
            } else if (vasInfo != null) {
                handleVasChoice()
            } else if (info != null) {
                val hasFlow = info.has_flow
                val flowCode = info.flow_code
                val type = info.type
                // The view's vasInfo routes only when has_flow is 1 and flow_code is phone_number.
                // A native type opens the number picker, and any other type opens its url; any
                // other combination navigates nowhere.
                if (hasFlow != null && hasFlow == 1 && TextUtils.equals("phone_number", flowCode)) {
                    if (TextUtils.equals("native", type)) {
                        ArouterUtils.getRouter().build("/app/orderaSelectPhoneNum").withString("vasId", info.id).navigation()
                    } else {
                        ARouter.getInstance().build("/app/activityPage").withString("url", info.url).navigation()
                    }
                }
            }
        } else {
            ToastUtils.showMessage("您还未登录")
            LoginHelper.loginAndNavigate(1, "")
        }
        // Tracked on every path, including the login redirect.
        EventTracker.trackCategoryEvent("ProductDetail", "SkuSelectorEnd")
    }

    /**
     * 提交SKU弹窗
     */
    fun submitSkuWithDialog() {
        // Unlike submitSku, this skips the login and vas routing and does not post the dismiss
        // event.
        viewRef.get()?.let {
            if (rent != null) {
                navigateAfterSku(it.skuId, rent?.id!!, true)
            }
        }
    }

    /**
     * 处理增值服务选择
     */
    private fun handleVasChoice() {
        vasInfo?.let {
            // flowCode is stored first because loadAttribution, openPhoneNumSelect and
            // handleAttribution all read it.
            flowCode = it.flow_code
            // choose_number_type 1 opens number selection directly. Type 2 loads attribution to
            // decide navigation, and null or any other value loads attribution for the view to
            // display.
            if (vasInfo?.choose_number_type == null || vasInfo?.choose_number_type != 1) {
                if (vasInfo?.choose_number_type == null || vasInfo?.choose_number_type != 2) {
                    loadAttribution(3)
                } else {
                    loadAttribution(2)
                }
            } else {
                openPhoneNumSelect()
            }
        }
    }

    /**
     * 加载归属地信息
     * @param type 类型
     */
    fun loadAttribution(type: Int) {
        (model as ProductRepository).getLocation(flowCode!!).compose(ApiTransformers.responseForView(viewRef.get()!!)).subscribe(object : RequestSubscriber<Attribution>() {
            override fun onSuccess(data: Attribution?) {
                data?.let {
                    // Type 2 hands the data to handleAttribution for routing, and any other type
                    // only passes it to setAttribution on the view.
                    if (type == 2) {
                        handleAttribution(it)
                    } else {
                        viewRef.get()!!.setAttribution(it)
                    }
                }
            }

            override fun onFailure(t: Throwable?) {
                ErrorHandler.handleError(t)
            }
        })
    }

    /**
     * 打开号码选择页面
     */
    fun openPhoneNumSelect() {
        // Requires vasInfo to be set, and sends whatever flowCode handleVasChoice last stored.
        ArouterUtils.getRouter().build("/app/orderaSelectPhoneNum").withString("vasId", vasInfo!!.id).withString("flow_code", flowCode).navigation()
    }

    /**
     * 根据归属地跳转办理套餐页面，否则提示
     * @param data 归属地信息
     */
    fun handleAttribution(data: Attribution) {
        // Only a location of beijing opens the package page; any other location shows the tips
        // from the response.
        if (data.location == "beijing") {
            ArouterUtils.getRouter().build("/app/orderaProcessingPackage").withString("vasId", vasInfo?.id).withString("flow_code", flowCode).navigation()
        } else {
            ToastUtils.showErrorToast(data.tips)
        }
    }
}
