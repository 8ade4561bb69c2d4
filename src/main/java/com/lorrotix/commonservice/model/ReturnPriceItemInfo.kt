package com.lorrotix.commonservice.model

import java.util.ArrayList

/**
 * The fee detail of a return: a description and its priced items. desc defaults to an empty
 * string; list stays null until assigned.
 */
class ReturnPriceItemInfo {
    var desc: String? = ""
    var list: ArrayList<ReturnPriceItem>? = null
}
