/*
 * Couples a title with a mutable list of Comment objects.
 */
package com.qualador.airent.model.product

import java.util.ArrayList

data class OtherPlan(
    var title: String,
    var list: ArrayList<Comment>
)
