package com.qualador.airent.model.giveback

/**
 * Describe: 归还物品
 */

data class ReturnFlowStatusInfo(
        var status: Boolean,
        var is_credit: Boolean,
        var content_failure: String,
        var content_success: String,
        var title: String,
        var title_text: String,
        var content_success_new: String,
        var content_failure_new: String
)
