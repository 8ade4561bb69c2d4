/*
 * Groups fee data: two Int-keyed value maps, x-axis integers, y-axis strings, and a unit label for
 * each axis.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList
import java.util.TreeMap

class FeeRegion {
    /**
     * TreeMap keeps entries ordered by their Int key; both maps stay null until assigned.
     */
    var value: TreeMap<Int, ValueItem>? = null
    var second_kill_value: TreeMap<Int, ValueItem>? = null
    var x_axis: ArrayList<Int>? = null
    var y_axis: ArrayList<String>? = null
    var x_unit: String? = ""
    var y_unit: String? = ""
}
