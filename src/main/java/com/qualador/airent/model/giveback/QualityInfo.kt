/*
 * Holds a title, text and an optional string list that starts as null.
 */
package com.qualador.airent.model.giveback

import java.util.ArrayList

class QualityInfo{
    var title: String? = ""
    var text: String? = ""
    var list: ArrayList<String>? = null
}
