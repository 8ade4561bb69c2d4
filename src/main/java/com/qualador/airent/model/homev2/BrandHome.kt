/*
 * Wraps one BannerModelData under a model title; HomeInfoV2 uses it twice.
 */
package com.qualador.airent.model.homev2

class BrandHome {
    var model_title: String? = ""
    var model_data: BannerModelData? = null
}
