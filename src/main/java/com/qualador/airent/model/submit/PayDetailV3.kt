/*
 * Mutable holder for payment-step display data. List and object fields start null, while text
 * fields start empty but can still be set to null.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class PayDetailV3 {
    var step_bar: ArrayList<StepBar>? = null
    var assurance_info: ArrayList<AssuranceInfo>? = null
    var lease_price_info: LeasePrice? = null
    var return_tips: ReturnTips? = null
    var assurance_num: String? = ""
    var choose_text: String? = ""
}
