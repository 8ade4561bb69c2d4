/*
 * Pairs a header image URL with a product list that starts null.
 */
package com.qualador.airent.model.homev2

import com.qualador.commonlib.model.CommonModelData

import java.util.ArrayList

class SubjectModelData {
    var header_img: String? = ""
    var products: ArrayList<CommonModelData>? = null
}
