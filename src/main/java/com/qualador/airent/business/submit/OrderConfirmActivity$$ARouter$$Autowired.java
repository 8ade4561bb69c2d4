/*
 * inject casts the target to OrderConfirmActivity and copies two string extras into selectedVasIds
 * and scheduleId. It then reads the "rentId" int extra, falling back to the field's current value,
 * so rentId keeps its default of 0 when the extra is absent.
 */
package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.selectedVasIds = substitute.getIntent().getStringExtra("selelctedVasIds");
    substitute.scheduleId = substitute.getIntent().getStringExtra("scheduleId");
    substitute.rentId = substitute.getIntent().getIntExtra("rentId", substitute.rentId);
  }
}
