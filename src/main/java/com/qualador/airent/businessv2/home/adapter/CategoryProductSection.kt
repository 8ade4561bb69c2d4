/*
 * Wraps a CategoryProduct as a SectionEntity; header rows carry the product too, since t is always
 * set.
 */
package com.qualador.airent.businessv2.home.adapter

import com.qualador.airent.model.homev2.CategoryProduct
import com.chad.library.adapter.base.entity.SectionEntity

class CategoryProductSection(isHeader:Boolean,header: String?, data:CategoryProduct) : SectionEntity<CategoryProduct>(isHeader,header) {
    init {
        this.t = data
    }
}
