/*
 * Carries the image, title, description, time text and receive-button text for one discount.
 */
package com.lorrotix.shortrent.model.product

data class DiscountInfo(var image : String, var title: String, var desc : String, var time_desc: String,
                        var receive_button : String)
