/*
 * Holds a nullable list of MyContract entries alongside non-null has_more and has_history flags.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.home.MyContract

import java.util.ArrayList

data class ContractListInfo constructor(
        var has_more: Boolean,
        var has_history: Boolean,
        var list: ArrayList<MyContract>?
)
