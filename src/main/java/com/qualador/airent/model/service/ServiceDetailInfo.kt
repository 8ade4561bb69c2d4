/*
 * Groups the nested parts of a service detail into one data class; every part is nullable and has
 * no default, so each one must be given when it is built.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.home.ButtonGroup
import com.qualador.airent.model.submit.SkuInfoSmall

/**
 * Return prices and buyout prices use the same ReturnPriceInfo shape.
 */
data class ServiceDetailInfo (
        var service :String?,
        var tips_info: TipsInfo?,
        var contract_info: ContractInfo?,
        var deposit_info: DepositInfo?,
        var contract_detail: ArrayList<ContractDetail>?,
        var sku_info:SkuInfoSmall?,
        var button_list:ArrayList<ButtonGroup>?,
        var contract_other_list:ArrayList<ContractOther>?,
        var replacement_list:ReplacementList?,
        var return_machine_list: ReturnMachine?,
        var return_price_info:ReturnPriceInfo?,
        var buyout_price_info:ReturnPriceInfo?)//用户买断价格信息
