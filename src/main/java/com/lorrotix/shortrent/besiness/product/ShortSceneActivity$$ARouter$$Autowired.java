/*
 * inject casts target to ShortSceneActivity and copies the "sense_tag_id" extra of its Intent into
 * senseTagId, so a missing extra writes null over the field's empty default. It also stores
 * ARouter's SerializationService.
 */
package com.lorrotix.shortrent.besiness.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortSceneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortSceneActivity substitute = (ShortSceneActivity)target;
    substitute.senseTagId = substitute.getIntent().getStringExtra("sense_tag_id");
  }
}
