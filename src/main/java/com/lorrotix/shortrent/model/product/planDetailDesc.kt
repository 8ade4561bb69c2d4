/*
 * Pairs an icon string with a title for one description entry.
 */
package com.lorrotix.shortrent.model.product

data class planDetailDesc(
     var icon:String,var title:String,
)
