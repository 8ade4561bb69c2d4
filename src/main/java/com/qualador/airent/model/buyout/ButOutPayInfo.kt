/*
 * One payment line: title, icon, amount and category, all nullable strings.
 */
package com.qualador.airent.model.buyout

class ButOutPayInfo {
    var title:String?=""
    var icon:String?=""
    var amount:String?=""
    var category:String?=""
}
