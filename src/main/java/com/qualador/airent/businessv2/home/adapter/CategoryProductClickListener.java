/*
 * Callback for a click on a category product, receiving its position and the product's info.
 */
package com.qualador.airent.businessv2.home.adapter;

import com.qualador.airent.model.homev2.CategoryProductInfoV3;

/**
 * 分类商品 点击回调接口
 */
public interface CategoryProductClickListener {

    void onClick(int position, CategoryProductInfoV3 product);

}
