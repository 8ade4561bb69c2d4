package com.lorrotix.shortrent.model.product

/**
 * One point of the rent-fee curve (FeeRegion.value, keyed by rent days): the day fee plotted on
 * the y axis and the text shown when the point is selected.
 */
class ValueItem {
    var fee: Float = 0f
    var desc: String? = ""
}
