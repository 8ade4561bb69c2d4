/*
 * A click handler that opens a product detail page for one ProductScene through the router,
 * passing product_id as productId.
 */
package com.lorrotix.shortrent.besiness.service.adapter

import android.view.View
import com.qualador.commonlib.utils.StringUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.shortrent.model.product.ProductScene

class ProductClickListener(scene: ProductScene) : View.OnClickListener {
    val scene = scene
    override fun onClick(v: View?) {
        // Only a rent_type of exactly "month" picks /app/productDetailNew; a null, empty or any
        // other value goes to /ShortRent/aProductDetail.
        if (StringUtils.isNotEmpty(scene.rent_type)&&scene.rent_type.equals("month")){
            ArouterUtils.getRouter()
                    .build("/app/productDetailNew")
                    .withString("productId",scene.product_id)
                    .navigation()
        }else{
            ArouterUtils.getRouter()
                    .build("/ShortRent/aProductDetail")
                    .withString("productId",scene.product_id)
                    .navigation()
        }
    }
}
