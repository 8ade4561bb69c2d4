package com.qualador.airent.model.bankcard

/**
 * Every field is nullable but starts non-null; readers must still handle null, since any field can
 * be reassigned null.
 */
class CardBindInfoV2 {

    /**	订单编号	*/
    var tradeNo: String? = ""

    /**	支付编号	*/
    var payNo: String? = ""

    /**	协议编号	*/
    var protocolNo: String? = ""


    /**	卡号	*/
    var accountNo: String? = ""

    /**	姓名	*/
    var accountName: String? = ""

    /**	证件号	*/
    var id: String? = ""

    /**	银行预留手机号	*/
    var tel: String? = ""

    /**	银行机构名称	*/
    var bankName: String? = ""

    /**	签约编号	*/
    var signNo: String? = ""

    /**	协议名字	*/
    var agreementName: String? = ""

    /**	协议url	*/
    var agreementUrl: String? = ""
}
