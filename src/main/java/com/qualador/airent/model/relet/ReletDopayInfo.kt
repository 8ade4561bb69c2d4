package com.qualador.airent.model.relet

/**
 * isFinish holds 0 or 1 as an Int, while isSign and isPay are Booleans.
 */
data class ReletDopayInfo(
    //是否完成 0=否，1=是
    var isFinish:Int,
    //返回码
    var code:String,
    var mode:String,
    //支付/解约类型
    var handleType:String,
    //支付/解约地址
    var handleString:String,
    //支付流水号
    var payNo:String,
    //是否签署
    var isSign:Boolean,
    //是否缴纳保证金
    var isPay:Boolean
)
