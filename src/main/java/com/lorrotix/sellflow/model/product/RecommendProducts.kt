/*
 * Titled group of Product entries in produt_list, with a CommonModelData target held in
 * more_btn_redirect.
 */
package com.lorrotix.sellflow.model.product

import com.qualador.commonlib.model.CommonModelData
import java.util.ArrayList

class RecommendProducts {
    var title: String? = ""
    var sub_title: String? = ""
    var more_btn_redirect : CommonModelData? = null
    var produt_list: ArrayList<Product>? = null
}
