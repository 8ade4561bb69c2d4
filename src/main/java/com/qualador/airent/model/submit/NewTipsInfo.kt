/*
 * Data class of three nullable Strings, each required as a constructor argument.
 */
package com.qualador.airent.model.submit

data class NewTipsInfo(var tips: String?,
                       var text: String?,
                       var debit_date: String?)
