/*
 * Card content with an isFirst flag plus icon, title, subtitle, content and tips strings.
 */
package com.qualador.airent.model.product

data class Comment(
        var isFirst: Boolean,
        var icon: String,
        var title: String,  // "严格验机"
        var sub_title: String,  // "每台宝贝都经过认证人员严格验机"
        var content: String,
        var tips: String
)
