/*
 * Holds a title and an image string, each defaulting to an empty string.
 */
package com.lorrotix.shortrent.model.product

class ScheduleInfo {
    var title: String? = ""
    var image: String? = ""
}
