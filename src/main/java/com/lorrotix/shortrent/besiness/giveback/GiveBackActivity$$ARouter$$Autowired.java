/*
 * Copies the "tradeNo", "subTradeNo" and "contractNo" Intent extras into the matching
 * GiveBackActivity fields, from which the activity builds its presenter.
 */
package com.lorrotix.shortrent.besiness.giveback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiveBackActivity substitute = (GiveBackActivity) target;
    // getStringExtra yields null for an absent extra, so any of the three fields may end up null.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.subTradeNo = substitute.getIntent().getStringExtra("subTradeNo");
    substitute.contractNo = substitute.getIntent().getStringExtra("contractNo");
  }
}
