package com.lorrotix.address.mvvm.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects AddressActivity's route arguments from its intent extras (the region ids and titles, the
 * page, field and content texts, type, "biz_type" into bizType, useResponse). An absent extra keeps
 * the field's default.
 */
class `AddressActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as AddressActivity
        val extras = substitute.intent.extras ?: return
        substitute.provinceId = extras.getInt("provinceId", substitute.provinceId)
        substitute.cityId = extras.getInt("cityId", substitute.cityId)
        substitute.countyId = extras.getInt("countyId", substitute.countyId)
        substitute.streetId = extras.getInt("streetId", substitute.streetId)
        substitute.pageTitle = extras.getString("pageTitle", substitute.pageTitle)
        substitute.nameTitle = extras.getString("nameTitle", substitute.nameTitle)
        substitute.nameContent = extras.getString("nameContent", substitute.nameContent)
        substitute.phoneTitle = extras.getString("phoneTitle", substitute.phoneTitle)
        substitute.phoneContent = extras.getString("phoneContent", substitute.phoneContent)
        substitute.addressTitle = extras.getString("addressTitle", substitute.addressTitle)
        substitute.addressContent = extras.getString("addressContent", substitute.addressContent)
        substitute.detailContent = extras.getString("detailContent", substitute.detailContent)
        substitute.provinceTitle = extras.getString("provinceTitle", substitute.provinceTitle)
        substitute.cityTitle = extras.getString("cityTitle", substitute.cityTitle)
        substitute.countyTitle = extras.getString("countyTitle", substitute.countyTitle)
        substitute.streetTitle = extras.getString("streetTitle", substitute.streetTitle)
        substitute.type = extras.getString("type", substitute.type)
        substitute.bizType = extras.getString("biz_type", substitute.bizType)
        substitute.useResponse = extras.getBoolean("useResponse", substitute.useResponse)
    }
}
