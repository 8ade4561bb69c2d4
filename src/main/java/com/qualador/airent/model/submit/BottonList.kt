/*
 * Holds a name, type and url as nullable strings, each empty by default.
 */
package com.qualador.airent.model.submit

class BottonList {
  var  name: String? = ""
  var  type: String? = ""
  var  url: String? = ""
}
