/*
 * Holds a single nullable image URL string that starts empty.
 */
package com.qualador.airent.model.submit

class BannerData {
  var  img_url: String? = ""
}
