/*
 * Holds one product's detail data as a single mutable record: display text and prices as strings,
 * lists of images, discounts, promotions, comments and services, and nested objects for plans,
 * parameters, sharing and second_kill. Nothing here computes or checks values.
 */
package com.qualador.airent.model.product

import com.qualador.commonlib.model.adapter.EstimateData
import com.lorrotix.commonservice.model.ShareInfo

/**
 * As a data class, equals, hashCode and copy use every constructor property, and since all are
 * var, changing one alters the hash. Only plan_detail and vas_list accept null. Prices are
 * strings, so they need parsing before arithmetic.
 */
data class ProductDetailInfoNew(
    var model_id: String,
    var is_active: String,
    var is_secondhand: Boolean,
    var tips: String,
    var image_list: ArrayList<String>,
    var title: String,
    var sub_title: String,
    var owner_count: String,
    var price_desc: String,
    var price: String,
    var line_price_desc: String,
    var limited_time_desc: String,
    var duration_desc: String,
    var brand_endorsement: ArrayList<DetailImageInfo>,
    var service_desc: ServiceDesc,
    var plan_detail: planDetail?,
    var discount_list: ArrayList<DiscountInfo>,
    var promotion_list: ArrayList<PromotionInfo>,
    var vas_list: ArrayList<VasInfo>?,
    var product_param: ProductParam,
    var detail_image_list: ArrayList<DetailImageInfo>,
    var app_recommend_product_list: ArrayList<ArrayList<ProductEntity>>,
    var comment_list: ArrayList<EstimateData>,
    var common_question_list: ArrayList<Comment>,
    var after_sale_list: ArrayList<AfterSale>,
    var service_list: ArrayList<Service>,
    var share_info: ShareInfo,
    var new_order_info: ArrayList<String>,
    var relet_tips: String,
    var market_price: String,
    var market_price_desc: String,
    var own_title: String,
    var rent_plan: RentPlan,
    var service_promise: ServicePromise,
    var rent_process: RentProcess,
    var customer_service: ServiceDesc,
    var discounts: Discounts,
    var second_kill: SecondKill,
    var second_kill_flag: Int,
    var is_give: Boolean
)
