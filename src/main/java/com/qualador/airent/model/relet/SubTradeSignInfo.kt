package com.qualador.airent.model.relet

/*
续租---(获得的)合同对象
 */
data class SubTradeSignInfo(
        /*合同地址*/
        var url: String
)
