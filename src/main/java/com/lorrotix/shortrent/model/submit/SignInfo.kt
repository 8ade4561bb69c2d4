/*
 * Pairs a nullable title with a nullable list of content strings.
 */
package com.lorrotix.shortrent.model.submit

import java.util.ArrayList

data class SignInfo(
    var title:String?,
    var content_list:ArrayList<String>?
)
