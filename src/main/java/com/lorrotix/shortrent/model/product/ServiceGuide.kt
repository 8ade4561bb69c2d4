/*
 * Groups a title, description lines and ServiceItem rows; both lists start null.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

class ServiceGuide {
    var title:String?=""
    var desc:ArrayList<String>?=null
    var list:ArrayList<ServiceItem>?=null
}
