/*
 * Plain data holder for one answer option: id, content, placeholder and type.
 */
package com.qualador.airent.model.userinvestigate

data class Answer(var id: Int,var content: String,var placeholder: String,var type: String)
