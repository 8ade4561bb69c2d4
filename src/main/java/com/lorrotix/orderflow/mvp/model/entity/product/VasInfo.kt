/*
 * Holds one product's value-added service option, with display texts, link fields and required
 * flag, plus a mutable local selection state.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

/**
 * Java serialization of an instance also needs Image to be Serializable whenever image is
 * non-null; isSelected starts false unless passed.
 */
data class VasInfo(
        var has_flow: Int?,//是否有流程 0：否 1：是
        var flow_code: String?,
        var type: String?,
        var jump_url: String?,
        var id: String?,
        var title: String?,//标题
        var price: String?,//价格文字“免费”等
        var desc: String?,//描述文字“急速到店”等
        var url: String?,//选择界面地址
        var image: Image?,
        var choose_number_type: Int?,
        var is_required: Boolean?,//是否是必选
        var isSelected: Boolean = false//是否已经选中
) : Serializable
