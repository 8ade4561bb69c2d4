package com.lorrotix.shortrent.model.common

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A text-only tab of the short-rent pickers (a pickup date in the take-time dialog).
 */
class ShortRentTabEntity(private val title: String?) : CustomTabEntity {

    override fun getTabTitle(): String? = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
