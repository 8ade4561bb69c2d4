/*
 * Holds one reason entry with a selection flag that starts unselected.
 */
package com.qualador.airent.model.service

data class ReasonInfo(
    var isSelect: Boolean = false,
    var reason_id: String?,
    var reason_text: String?
)
