/*
 * Serializable title and description pair; both are non-null and default to empty strings.
 */
package com.qualador.airent.model.buyout

import java.io.Serializable

class BuyoutDesc : Serializable {
    var title: String = ""
    var desc: String = ""
}
