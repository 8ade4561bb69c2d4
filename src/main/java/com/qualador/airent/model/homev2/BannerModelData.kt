/*
 * Groups RentBanner lists for day_rent and month_rent under a name and positioning.
 */
package com.qualador.airent.model.homev2

class BannerModelData {
    var name: String? = ""
    var positioning: String? = ""
    var day_rent: ArrayList<RentBanner>? = null
    var month_rent: ArrayList<RentBanner>? = null
}
