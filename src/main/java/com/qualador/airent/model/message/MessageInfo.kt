/*
 * One page of messages with paging counters; every counter defaults to zero.
 */
package com.qualador.airent.model.message

import java.util.ArrayList

class MessageInfo {
    var page: Int? = 0
    var page_size: Int? = 0
    var page_count: Int? = 0
    var total: Int? = 0
    var list: ArrayList<Message>? = null
}
