/*
 * Adapts CommonCoupon for sectioned lists, marking each entry as header or item.
 */
package com.qualador.airent.model.submit

import com.chad.library.adapter.base.entity.SectionEntity

class CouponSection(isHeader: Boolean, header: String?, t: CommonCoupon?) :
    SectionEntity<CommonCoupon>(isHeader, header) {

    init {
        this.t = t
    }
}
