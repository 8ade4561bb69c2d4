/*
 * Holds a title, empty by default, and a nullable list of BannerData.
 */
package com.qualador.airent.model.submit

class AssesLoadingData {
    var list: ArrayList<BannerData>? = null
    var title: String? = ""
}
