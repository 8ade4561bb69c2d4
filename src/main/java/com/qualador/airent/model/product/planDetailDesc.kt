/*
 * Pairs an icon string with a title string, forming one entry of planDetail's desc list.
 */
package com.qualador.airent.model.product

data class planDetailDesc(var icon: String, var title: String)
