/*
 * Turns a CommonModelData into a single navigation action. handleRedirect prefers a nested
 * redirect_type entity over the one passed in, and follows an explicit route when one is present.
 * Otherwise it switches on type to open router paths, Flutter container pages, product or service
 * detail screens or a browser page, or it posts a home tab switch on LiveEventBus. isLongRent
 * splits long rent from short rent; it chooses the product detail screen and sets the short rent
 * preference written before service details open. Types that match no case are ignored.
 */
package com.alipay.deviceid.module.binding

import com.qualador.airent.business.product.ProductDetailNewActivity
import com.qualador.airent.business.service.ServiceDetailActivity
import com.qualador.airent.global.AppApplication
import com.qualador.airent.global.activity.BrowserActivity
import com.qualador.airent.util.AppUtils
import com.qualador.airent.util.router.RoutePaths
import com.qualador.airent.util.router.RouterHelper
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.httplib.utils.LogUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 跳转转发器
 */
object RedirectRouter {
    fun handleRedirect(data: CommonModelData?) {
        // A non-null nested redirect_type wins; otherwise the argument itself is used, so a null
        // argument ends here.
        val redirectData = data?.redirect_type ?: data
        if (redirectData == null) return
        LogUtils.log(redirectData.toString())

        // A non-empty route bypasses the type switch entirely, even when type is also set.
        if (StringUtils.isNotEmpty(redirectData.route)) {
            ArouterUtils.navigate(redirectData.route)
            return
        }

        val type = redirectData.type
        // Returns on an empty or null type. The explicit null check lets type be used as non-null
        // below.
        if (!StringUtils.isNotEmpty(type) || null == type) return
        when (type) {
            "page_coupon" -> {
                ArouterUtils.getRouter().build(RoutePaths.COUPON).navigation()
                return
            }
            "page_balance" -> {
                ArouterUtils.getRouter().build(RoutePaths.MY_BALANCE).navigation()
                return
            }
            "page_bill" -> {
                // Bills and service details open the same screen, and the second argument picks
                // its selected page: 3 for bills, 0 for details.
                toServiceDetail(redirectData, 3)
                return
            }
            "page_service_details" -> {
                toServiceDetail(redirectData, 0)
                return
            }
            "live_broadcast_list" -> {
                val map = HashMap<String, Any>()
                RouterHelper.instance.router.build("/Sell/aFlutterContainer")
                    .withString("path", "liveListPage")
                    .withObject("param", map)
                    .navigation()
                return
            }
            "live_broadcast_room" -> {
                // Without a broadcast_sn nothing opens, but the case still returns.
                if (redirectData.broadcast_sn != null) {
                    ArouterUtils.getRouter()
                        .build("/Sell/aTXAudienceActivity")
                        .withString("broadcast_sn", redirectData.broadcast_sn)
                        .navigation()
                }
                return
            }
            "search_sell" -> {
                openSearchResult(redirectData)
                return
            }
            "product_info" -> {
                // Only a non-null product_id opens a product, and rent_type chooses between the
                // long and short rent screens.
                redirectData.product_id?.let { toProductDetail(it, redirectData.rent_type) }
                return
            }
            "sale_product_info" -> {
                if (StringUtils.isNotEmpty(redirectData.sale_rent_id)) {
                    ArouterUtils.getRouter()
                        .build("/Sell/aProductDetail")
                        .withString("product_id", redirectData.sale_rent_id)
                        .withString("piwikSpm", redirectData.piwikSpm)
                        .navigation()
                }
                return
            }
            "home", "home_sell", "home_rent", "product_category", "home_center" -> {
                LiveEventBus.get<CommonModelData>("eb_home_tab_switch")
                    .post(redirectData)
                return
            }
            "activity", "second_kill" -> {
                // skip_url passes through AppUtils.extractRedirectUrl first, and nothing opens if
                // that yields an empty result.
                val url = AppUtils.extractRedirectUrl(redirectData.skip_url)
                if (StringUtils.isNotEmpty(url)) {
                    BrowserActivity.openPage(url, "")
                }
                return
            }
            else -> {}
        }
    }

    /**
     * Long rent opens ProductDetailNewActivity; day and short rent go to the ShortRent route with
     * productId.
     */
    fun toProductDetail(productId: String, rent_type: String) {
        if (isLongRent(rent_type)) {
            ProductDetailNewActivity.launch(productId)
        } else {
            ArouterUtils.getRouter()
                .build("/ShortRent/aProductDetail")
                .withString("productId", productId)
                .navigation()
        }
    }

    /**
     * Anything except exactly "day" or "short" counts as long rent. For example, "month" or ""
     * gives true, while "short" gives false.
     */
    fun isLongRent(rent_type: String): Boolean {
        return rent_type != "day" && rent_type != "short"
    }

    /**
     * Does nothing unless both order_no and contract_no are non-empty. It stores whether the order
     * is short rent, opens the new home page, and then opens the service detail with selectedPage
     * set to tab.
     */
    private fun toServiceDetail(redirectData: CommonModelData, tab: Int) {
        if (StringUtils.isNotEmpty(redirectData.order_no) && StringUtils.isNotEmpty(redirectData.contract_no)) {
            AppApplication.getAppPreferences()
                .put("sp_is_short_rent", !isLongRent(redirectData.rent_type))
            ArouterUtils.getRouter()
                .build(RoutePaths.HOME_PAGE_NEW)
                .navigation()
            ServiceDetailActivity.getRouter()
                .build(RoutePaths.SERVICE_DETAIL)
                .withString("contract_no", redirectData.contract_no)
                .withString("trade_no", redirectData.order_no)
                .withInt("selectedPage", tab)
                .withInt("profitSelectedPage", 0)
                .navigation()
        }
    }


    private fun openSearchResult(redirectData: CommonModelData?) {
        if (redirectData == null) return

        // search and searchStr are mirrored: whichever is set alone is copied into the empty one.
        // If both or neither are set, they stay as they are.
        if (StringUtils.isNotEmpty(redirectData.search) && StringUtils.isEmpty(redirectData.searchStr)) {
            redirectData.searchStr = redirectData.search
        } else if (StringUtils.isNotEmpty(redirectData.searchStr) && StringUtils.isEmpty(redirectData.search)) {
            redirectData.search = redirectData.searchStr
        }

        // The mirroring writes into the passed entity itself, and the whole entity is then
        // converted to a map and becomes the Flutter page's param.
        val map = JsonUtils.objectToMap(redirectData)
        RouterHelper.instance.router.build("/Sell/aFlutterContainer")
            .withString("path", "sell/searchResultPage")
            .withObject("param", map)
            .navigation()
    }
}
