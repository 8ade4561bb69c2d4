/*
 * Pairs a full image string with a small image string, both defaulting to empty.
 */
package com.qualador.commonlib.model.adapter

class EstimateImg {
    var img: String? = ""
    var small_img: String? = ""
}
