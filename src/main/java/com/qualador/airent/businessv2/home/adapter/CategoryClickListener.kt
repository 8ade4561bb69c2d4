/*
 * Handles a tap on a product view by routing to the detail page only when the item has a product
 * id, then logging the id, even a null one, through TrackingUtils.
 */
package com.qualador.airent.businessv2.home.adapter

import android.view.View
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.model.CommonModelData
import com.alipay.deviceid.module.binding.RedirectRouter

internal class CategoryClickListener(private val data: CommonModelData) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (null != data.product_id) {
            RedirectRouter.toProductDetail(data.product_id!!, data.rent_type)
        }
        TrackingUtils.instance.logError("CategoryProduct" + "\t" + data.product_id)
    }
}
