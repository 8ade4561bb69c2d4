/*
 * Data class of eight non-null strings; equality, hashing and copy use all eight.
 */
package com.qualador.airent.model.myprofit

data class Privilege(var title: String, var desc: String, var status_desc: String, var user_priv_id : String,
                     var redeem_code : String, var type : String, var expired_at : String, var started_at : String)
