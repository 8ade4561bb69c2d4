/*
 * Groups nullable title, tips, icon and url strings; ReturnTypeInfo nests it twice.
 */
package com.qualador.airent.model.changephone

data class ReturnStandard(var title : String?,
                          var tips: String?,
                          var icon: String?,
                          var url: String?
)
