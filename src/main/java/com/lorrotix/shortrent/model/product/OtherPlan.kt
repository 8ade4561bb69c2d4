/*
 * Holds a title together with the list of Comment entries under it.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

data class OtherPlan(var title : String, var list: ArrayList<Comment>)
