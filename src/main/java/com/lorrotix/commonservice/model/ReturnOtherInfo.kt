/*
 * Holds a text together with an optional list of strings.
 */
package com.lorrotix.commonservice.model

import java.util.ArrayList

class ReturnOtherInfo {

    var text: String? = ""
    var list: ArrayList<String>? = null


}
