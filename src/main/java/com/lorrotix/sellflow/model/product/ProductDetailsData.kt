/*
 * Mutable holder for the data of one product's detail view. Each field is a var with a default, so
 * the no-argument constructor gives empty strings, 0 for most counts and flags, and null for
 * nested objects and lists. Nested sections are separate model types behind nullable fields, so
 * each needs a null check before use.
 */
package com.lorrotix.sellflow.model.product

import com.qualador.commonlib.model.adapter.EstimateData
import com.lorrotix.commonservice.model.ShareInfo
import java.util.ArrayList

class ProductDetailsData {
    var rent_id: String? = ""
    /**
     * Defaults to 1, unlike has_vas and comment_count, which default to 0.
     */
    var is_active: Int? = 1
    var title: String? = ""
    var sub_title: String? = ""
    var exchange_desc: String? = ""
    var image_desc: String? = ""
    var imei: String? = ""
    var type: String? = ""
    var price: String? = ""
    var base_fee: String? = ""
    var assurance_desc: String? = ""
    var sku_desc: String? = ""
    var owner_count_desc: String? = ""
    var brand_endorsement: String? = ""
    var own_title: String? = ""
    /**
     * real_product_id and sku_id are typed non-null, unlike the fields above.
     */
    var real_product_id: String = ""
    var sku_id: String = ""
    var media_list: ArrayList<MediaData>? = null//预览图
    var detail_image_list: ArrayList<CommonData>? = null //商品详情
    var comment_list: ArrayList<EstimateData>? = null
    var common_question_list: ArrayList<CommonData>? = null //常见问题
    var ensure_imgae: String? = ""
    var ensure_media: String? = ""
    var ensure_media_image:String? = ""
    var quality_process_imgae: String? = ""
    var pack_list_imgae:String? = ""
    var parameter_list: ArrayList<ParameterData>? = null //参数列表
    var comment_count: Int = 0
    var service_list: ArrayList<Service>? = null
    var recommend_products: RecommendProducts? = null
    var seckill: SeckillData? = null
    var service_desc: ServiceDesc? = null
    var quality_desc: QualityDesc? = null
    var purity_desc: PurityDesc? = null
    var has_vas: Int = 0
    /**
     * discount, interestFree and gift share the DiscountData type, so changing that class affects
     * all three.
     */
    var discount: DiscountData? = null
    /**
     * 租赁团购专享优惠券
     */
    var discount_coupon:DiscountCoupon? = null
    /**
     * 分期免息
     */
    var interestFree:DiscountData? = null
    /**
     * 赠品
     */
    var gift:DiscountData? = null

    var share_info:ShareInfo? = null

    var live : LiveData? = null
}
