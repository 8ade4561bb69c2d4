/*
 * Holds a banner's type, image description and nullable list of MediaData entries.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class BannerData(
    var type: String?,
    var image_desc: String?,
    var media_list: ArrayList<MediaData>?
)
