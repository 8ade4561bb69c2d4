/*
 * One service entry: image, title, description, integer tag and line-display flag.
 */
package com.lorrotix.shortrent.model.product

data class Service(

    var isShowLine: Boolean,
    var maxLenthText: String,
    //图片
    var image: String,

    //标题
    var text: String,

    //描述
    var desc: String,

    var tag: Int

)
