/*
 * Serializable holder of a status code, starting at 1, and its description.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

class SeckillStatus : Serializable{
    var status = 1
    var desc = ""
}
