/*
 * Wraps a nullable list of CommonData entries as the common question list.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class CommonQuestion(
    var common_question_list: ArrayList<CommonData>?
)
