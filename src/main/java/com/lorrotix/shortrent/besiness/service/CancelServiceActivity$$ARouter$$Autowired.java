/*
 * Copies the "contract_no" extra from the activity's launching intent into
 * CancelServiceActivity.contractNo when inject is called; the cast means any other target type
 * throws ClassCastException.
 */
package com.lorrotix.shortrent.besiness.service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class CancelServiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CancelServiceActivity substitute = (CancelServiceActivity)target;
    substitute.contractNo = substitute.getIntent().getStringExtra("contract_no");
  }
}
