/*
 * Holds one appraisal result: its type, prepaid and reduced amounts kept as strings, rent items,
 * steps and step bar, plus agreement, fund agreement and change-new details. Every field is a
 * mutable nullable var, so holders must null-check before use.
 */
package com.qualador.airent.model.submit

import com.qualador.airent.model.service.PayItemShowInfo

/**
 * As a data class, equals, hashCode and copy cover all these properties; callers must pass every
 * parameter that has no default, even if only null.
 */
data class AppraiseResultInfo(

    // 评估类型
    var appraise_type: Int?,

    var is_part_free: Int?,

    // 减免金额
    var reduce_amount: String?,

    //预付款
    var prepaid_price: String?,

    // 预付金额描述
    var prepaid_text: String?,

    // 评估标题
    var appraise_title: String? = "",

    // 预付金额文案说明
    var prepaid_desc: String? = "",

    // 评估备注
    var appraise_remark: String? = "",

    // 协议content
    var agreement_info:  AgreementInfo?,

    var fund_id: Int?,

    var rent_info: ArrayList<RentInfoItem>?,

    // 预付款提示
    var prepaid_tips: String?,

    var step_doc: String?,

    //租金金额
    var rent_amount: String?,

    //优惠减免文案
    var free_charge_info: String?,
    //优惠减免金额
    var free_charge_amount: String?,

    //优惠减免跳转
    var free_charge_jump: String?,


    var step_list: ArrayList<Step>?,

    //选项列表
    var step_bar: ArrayList<StepBar>?,
    //租金信息
    var charge_info: PayItemShowInfo?,


    //基金协议信息
    var fund_agreement_info: FundAgreementInfo? = null,

    var change_new_info: ChangeNewInfo? = null,

    var agreement_act: AgreementAct? = null


)
