/*
 * Copies route extras into a ProcessingPackageActivity: inject casts the target and assigns vasId
 * and flowCode from the intent extras "vasId" and "flow_code".
 */
package com.qualador.airent.businessv2.selectphonenum;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProcessingPackageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProcessingPackageActivity substitute = (ProcessingPackageActivity)target;
    // getStringExtra yields null for a key that is absent, and that null replaces the field's
    // empty-string default.
    substitute.vasId = substitute.getIntent().getStringExtra("vasId");
    substitute.flowCode = substitute.getIntent().getStringExtra("flow_code");
  }
}
