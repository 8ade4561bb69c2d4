/*
 * Nullable price, title and remark lines; equality compares all three.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

data class PriceSchemeInfo(var price: String?,
                           var title: String?,
                           var remark_info: ArrayList<String>?)
