/*
 * Fills BigImageActivity's imageUrl from the launch intent's string extra keyed "imageURl", case
 * included. Callers must use that exact key, or the field stays null.
 */
package com.qualador.airent.business.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigImageActivity substitute = (BigImageActivity)target;
    substitute.imageUrl = substitute.getIntent().getStringExtra("imageURl");
  }
}
