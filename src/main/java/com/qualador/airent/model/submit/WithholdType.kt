package com.qualador.airent.model.submit

/**
 * A mutable withhold choice with tips, availability and selection state, all nullable but starting
 * non-null.
 */
class WithholdType {
    var code: String? = ""
    var name: String? = ""
    var title: String? = ""
    var tips: String? = ""
    var icon: String? = ""
    /**
     * Starts at 1, while type starts at 0 and both flags start false.
     */
    var is_able: Int? = 1
    var type: Int? = 0
    var isLast: Boolean? = false
    var isSelected: Boolean? = false
}
