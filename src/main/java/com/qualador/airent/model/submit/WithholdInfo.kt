package com.qualador.airent.model.submit

/**
 * A mutable withhold option in which every field is nullable but starts non-null: strings start
 * empty, type starts at 0 and isLast starts false.
 */
class WithholdInfo {

    var code: String? = ""
    var type: Int? = 0
    var name: String? = ""
    var title: String? = ""
    var agreement_no: String? = ""
    var icon: String? = ""
    var isLast: Boolean? = false

    /**
     * Written out by hand because a plain class, unlike a data class, gets no generated toString.
     */
    override fun toString(): String {
        return "WithholdInfo(code=$code, type=$type, name=$name, title=$title, agreement_no=$agreement_no, icon=$icon, isLast=$isLast)"
    }

}
