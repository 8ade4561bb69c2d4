/*
 * Holds one item as a Serializable set of mutable, mostly nullable fields, with a one-line
 * toString. There is no constructor parameter, so callers create an instance and then assign
 * fields one by one. Besides plain strings, it holds a nested instance of itself, a list of tag
 * strings and an ext object.
 */
package com.qualador.commonlib.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of an instance walks every non-transient field, including the nested
 * redirect_type and ext objects.
 */
class CommonModelData : Serializable {
    /**
     * Typed as CommonModelData itself, so one instance can point to another and form a chain of
     * any depth.
     */
    var redirect_type: CommonModelData? = null
    /**
     * Nullable but starts as false, so readers must handle both the default and a null assigned
     * later.
     */
    var isLast: Boolean? = false
    var keyword: String? = ""
    var title: String? = ""
    var sub_title: String? = ""
    var compare_buy: String? = ""
    var compare_installment: String? = ""
    var image: String? = ""
    var back_image: String? = ""
    var user_tag: String? = ""
    var type: String? = ""
    var product_id: String? = ""
    var tag_id: String? = ""
    var skip_url: String? = ""
    var url_title: String? = ""
    var icon: String? = ""
    var text: String? = ""
    var desc: String? = ""
    /**
     * The only numeric field here; it starts at -1 rather than null, so it reads as -1 until it is
     * assigned.
     */
    var brand_id: Int? = -1
    var is_more_icon: String? = ""
    var main_icon: String? = ""
    var sub_icon: String? = ""
    var name: String? = ""
    var tag: String? = ""
    var price: String? = ""
    var price_unit: String? = ""
    var base_fee: String? = ""
    var assurance: String? = ""
    var assurance_divide: String? = ""
    var property_tags: ArrayList<String>? = null
    var ext: UserTagExt? = null
    /**
     * Unlike its neighbours this is non-null with a default of "month", so Kotlin code cannot
     * assign null to it.
     */
    var rent_type: String = "month"
    var order_no: String? = ""
    var contract_no: String? = ""
    var route: String? = ""
    var sale_rent_id: String? = ""
    var category_front_id: String? = ""
    var brand_front_id: String? = ""
    var model_tree_id: String? = ""
    var property_front_id: String? = ""
    var property_id: String? = ""
    var purity_id: String? = ""
    var search: String? = ""
    var searchStr: String? = ""
    var broadcast_sn: String? = ""
    var real_phone: String? = ""
    var piwikSpm: String? = ""

    /**
     * Builds the text by template interpolation, so null fields print as "null". redirect_type
     * prints through its own toString, so each chained instance adds one nested
     * CommonModelData(...) block.
     */
    override fun toString(): String {
        return "CommonModelData(redirect_type=$redirect_type, isLast=$isLast, keyword=$keyword, title=$title, sub_title=$sub_title, compare_buy=$compare_buy, compare_installment=$compare_installment, image=$image, back_image=$back_image, user_tag=$user_tag, type=$type, product_id=$product_id, tag_id=$tag_id, skip_url=$skip_url, url_title=$url_title, icon=$icon, text=$text, desc=$desc, brand_id=$brand_id, is_more_icon=$is_more_icon, main_icon=$main_icon, sub_icon=$sub_icon, name=$name, tag=$tag, price=$price, price_unit=$price_unit, base_fee=$base_fee, assurance=$assurance, assurance_divide=$assurance_divide, property_tags=$property_tags, ext=$ext, rent_type='$rent_type', order_no=$order_no, contract_no=$contract_no, route=$route, sale_rent_id=$sale_rent_id, category_front_id=$category_front_id, brand_front_id=$brand_front_id, model_tree_id=$model_tree_id, property_front_id=$property_front_id, property_id=$property_id, purity_id=$purity_id, search=$search, searchStr=$searchStr, broadcast_sn=$broadcast_sn, real_phone=$real_phone)"
    }
}
