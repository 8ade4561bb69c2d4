package com.qualador.airent.model.relet

/*
续租---(获得的)多子单续租返回对象
 */
data class RentResultInfo(
        /*商品图片*/
        var skuImg: String,
        /*商品名称*/
        var skuAlias: String,
        /*商品型号*/
        var skuName: String,
        /*每月应付金额*/
        var rentPrice: String,
        /*子单号*/
        var subTradeNo: String,
        /*设置成功与失败的标记*/
        var rentStatus: Boolean,
        /*小标签TEXT*/
        var showText: String
)
