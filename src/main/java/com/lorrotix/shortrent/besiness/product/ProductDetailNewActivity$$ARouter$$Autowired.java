package com.lorrotix.shortrent.besiness.product;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of ProductDetailNewActivity: "productId", "rentId" and "scheduleId"
 * (each null when absent).
 */
public class ProductDetailNewActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ProductDetailNewActivity substitute = (ProductDetailNewActivity) target;
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    substitute.rentId = substitute.getIntent().getStringExtra("rentId");
    substitute.scheduleId = substitute.getIntent().getStringExtra("scheduleId");
  }
}
