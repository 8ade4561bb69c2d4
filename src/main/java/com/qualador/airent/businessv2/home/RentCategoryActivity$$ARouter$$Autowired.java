/*
 * Copies the tag_id Intent extra into tagId of the RentCategoryActivity it is given, after looking
 * up a SerializationService through ARouter.
 */
package com.qualador.airent.businessv2.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RentCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentCategoryActivity substitute = (RentCategoryActivity)target;
    // When the extra is missing, getStringExtra returns null, which replaces the empty-string
    // default.
    substitute.tagId = substitute.getIntent().getStringExtra("tag_id");
  }
}
