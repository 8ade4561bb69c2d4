/*
 * Holds one mutable, nullable delivery address, with its region parts and coordinates kept as
 * strings.
 */
package com.qualador.commonlib.model

import java.io.Serializable

/**
 * equals, hashCode and copy use all eight properties, so changing any of them changes the hash.
 */
data class DeliveryAddress(var title: String?,
                           var content : String?,
                           var province : String?,
                           var city: String?,
                           var area : String?,
                           var longitude: String?,
                           var latitude: String?,
                           var address: String?
) : Serializable
