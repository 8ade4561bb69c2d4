/*
 * Wraps either a discount coupon or a discount data record together with an integer view type, so
 * that a multi-type list adapter can choose a layout for each row. Each instance carries only the
 * payload its constructor received. The other getter returns null.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotix.sellflow.model.product.DiscountCoupon;
import com.lorrotix.sellflow.model.product.DiscountData;

public class ProductDetailDiscountItem implements MultiItemEntity {
    private int itemType;
    private DiscountCoupon coupon;
    private DiscountData discountData;

    public ProductDetailDiscountItem(int itemType, DiscountCoupon coupon) {
        this.itemType = itemType;
        this.coupon = coupon;
    }

    public ProductDetailDiscountItem(int itemType, DiscountData discountData) {
        this.itemType = itemType;
        this.discountData = discountData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DiscountCoupon getCoupon() {
        return coupon;
    }

    public DiscountData getDiscountData() {
        return discountData;
    }
}
