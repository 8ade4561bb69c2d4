/*
 * Holds worker details as nullable strings that all start empty.
 */
package com.qualador.airent.model.giveback

class QualityWorker{
    var title: String? = ""
    var name: String? = ""
    var number: String? = ""
    var time: String? = ""
    var head_img: String? = ""
}
