package com.qualador.airent.business.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EstimateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EstimateActivity substitute = (EstimateActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    substitute.skuId = substitute.getIntent().getStringExtra("skuId");
    substitute.modelId = substitute.getIntent().getStringExtra("modelId");
  }
}
