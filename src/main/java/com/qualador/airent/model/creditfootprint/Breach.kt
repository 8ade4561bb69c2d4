/*
 * Holds three mutable Int counts: return_pay, return_machine and buyout.
 */
package com.qualador.airent.model.creditfootprint

data class Breach(
        var return_pay: Int,
        var return_machine: Int,
        var buyout: Int

)
