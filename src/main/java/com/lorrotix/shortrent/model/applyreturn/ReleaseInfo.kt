/*
 * Holds a title, description and amount, all as non-null mutable strings.
 */
package com.lorrotix.shortrent.model.applyreturn

data class ReleaseInfo(var title: String, var desc: String, var amount: String)
