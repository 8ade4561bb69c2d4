/*
 * Fills a NewBuyoutActivity's tradeNo and contractNo from string extras of the same names on its
 * Intent, either being null when its extra is absent. The SerializationService is looked up and
 * stored, but neither field is parsed through it.
 */
package com.qualador.airent.business.buyout;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewBuyoutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewBuyoutActivity substitute = (NewBuyoutActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.contractNo = substitute.getIntent().getStringExtra("contractNo");
  }
}
