/*
 * A titled, linked section that holds a list of ELitem entries.
 */
package com.qualador.airent.model.home

import java.util.ArrayList

data class Equity(
        var title: String?,
        var title_all: String?,
        var url: String?,
        var list: ArrayList<ELitem>?
)
