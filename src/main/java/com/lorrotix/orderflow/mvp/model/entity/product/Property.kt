/*
 * Serializable data class for one product property: a nullable id, a name and its list of Value
 * entries.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

data class Property(
    var id: Int?,
    var name: String?,
    var value_list: ArrayList<Value>?
) : Serializable
