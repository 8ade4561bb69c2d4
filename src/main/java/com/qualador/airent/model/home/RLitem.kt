package com.qualador.airent.model.home

// 商品推荐每一个item的结构
data class RLitem(
    var id: Int?,                           // item id
    var image: String?,                     // 图片url
    var title: String?,                     // 标题
    var price: String?,                     // 买断价格
    var rent: String?                       // 租赁价格
)
