package com.qualador.airent.model.submit

import java.util.ArrayList

class Info1 {
    /**
     * Starts null rather than empty, so readers must handle null.
     */
    var list: ArrayList<WithholdType>? = null
    var title: String? = ""
    var context: String? = ""
}
