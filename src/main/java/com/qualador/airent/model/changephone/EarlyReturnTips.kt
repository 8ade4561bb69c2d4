/*
 * Nullable tip texts around a body list of EarlyReturnBody lines, which is non-null.
 */
package com.qualador.airent.model.changephone

data class EarlyReturnTips(
        var title: String?,
        var head_text: String?,
        var body: ArrayList<EarlyReturnBody>,
        var body_tips: String?)
