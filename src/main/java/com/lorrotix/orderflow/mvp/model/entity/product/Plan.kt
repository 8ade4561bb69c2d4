/*
 * Serializable plan entry whose title, image and text fields are nullable but default to empty
 * strings.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

class Plan : Serializable {
    //方案名称
    var title: String? = ""
    //方案图片
    var image: String? = ""
    //方案文案
    var content: String? = ""
}
