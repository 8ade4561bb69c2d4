/*
 * Holds a step title defaulting to empty and an Int is_show defaulting to zero.
 */
package com.lorrotix.shortrent.model.submit

class StepBar {
    var step_title: String?  = ""
    var is_show: Int?  = 0
}
