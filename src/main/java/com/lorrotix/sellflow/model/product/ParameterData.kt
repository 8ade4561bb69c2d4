/*
 * A parameter node that can nest itself through parameter_items, so group, name and value fields
 * all share one type.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class ParameterData {
    var parameter_items: ArrayList<ParameterData>? = null
    var parameter_group: String? = ""
    var parameter_name: String? = ""
    var parameter_value: String? = ""
}
