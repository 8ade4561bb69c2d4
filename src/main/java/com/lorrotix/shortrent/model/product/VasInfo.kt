/*
 * Bundles an integer has_flow, flow code, type, id, title, Float price, description, url, Image
 * and required flag.
 */
package com.lorrotix.shortrent.model.product

import com.lorrotix.shortrent.model.common.Image

data class VasInfo(

    var has_flow: Int,

    var flow_code:String,

    var type:String,
    var id: String,
    //标题
    var title: String,

    var price:Float,

    var desc: String,

    var url: String,

    var image: Image,

    var is_required: Boolean

)
