/*
 * Mutable holder of a nullable WithholdType list with title and context texts.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class StepWithholdInfo {
    var list: ArrayList<WithholdType>? = null
    var title: String? = ""
    var context: String? = ""
}
