package com.qualador.airent.business.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailNewActivity substitute = (ProductDetailNewActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    substitute.rentId = substitute.getIntent().getStringExtra("rentId");
    substitute.scheduleId = substitute.getIntent().getStringExtra("scheduleId");
  }
}
