/*
 * Fills a BankCardManageActivity's tradeNo and signNo fields from the string extras of the same
 * names on its launching intent when ARouter injects it.
 */
package com.qualador.airent.business.bankcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other class.
    BankCardManageActivity substitute = (BankCardManageActivity)target;
    // getStringExtra returns null for a missing extra, so the field is then null.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.signNo = substitute.getIntent().getStringExtra("signNo");
  }
}
