/*
 * Data class grouping nullable order-submission details; no constructor argument has a default, so
 * every one must be passed, even if only as null.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

data class OtherInfo(
        var tips_info: TipsInfo?,
        var agreement_info: ArrayList<AgreementInfo>?,
        var agreement_url: String?,
        var price_scheme_info: PriceSchemeInfo?,
        var vas_list: ArrayList<Vas>?,

        var accident_insurance_url: String?
)
