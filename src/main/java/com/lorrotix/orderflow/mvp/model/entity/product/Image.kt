/*
 * Serializable data class for three sizes of one image, all nullable, with equality by value.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

data class Image(
    var tiny_image: String?,
    var small_image: String?,
    var big_image: String?
) : Serializable
