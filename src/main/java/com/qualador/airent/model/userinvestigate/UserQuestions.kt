/*
 * Plain data holder for one question with its list of Answer options.
 */
package com.qualador.airent.model.userinvestigate

import java.util.ArrayList

data class UserQuestions(var id: Int,var title: String,var type: String,var placeholder: String,var answers: ArrayList<Answer>)
