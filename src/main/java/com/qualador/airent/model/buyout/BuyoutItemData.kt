/*
 * Serializable price and text pair; both are nullable strings that default to empty.
 */
package com.qualador.airent.model.buyout

import java.io.Serializable

class BuyoutItemData : Serializable {
    var price: String? = ""
    var text: String? = ""
}
