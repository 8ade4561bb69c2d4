package com.qualador.airent.model.home

import java.util.ArrayList

// 商品推荐数据结构
data class Recommend(
    var title: String?,                     // 标题
    var list: ArrayList<ArrayList<RLitem>>? // 数据列表
)
