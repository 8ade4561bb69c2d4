/*
 * Holds a contract number and an express_sn, both non-null strings.
 */
package com.lorrotix.shortrent.model.applyreturn

data class ChangePickDate(
        var contract_no: String,
        var express_sn: String
)
