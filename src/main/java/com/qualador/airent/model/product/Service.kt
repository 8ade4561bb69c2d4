/*
 * Carries one service row with an image, texts, a line-visibility flag and an integer tag.
 */
package com.qualador.airent.model.product

data class Service(var isShowLine: Boolean,
                   var maxLenthText: String,
                   var image: String,
                   var text: String,
                   var desc: String,
                   var tag: Int) {


}
