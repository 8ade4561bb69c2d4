/*
 * Plain data holder linking a phone number to an answer_id and answer text.
 */
package com.qualador.airent.model.userinvestigate

data class UserInvestigateResult(var id: Int, var answer_id: Int, var answer: String, var phone: String)
