/*
 * Holds four text fields, each a non-null String that defaults to empty, so reads never see null.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

class Attribution {
    var title: String = ""
    var mobile: String = ""
    var location: String = ""
    var tips: String = ""
}
