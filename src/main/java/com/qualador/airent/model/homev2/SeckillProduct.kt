/*
 * Acts as a MultiItemEntity list item whose view type comes from isFoot and product_type.
 */
package com.qualador.airent.model.homev2

import com.chad.library.adapter.base.entity.MultiItemEntity

class SeckillProduct: MultiItemEntity {
    var id: String = ""
    var image: String = ""
    var redirect: String = ""
    var name: String = ""
    var price: String = ""
    var unit: String = ""
    var stock: Int = 0
    var amount: Int = 0
    var is_sold_out: Boolean = false
    var is_subscribe: Boolean = false
    var type: Int = 0
    var product_type: Int = 0
        /**
         * The private setter means only this class can write product_type.
         */
        private set
    var rent_price: String = ""
    var isFoot = false
    val foot_type=1

    /**
     * Returns foot_type, 1, when isFoot is true; otherwise product_type, which starts at 0.
     */
    override fun getItemType(): Int {
        return if (isFoot)foot_type else product_type
    }
}
