/*
 * Holds a title and an image string for one service promise.
 */
package com.qualador.airent.model.product

data class ServicePromise(var title: String,
                          var image: String) {
}
