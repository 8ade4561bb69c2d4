/*
 * Mutable holder for a title, a description, a popup title and an optional CommonData list.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class ServiceDesc {
    var title : String? =""
    var desc : String? =""
    var popup_title : String? =""
    var detail : ArrayList<CommonData>? = null
}
