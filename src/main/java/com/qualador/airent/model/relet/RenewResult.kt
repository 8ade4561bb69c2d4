package com.qualador.airent.model.relet

/**
 * 续租
 */
data class RenewResult(
    var withhold_sign_status: Boolean,
    var handle_string: String,
    var handler_string: String,
    var result: Boolean
)
