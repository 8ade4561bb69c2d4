/*
 * Groups what a cancellation application page shows: return popup, button text, reasons, item,
 * release and refund blocks, contract type and number.
 */
package com.lorrotix.shortrent.model.service

import java.util.ArrayList

/**
 * Every property is nullable with no default, so callers must handle absent values.
 */
data class CancelDetailInfo(
    var  confirm_layer:ConfirmLayer?,//解约返回弹窗


    var  botton_text:String?,    //解约按钮
    var  reason_info:ArrayList<ReasonInfo>?,   //解约申请_解约理由
    var  cancel_type:String?  ,  //解约类型
    var  sku_info :SkuInfo?,          //解约申请_解约商品
    var  page_title:String?,      //解约申请_标题
    var  release_info: BlockInfo?  ,   //解约申请_意向金释放
    var  refund_info:BlockInfo?  ,  //解约申请_首次租赁费用退还
    var contract_type : Int?,  //合同类型
    var contract_no : String?,  //合同号
    )
