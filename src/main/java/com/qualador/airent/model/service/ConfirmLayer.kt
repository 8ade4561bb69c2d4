/*
 * Holds a title, a text and two button labels, each a nullable string.
 */
package com.qualador.airent.model.service

data class ConfirmLayer(
    var title: String?,
    var text: String?,
    var left_btn_txt: String?,
    var right_btn_txt: String?
)
