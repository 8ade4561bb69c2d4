/*
 * When ARouter injects CancelServiceActivity, this fills its contractNo from the launching
 * intent's "contract_no" string extra and also looks up ARouter's SerializationService.
 */
package com.qualador.airent.business.service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CancelServiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CancelServiceActivity substitute = (CancelServiceActivity)target;
    // A missing extra leaves contractNo null, and initBinding passes that null on to the cancel
    // presenter.
    substitute.contractNo = substitute.getIntent().getStringExtra("contract_no");
  }
}
