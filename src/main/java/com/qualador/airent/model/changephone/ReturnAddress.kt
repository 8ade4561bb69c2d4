/*
 * Holds five nullable, mutable text fields for one address entry, which ReturnTypeInfo nests.
 */
package com.qualador.airent.model.changephone

data class ReturnAddress(var title : String?,
                         var tips: String?,
                         var consignee: String?,
                         var contact_information: String?,
                         var address : String?)
