/*
 * One row of icon, header and content, each defaulting to empty.
 */
package com.lorrotix.shortrent.model.product

class ServiceItem{
    var icon:String?=""
    var header:String?=""
    var content:String?=""
}
