/*
 * Holds a title and a button label, and both may be null.
 */
package com.qualador.airent.model.changephone

data class EndTimeTip(
        var title: String?,
        var button_title: String?)
