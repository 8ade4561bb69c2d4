/*
 * Carries three non-null image strings for the identity card, with no defaults.
 */
package com.qualador.airent.model.submit

data class UploadByAppInfo(
    var idcard_emblem_img: String,
    var idcard_human_img: String,
    var idcard_bare_img: String
)
