/*
 * Nullable title, description and amount strings, each starting out empty.
 */
package com.lorrotix.shortrent.model.giveback

class CostMsg {
    var title: String? = ""
    var desc: String? = ""
    var amount: String? = ""
}
