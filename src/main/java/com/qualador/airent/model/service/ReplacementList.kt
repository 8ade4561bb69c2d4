/*
 * Groups replacement entries under a title and count; the list must not be null.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

data class ReplacementList(
    var title: String?,
    var count: String?,
    var list: ArrayList<Replacement>
)
