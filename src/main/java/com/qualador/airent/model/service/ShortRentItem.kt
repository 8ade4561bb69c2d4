/*
 * One line item of a bill; every field is a nullable string that starts empty.
 */
package com.qualador.airent.model.service

class ShortRentItem {
  var name:String? = ""
  var amount:String? = ""
  var icon:String? = ""
  var desc:String? = ""
}
