/*
 * Injects route arguments into a MessageActivity: inject looks up a SerializationService through
 * ARouter, casts the target and overwrites messageType with the intent's "type" string extra,
 * which is null when that extra is absent.
 */
package com.qualador.airent.businessv2.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageActivity substitute = (MessageActivity)target;
    substitute.messageType = substitute.getIntent().getStringExtra("type");
  }
}
