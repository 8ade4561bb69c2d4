/*
 * Describes one tip; all five fields are nullable and have no defaults.
 */
package com.qualador.airent.model.service

data class TipsInfo (
        var tip_type: Int?,//提示判断
        var service_providers: String?,
        var tip_title: String?,
        var tip_link: String?,
        var tip_content: String?)
