/*
 * Fills the `tradeNo` field of `ShortrentEvaluateResultActivity` from the launching Intent's
 * "tradeNo" string extra, after looking up ARouter's `SerializationService`.
 */
package com.qualador.airent.businessv2.shortrent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortrentEvaluateResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortrentEvaluateResultActivity substitute = (ShortrentEvaluateResultActivity)target;
    // When the Intent has no such extra, `getStringExtra` returns null, so `tradeNo` becomes null.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
