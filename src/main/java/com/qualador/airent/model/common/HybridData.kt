package com.qualador.airent.model.common

/**
 * 回传给H5的结果，如 {"result":true}
 */
class HybridData {
    var result: Boolean = false
}
