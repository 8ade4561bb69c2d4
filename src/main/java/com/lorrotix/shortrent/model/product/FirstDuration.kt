/*
 * Pairs a title and tips text with a list of string entries.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

data class FirstDuration(var title : String, var list : ArrayList<String>, var tips : String)
