/*
 * Describes one return option: a title, a show flag, two ReturnStandard blocks and a
 * ReturnAddress.
 */
package com.qualador.airent.model.changephone

data class ReturnTypeInfo(var title : String?,
                      var is_show : Boolean?,
                      var return_standard : ReturnStandard?,
                      var return_notice :  ReturnStandard?,
                      var address : ReturnAddress?)
