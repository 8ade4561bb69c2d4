/*
 * Bundles nullable Guide and NavIcon lists with an is_festival flag defaulting to 0.
 */
package com.qualador.airent.model.homev2

class NavIconInfo {
    var guides: ArrayList<Guide>? = null
    var icons: ArrayList<NavIcon>? = null
    var is_festival: Int? = 0
}
