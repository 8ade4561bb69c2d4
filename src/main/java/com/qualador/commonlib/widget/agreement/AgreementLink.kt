/*
 * Holds an agreement link's title and URL, both of which may be null.
 */
package com.qualador.commonlib.widget.agreement

class AgreementLink(val title: String?,
                    val url:String?){
    private var label: String? = ""
    private var extra: String = ""
}
