/*
 * Pairs two titles with a list of Comment entries as detail.
 */
package com.qualador.airent.model.product

data class ServiceDesc(var title: String,
                       var popup_title: String,
                       var detail: ArrayList<Comment>) {
}
