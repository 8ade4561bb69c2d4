/*
 * When ARouter injects OpenAutoRentActivity, fills its tradeNo field from the "tradeNo" string
 * extra of the launching intent, and looks up ARouter's SerializationService.
 */
package com.qualador.airent.business.relet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenAutoRentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpenAutoRentActivity substitute = (OpenAutoRentActivity)target;
    // getStringExtra gives null when the extra is absent, so tradeNo can stay null.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
