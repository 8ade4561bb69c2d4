/*
 * Holds one plan detail row as start, end and price strings.
 */
package com.lorrotix.shortrent.model.product

data class PlanDetailInfo(var start : String, var end : String, var price : String)
