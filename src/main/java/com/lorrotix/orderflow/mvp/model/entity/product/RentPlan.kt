/*
 * Holds the strings for four after-rental options (replace, relet, buyout, return), each with an
 * image, title and content, plus a shared title and tips.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

/**
 * @Description: 租后管理
 */
class RentPlan : Serializable{
    /**
     * Every field starts as an empty string yet stays nullable.
     */
    var title: String? = ""
    var tips: String? = ""
    var replace_image: String? = ""
    var replace_title: String? = ""
    var replace_content: String? = ""
    var relet_image: String? = ""
    var relet_title: String? = ""
    var relet_content: String? = ""
    var relet_installment: String? = ""
    var buyout_image: String? = ""
    var buyout_title: String? = ""
    var buyout_content: String? = ""
    var return_image: String? = ""
    var return_title: String? = ""
    var return_content: String? = ""
}
