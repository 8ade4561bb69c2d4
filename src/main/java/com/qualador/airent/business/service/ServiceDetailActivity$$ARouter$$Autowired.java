/*
 * Copies ServiceDetailActivity's route extras from its current intent into the activity's fields:
 * three strings and two ints. It also looks up ARouter's SerializationService. It runs on each
 * ARouter inject, including the one in onNewIntent after setIntent.
 */
package com.qualador.airent.business.service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceDetailActivity substitute = (ServiceDetailActivity)target;
    substitute.contractNo = substitute.getIntent().getStringExtra("contract_no");
    substitute.tradeNo = substitute.getIntent().getStringExtra("trade_no");
    substitute.jumpType = substitute.getIntent().getStringExtra("jumpType");
    // Each int falls back to the field's current value. A later intent without "selectedPage"
    // therefore keeps the earlier page, for example 2, instead of resetting it to 0.
    substitute.selectedPage = substitute.getIntent().getIntExtra("selectedPage", substitute.selectedPage);
    substitute.profitSelectedPage = substitute.getIntent().getIntExtra("profitSelectedPage", substitute.profitSelectedPage);
  }
}
