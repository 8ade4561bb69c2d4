/*
 * One titled money line, with the amount kept as text, inside EarlyReturnTips.
 */
package com.qualador.airent.model.changephone

data class EarlyReturnBody(
        var title: String?,
        var money: String?)
