/*
 * inject casts the target to IDAuthenticationActivity, so any other object throws
 * ClassCastException, then copies the "order_no" string extra into orderNo, which is left null
 * when the extra is absent.
 */
package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IDAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IDAuthenticationActivity substitute = (IDAuthenticationActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
