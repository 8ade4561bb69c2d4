/*
 * Pairs two ReturnTypeInfo values, store and mail, each independently nullable.
 */
package com.qualador.airent.model.changephone

data class ReturnType(var store : ReturnTypeInfo?,
                      var mail : ReturnTypeInfo?)
