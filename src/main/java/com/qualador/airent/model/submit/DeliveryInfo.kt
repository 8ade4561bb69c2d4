/*
 * Data class holding nullable address, name and phone strings.
 */
package com.qualador.airent.model.submit

data class DeliveryInfo(var user_address: String?, var user_name: String?, var user_phone: String?) {
}
