/*
 * Collects sections, each null until set: six use CommonModel, two use BrandHome, plus
 * FestivalHome and SubjectHome.
 */
package com.qualador.airent.model.homev2

class HomeInfoV2 {
    var banner: CommonModel? = null
    var festival: FestivalHome? = null
    var icons: CommonModel? = null
    var brand: BrandHome? = null
    var icons_day_rent: BrandHome? = null
    var subject: SubjectHome? = null
    var recommend: CommonModel? = null
    var three_palace: CommonModel? = null
    var brand_story: CommonModel? = null
    var brand_endorsement: CommonModel? = null
}
