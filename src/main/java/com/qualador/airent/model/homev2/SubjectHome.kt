/*
 * Pairs a model title with a nullable SubjectModelData list.
 */
package com.qualador.airent.model.homev2

class SubjectHome {
    var model_title: String? = ""
    var model_data: ArrayList<SubjectModelData>? = null
}
