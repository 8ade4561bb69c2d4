/*
 * Wraps a nullable list of CommonData entries held as images.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class ImageDetail(
    var images: ArrayList<CommonData>?
)
