/*
 * Holds one parameter's id, title, icon and description, plus an isFirst flag.
 */
package com.lorrotix.shortrent.model.product

data class ParamInfo(var isFirst : Boolean, var id : String, var title: String, var icon : String, var desc: String)
