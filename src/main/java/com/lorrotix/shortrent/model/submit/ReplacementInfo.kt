/*
 * Holds page title, status text and tips, plus a nullable CopyWrite list.
 */
package com.lorrotix.shortrent.model.submit

import java.util.ArrayList

data class ReplacementInfo(
    var page_title: String?,
    var status_text: String?,
    var status_tips: String?,
    var copy_write: ArrayList<CopyWrite>?
)
