/*
 * Wraps one CommonData for the section adapter. The header flag and text go to the base
 * constructor, and the data goes in t.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.lorrotix.sellflow.model.product.CommonData

class QualitySection : SectionEntity<CommonData> {

    constructor(isHeader: Boolean, header: String?, data: CommonData?) : super(isHeader, header) {
        this.t = data
    }
}
