package com.qualador.airent.model.submit

/**
 * - tips":"旧机一口价：￥7934", //标题文本
 * - text":"扣款时间：2018-11-10",  //文本说明
 * - debit_date": "2018-11-09",    //扣款日期
 * - sku_name":"Apple iPhone 8 Plus 64G 深空灰",  //smkSKU名称
 * - sku_img_url",    //smkSKU图片地址
 */
data class OldTipsInfo(
    var tips:String?,
    var text:String?,
    var debit_date:String?,
    var sku_name: String?,
    var sku_img_url: String?)
