/*
 * Groups a title with its list of ParamInfo entries.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

data class ProductParam(var title : String, var list : ArrayList<ParamInfo>)
