/*
 * Non-null flag, false by default, plus three non-null strings defaulting to empty.
 */
package com.qualador.airent.model.service

class MiniAppAutoRentInfo {
    var is_can_rent = false
    var tip_title = ""
    var tip_content = ""
    var tip_button = ""
}
