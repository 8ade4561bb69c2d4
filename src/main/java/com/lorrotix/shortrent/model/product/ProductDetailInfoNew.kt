package com.lorrotix.shortrent.model.product

import com.qualador.commonlib.model.adapter.EstimateData
import com.lorrotix.commonservice.model.ShareInfo

/**
 * 商品详情数据（新）
 *
 * @param product_id 商品id
 * @param model_id 型号id
 * @param is_secondhand 是否是二手机
 * @param banner_list banner列表
 * @param title 标题
 * @param sub_title 副标题
 * @param owner_count 多少人拥有
 * @param price_desc 价格描述
 * @param price 价格文本
 * @param line_price_desc 划线价格描述
 * @param duration_desc 租期描述
 * @param plan_detail 套餐详情
 * @param discount_list 优惠信息
 * @param promotion_list 限时优惠
 * @param vas_list 增值服务列表
 * @param product_param 商品参数
 * @param detail_image_list 详情图片列表
 * @param recommend_product_list 相关推荐
 * @param comment_list 用户评价
 * @param common_question_list 常见问题
 * @param after_sale_list 售后说明
 * @param service_list 服务保障
 * @param share_info 分享信息
 * @param new_order_info 新订单信息
 * @param market_price 市场价
 * @param rent_plan 租赁方案
 * @param service_promise 承诺服务
 * @param rent_process 租赁流程
 * @param fee_region 费用地区
 * @param service_guide 服务指南
 * @param schedule_info 日程信息
 * @param accessory_list 配件
 */
data class ProductDetailInfoNew(
    var product_id: String,
    var model_id: String,
    var is_active: String,
    var is_secondhand: Boolean,
    var banner_list: ArrayList<BannerInfo>,
    var title: String,
    var sub_title: String,
    var owner_count: String,
    var price_desc: String,
    var price: String,
    var line_price_desc: String,
    var duration_desc: String,
    var plan_detail: planDetail?,
    var discount_list: ArrayList<DiscountInfo>,
    var promotion_list: ArrayList<PromotionInfo>,
    var vas_list: ArrayList<VasInfo>?,
    var product_param: ProductParam?,
    var detail_image_list: ArrayList<DetailImageInfo>,
    var recommend_product_list: ArrayList<ProductInfo>,
    var comment_list: ArrayList<EstimateData>,
    var common_question_list: ArrayList<Comment>,
    var after_sale_list: ArrayList<AfterSale>,
    var service_list: ArrayList<Service>,
    var share_info: ShareInfo?,
    var new_order_info: ArrayList<String>,
    var market_price: String,
    var rent_plan: RentPlan?,
    var service_promise: ServicePromise?,
    var rent_process: RentProcess?,
    var fee_region: FeeRegion?,
    var service_guide: ServiceGuide?,
    var schedule_info: ScheduleInfo?,
    var accessory_list: Accessory?,
    var price_unit: String,
    var coupon: ReceiveCoupon,
    var customer_service: CustomerService,
    var own_title: String?,
    var second_kill_flag: Int?,
    var second_kill: SecondKill?,
    var scene_tag: ArrayList<ProductSceneTag>?
)
