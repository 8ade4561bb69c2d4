/*
 * One priced line with title, price and line_price, each a nullable string starting empty.
 */
package com.lorrotix.shortrent.model.submit

class OrderDetail {
    /**
     * These accessors only read and write the backing field, so each acts as a plain property.
     */
    var title: String?= ""
        get() = field
        set(value) {
            field = value
        }

    var price: String?= ""
        get() = field
        set(value){
            field = value
        }

    var line_price: String?= ""
        get() = field
        set(value) {
            field = value
        }
}
