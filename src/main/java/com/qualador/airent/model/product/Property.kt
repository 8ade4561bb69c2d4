/*
 * Pairs an integer id and name with a mutable ArrayList of Value entries.
 */
package com.qualador.airent.model.product

data class Property(var id: Int,
                    var name: String,
                    var value_list: ArrayList<Value>)
