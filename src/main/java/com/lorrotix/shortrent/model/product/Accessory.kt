/*
 * Mutable holder for one accessory image URL, nullable and empty by default.
 */
package com.lorrotix.shortrent.model.product

class Accessory {
    var image_url: String? = ""
}
