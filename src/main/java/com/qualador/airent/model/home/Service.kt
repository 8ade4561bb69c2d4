/*
 * Holds the home service section: nullable availability flags, display texts and an optional
 * contract list.
 */
package com.qualador.airent.model.home

import java.util.ArrayList

data class Service(
    var is_available: Boolean?,
    var is_available_history: Boolean?,
    var my_service: String?,
    var view_all: String?,
    var view_all_url: String?,
    var tip_title: String?,
    var tip_use_title: String?,
    var contracts: ArrayList<MyContract>?
)
