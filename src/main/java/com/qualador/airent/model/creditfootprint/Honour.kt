/*
 * Holds the same three Int fields as Breach, as a separate type.
 */
package com.qualador.airent.model.creditfootprint

data class Honour(
        var return_pay: Int,
        var return_machine: Int,
        var buyout: Int

)
