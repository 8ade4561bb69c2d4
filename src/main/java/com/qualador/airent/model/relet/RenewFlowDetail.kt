/*
 * Holds a renewal flow's state: pause and withhold-sign flags, renewal charge, contract number,
 * period limit, prompt texts and frozen-deposit settings.
 */
package com.qualador.airent.model.relet

/**
 * This is a plain class, not a data class, so equals, copy and toString are not generated.
 */
class RenewFlowDetail(//暂停状态
                      var frozen_switch: Boolean//续租状态
                      , var withhold_sign_status: Boolean, //续租金额
                      var renewal_charge: String,
                      var contract_no: String,
                      //最多可续租期数
                      var max_renewal_installment: String,
                      //免租期/自动续租
                      var auto_rent_text: ArrayList<String>,
                      var frozen_settings: FrozenSettings,
                      var is_mini_trade: Boolean)
