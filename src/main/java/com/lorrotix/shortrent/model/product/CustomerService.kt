/*
 * Titled list of Comment entries; detail stays null until it is set.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

/**
 * 天天擦差异化服务
 */
class CustomerService {
    var title: String? = ""
    var detail: ArrayList<Comment>? = null
}
