/*
 * Mutable holder linking a trade to the earlier trade it replaces, each carrying its own SKU
 * details.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.submit.SkuInfoSmall

class TradeItem{
    var trade_no: String? = ""
    var old_trade_no: String? = ""
    var sku_info: SkuInfoSmall? = null  //新机信息
    var old_sku_info: SkuInfoSmall? = null   //旧机信息
    var contract_type :Int? = 0
    /*
     * 0:租机换新
     * 1:碎屏换新
     * 2:相同机型
     * */
    var replacement_type: Int? = 0
    /**
     * Defaults to an empty string, not null, when unset.
     */
    var replacement_no: String? = ""  //更换序列号
}
