package com.lorrotix.shortrent.model.service

import java.util.ArrayList

//取消手续结果_Data
data class CancelContractResultInfo(
    var cancel_result : Int?,  //状态码
    var page_title : String?,  //页面标题
    var result_title : String?, //手续结果_标题
    var result_text : String? ,  //手续结果_说明
    var sku_info : SkuInfo?,    //手续结果_解约租赁品
    var cancel_type : String?   ,  //解约类型
    var contract_type : Int?    ,  //合同类型
    var reason_list : ArrayList<Reason>,    //手续结果_新的选项


    )
