/*
 * Carries agreement strings by constructor only; data class equality compares all four fields.
 */
package com.lorrotix.shortrent.model.submit

data class AgreementInfo(var agreement_msg: String?,  //描述
                         var agreement_url: String?,  //协议地址
                         var agreement_name: String?,  //协议名
                         var agreement_title: String?) //标题
