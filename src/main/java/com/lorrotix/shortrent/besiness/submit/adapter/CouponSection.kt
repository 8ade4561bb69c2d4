/*
 * A section entry for the coupon list: headers pass a title, and coupon rows carry a
 * CommonDiscount in t.
 */
package com.lorrotix.shortrent.besiness.submit.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.lorrotix.shortrent.model.submit.CommonDiscount

class CouponSection(isHeader: Boolean, header: String?,t:CommonDiscount?) : SectionEntity<CommonDiscount>(isHeader,header) {

    init {
        this.t = t;
    }
}
