/*
 * One agreement's message, link, name and title; every field is nullable with no default.
 */
package com.qualador.airent.model.submit

data class AgreementInfo(
        var agreement_msg: String?,
        var agreement_url: String?,
        var agreement_name: String?,
        var agreement_title:String?
)
