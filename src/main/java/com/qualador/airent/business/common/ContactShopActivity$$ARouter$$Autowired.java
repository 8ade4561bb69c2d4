/*
 * Injects ContactShopActivity's phoneNumber from the intent's "phone" string extra. The key
 * differs from the field name, so callers must send "phone", and a missing extra leaves the field
 * null.
 */
package com.qualador.airent.business.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactShopActivity substitute = (ContactShopActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phone");
  }
}
