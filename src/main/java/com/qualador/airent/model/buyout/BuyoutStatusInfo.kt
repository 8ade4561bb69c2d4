/*
 * Buyout status with its numeric code, display name, tips, and trade and contract numbers.
 */
package com.qualador.airent.model.buyout

class BuyoutStatusInfo {
    var title:String?=""//	string	title
    var status:Int?=0
    var status_name:String?=""
    var tips:String?=""
    var trade_no:String?=""
    var contract_no:String?=""

}
