/*
 * Holds one rental pricing record as a serializable data class whose eighteen properties are all
 * nullable and mutable, so any may be missing or reassigned after construction.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

/**
 * Some prices are Float and others String, so callers must parse the String ones; equals, hashCode
 * and copy cover every constructor property.
 */
data class Rent(var id: Int?,
                var sku_id: String?,
                var rent_price: Float?,
                var buyout_price: String?,
                var line_price: Float?,
                var duration: String?,
                var service_price: String?,
                var month_price: Float?,
                var relet_fee: String?,
                var relet_installment: String?,
                var cash: String?,
                var reduce_cash: String?,
                var second_kill_flag: Int?,
                var second_kill_default: Int?,
                var second_kill_month_price: Float?,
                var second_kill_rent_price: Float?,
                var schedule_id: String?,
                var sku_select: String?) :Serializable
