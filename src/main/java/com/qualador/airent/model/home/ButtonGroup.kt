/*
 * One button with name, type, link, tip and sort key, plus optional child buttons.
 */
package com.qualador.airent.model.home

import java.util.ArrayList

data class ButtonGroup(
        var button_name: String?,
        var button_type:Int?,
        var button_link:String?,
        var button_tip:String?,
        var sort:String?,
        var child_button_list:ArrayList<ChildButtonList>?
)
