/*
 * One entry of three nullable strings, each defaulting to empty.
 */
package com.qualador.airent.model.service

class FreeFeeInfoItem {
    var name: String? = ""
    var amount: String? = ""
    var period: String? = ""
}
