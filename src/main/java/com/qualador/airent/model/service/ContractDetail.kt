/*
 * Holds one contract detail entry: a nullable integer tag plus nullable title and content text.
 */
package com.qualador.airent.model.service

data class ContractDetail(
        var tag: Int?,
        var title: String?,
        var content: String?
)
