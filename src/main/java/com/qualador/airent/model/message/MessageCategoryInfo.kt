/*
 * Tips text plus a list of message categories that stays null until assigned.
 */
package com.qualador.airent.model.message

import java.util.ArrayList

class MessageCategoryInfo {
    var tips: String? = ""
    var list: ArrayList<MessageCategoryItem>? = null
}
