/*
 * Holds one extra contract item: type, count, name, link, status.
 */
package com.qualador.airent.model.service

data class ContractOther (
        var item_type: Int?,
        var item_count: String?,
        var item_name: String?,
        var item_link: String?,
        var item_status: String?)
