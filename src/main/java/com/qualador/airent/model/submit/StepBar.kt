/*
 * Holds a step title and an integer show flag that defaults to 0.
 */
package com.qualador.airent.model.submit

class StepBar {
    var step_title: String? = ""// 收货确认
    var is_show: Int? = 0
}
