/*
 * Holds one choice's texts, icon, code, money amounts as strings, and three flags, all mutable and
 * non-null; as a data class, equality, hashCode and copy use all seventeen values, and none has a
 * default, so each must be given.
 */
package com.qualador.airent.model.submit

data class Assurance(
        var pay_name: String,
        var pay_tips: String,
        var pay_tip_content: String,
        var pay_repay_name: String,
        var pay_icon: String,
        var pis_code: String,
        var submit_text: String,
        var is_show_elastic: Boolean,
        var is_select: Boolean,
        var isLast: Boolean,
        var recommend_text: String,
        var guarantee_text: String,
        var guarantee_money: String,
        var org_first_rent_charge: String,
        var first_rent_charge: String,
        var first_rent_text: String,
        var choose_text: String
)
