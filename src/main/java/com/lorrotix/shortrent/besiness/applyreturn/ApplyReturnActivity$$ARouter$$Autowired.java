/*
 * Copies launch extras from an ApplyReturnActivity's Intent into its fields: "contract_no" fills
 * contractNo and "isApply" fills applyMode.
 */
package com.lorrotix.shortrent.besiness.applyreturn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyReturnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyReturnActivity substitute = (ApplyReturnActivity) target;
    substitute.contractNo = substitute.getIntent().getStringExtra("contract_no");
    // The field's current value is passed as the default, so a missing "isApply" extra leaves
    // applyMode as it was.
    substitute.applyMode = substitute.getIntent().getBooleanExtra("isApply", substitute.applyMode);
  }
}
