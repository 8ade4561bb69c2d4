package com.qualador.airent.model.homev2

import com.qualador.commonlib.model.CommonModelData

/**
 * Pairs a model title with a nullable list of CommonModelData from commonlib.
 */
class CommonModel {
    var model_title: String? = ""
    var model_data: ArrayList<CommonModelData>? = null
}
