/*
 * Mutable holder for a nullable agreement list plus tip and notice texts, each with a default.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class FundAgreementInfo {
    var agreement_list: ArrayList<AgreementInfo>? = null
    var tip_alert: String = ""
    var tip_list: String = ""
    var agreement_msg: String = ""
    var alert_notice: Int? = 0
    var agree_notice: String? = ""
}
