/*
 * Carries one contract's display state: a status code with its name, description, icon and
 * background type, plus deposit, return-flow ids, tracking number and next repayment.
 */
package com.qualador.airent.model.service

/**
 * Only contract_status_bg_type, returnflow_type and contract_type have defaults (0, 0 and 1), so
 * every other argument must be given, though all except contract_type may be null.
 */
data class ContractInfo constructor(
        var start_time: String?, //开始时间的显示
        var contract_no: String?, //合同编号
        var frozen_deposit: String?, //冻结保证金
        var returnflow_trade_no: String?,  //还机流水id
        var returnflow_sub_trade_no: String?, //还机子流水id
        var contract_status: String?, //状态码
        var contract_status_name: String?, //状态码文案
        var contract_status_desc: String?, //状态码描述
        var tracking_number: String?, //物流单号
        var contract_status_icon: String?, //状态图标
        var contract_status_bg_type: Int? = 0, //背景类型
        var returnflow_type: Int? = 0, //流程类型
        var next_repayment_time: String?, //下一次还款时间
        var next_repayment_amount: String?, //下一次还款金额
        var is_ali_small: Boolean?,
        var guide_explain: String?, //引导解释
        var pay_no: String?,
        var pis_code: String?,
        var contract_type: Int = 1 //合同类型
)
