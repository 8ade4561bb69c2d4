/*
 * Top-level wrapper for a nullable list of possibly nested ParameterData nodes.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class ParameterList(
    var parameter_list: ArrayList<ParameterData>?
)
