/*
 * Holds an image and an is_festival Int flag that defaults to 0.
 */
package com.qualador.airent.model.homev2

class FestivalHome {
    var image: String? = ""
    var is_festival: Int? = 0
}
