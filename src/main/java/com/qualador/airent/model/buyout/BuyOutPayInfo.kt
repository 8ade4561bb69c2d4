/*
 * Buyout payment page state: product, usage time, totals and tips, plus a list of ButOutPayInfo
 * lines.
 */
package com.qualador.airent.model.buyout

import java.util.ArrayList

class BuyOutPayInfo {
    var is_new:Boolean=false
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    var pay_info: ArrayList<ButOutPayInfo>?=null
    var title:String?=""
    var sku_name:String?=""
    var sku_img:String?=""
    var use_time_titile:String?=""
    var use_time_text:String?=""
    var pay_title:String?=""
    var pay_total_amount:String?=""
    var pay_amount:String?=""
    var pay_tips_title:String?=""
    var pay_tips_contract:String?=""
}
