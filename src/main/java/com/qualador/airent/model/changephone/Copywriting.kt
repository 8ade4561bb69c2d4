/*
 * Copywriting text, a link with its label, and optional MyIcon entries, all nullable.
 */
package com.qualador.airent.model.changephone

data class Copywriting(
        var title: String?,
        var web_title: String?,
        var url: String?,
        var url_title: String?,
        var icon: ArrayList<MyIcon>?)
