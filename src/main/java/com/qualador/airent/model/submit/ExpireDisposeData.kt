/*
 * Pairs an integer type defaulting to zero with optional SubContent.
 */
package com.qualador.airent.model.submit

class ExpireDisposeData{

    var type:Int? = 0
    var sub_content:SubContent? = null

}
