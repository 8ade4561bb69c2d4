/*
 * Title and content pair; the data class gives value equality and copy.
 */
package com.qualador.airent.model.service

data class Alter(
    var title: String,
    var content: String
)
