/*
 * Data class of five non-null String fields, all required at construction, with no defaults.
 */
package com.qualador.airent.model.submit

data class LeasePrice(var title: String,
                      var head_desc: String,
                      var head_tips: String,
                      var deposit_price: String,
                      var deposit_reduct_price: String)
