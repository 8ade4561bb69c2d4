/*
 * Pairs a nullable comment count with a nullable list of EstimateData.
 */
package com.lorrotix.sellflow.model.product

import com.qualador.commonlib.model.adapter.EstimateData
import java.util.ArrayList

class ProductEstimate(var comment_count: Int?, var estimates: ArrayList<EstimateData>?)
