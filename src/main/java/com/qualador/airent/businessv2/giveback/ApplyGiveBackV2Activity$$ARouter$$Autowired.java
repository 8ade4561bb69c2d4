/*
 * Copies the order identifiers and return flow type from the launching intent's extras into an
 * ApplyGiveBackV2Activity when ARouter injects its autowired fields.
 */
package com.qualador.airent.businessv2.giveback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyGiveBackV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyGiveBackV2Activity substitute = (ApplyGiveBackV2Activity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.subTradeNo = substitute.getIntent().getStringExtra("subTradeNo");
    // The key is "returnflowType"; if it is absent the field keeps its current value, which is 0
    // on a fresh activity.
    substitute.returnFlowType = substitute.getIntent().getIntExtra("returnflowType", substitute.returnFlowType);
  }
}
