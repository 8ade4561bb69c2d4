/*
 * Gathers result texts, a numeric fund_id, nested AuthorizeInfo and AgreementInfo objects, and two
 * step lists; every property is mutable and nullable.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class AuthorizeResultInfo {
    var step_doc: String? = ""
    var fund_id: Int? = 0
    var authorize_text: String? = ""
    var authorize_info: AuthorizeInfo? = null
    var agreement_info: AgreementInfo? = null
    var agreement_btn: String? = ""
    var appraise_remark: String? = ""
    var rent_amount: String? = ""
    var step_bar: ArrayList<StepBar>? = null
    var step_list: ArrayList<Step>? = null
}
