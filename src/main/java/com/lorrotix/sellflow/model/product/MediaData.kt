/*
 * One media entry with type, tag, resource and video image strings, plus a nullable check flag.
 */
package com.lorrotix.sellflow.model.product

class MediaData {
    var media_type: String? = ""
    var media_tag: String? = ""
    var media_resource: String? = ""
    var video_image: String? = ""
    var isCheck: Boolean? = false
}
