/*
 * Holds model text, a description and a list that starts null.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class RenewInfo {
    var model_text: String? = ""
    var desc: String? = ""
    var list: ArrayList<Logisticsnfo>? = null
    constructor()
}
