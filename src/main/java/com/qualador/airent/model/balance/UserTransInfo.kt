/*
 * Groups a total, a rules link and title, and a list of Trans entries.
 */
package com.qualador.airent.model.balance

import java.util.ArrayList

data class UserTransInfo(
		var total : Int,
		var rulesUrl: String,
		var rulesTitle: String,
		var trans : ArrayList<Trans>)
