/*
 * Wraps one nullable back_image string, empty by default.
 */
package com.qualador.airent.model.user

class ImageHolder {
    var back_image: String? = ""
}
