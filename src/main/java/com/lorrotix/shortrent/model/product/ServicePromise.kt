/*
 * Pairs a guarantee description title with an image.
 */
package com.lorrotix.shortrent.model.product

data class ServicePromise(

    //保障描述
    var title: String,

    var image: String

)
