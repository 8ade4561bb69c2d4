/*
 * Pairs a model_title string with an ImageHolder that stays null until set.
 */
package com.qualador.airent.model.user

class LoginImageInfo {
    var model_title: String? = ""
    var model_data: ImageHolder? = null

}
