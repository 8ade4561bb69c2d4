/*
 * Reads CropperActivity's two paths from string extras with the same names: inImagePath for the
 * source image and outImagePath for the file the crop is saved to. Either one is null if the
 * caller omits it.
 */
package com.qualador.airent.business.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CropperActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CropperActivity substitute = (CropperActivity)target;
    substitute.inImagePath = substitute.getIntent().getStringExtra("inImagePath");
    substitute.outImagePath = substitute.getIntent().getStringExtra("outImagePath");
  }
}
