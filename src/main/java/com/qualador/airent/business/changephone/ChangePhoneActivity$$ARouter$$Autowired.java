/*
 * Copies the launch intent's "selelctedVasIds" and "rentId" extras into the matching fields of the
 * ChangePhoneActivity passed to inject. It also looks up ARouter's SerializationService on each
 * call.
 */
package com.qualador.airent.business.changephone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePhoneActivity substitute = (ChangePhoneActivity)target;
    substitute.selelctedVasIds = substitute.getIntent().getStringExtra("selelctedVasIds");
    // When the intent has no "rentId" extra, the field's current value is the default, so the
    // field stays unchanged.
    substitute.rentId = substitute.getIntent().getIntExtra("rentId", substitute.rentId);
  }
}
