/*
 * Bundles two comment counts, all comments and those with images, with the listed EstimateData
 * entries.
 */
package com.qualador.airent.model.product

import com.qualador.commonlib.model.adapter.EstimateData
import java.util.ArrayList

data class ModelCommentInfo(
        var all_count: Int,
        var image_count: Int,
        var list: ArrayList<EstimateData>
)
