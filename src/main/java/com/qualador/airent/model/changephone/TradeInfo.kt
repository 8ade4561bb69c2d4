/*
 * Carries nullable strings about one trade plus an EarlyReturnTips object; all fields are vars, so
 * data-class equality uses their current values.
 */
package com.qualador.airent.model.changephone

data class TradeInfo(var trade_no: String?,
                     var sku_small_img: String?,
                     var alias: String?,
                     var use_time: String?,
                     var use_text: String?,
                     var early_return_money: String?,
                     var early_return_text: String?,
                     var early_return_text_tips: String?,
                     var early_return_tips: EarlyReturnTips?)
