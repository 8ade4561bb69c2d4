/*
 * Groups a sub trade number with its QualityInfo and QualityWorker, both null by default.
 */
package com.qualador.airent.model.giveback

class QualityReport{
    var sub_trade_no: String? = ""
    var quality_info: QualityInfo? = null
    var quality_worker: QualityWorker? = null
}
