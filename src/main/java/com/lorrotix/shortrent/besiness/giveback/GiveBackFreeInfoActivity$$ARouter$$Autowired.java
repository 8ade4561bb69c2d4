/*
 * Copies the "contractNo" Intent extra into GiveBackFreeInfoActivity.contractNo, which the
 * activity passes to its view model; an absent extra leaves the field null.
 */
package com.lorrotix.shortrent.besiness.giveback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveBackFreeInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiveBackFreeInfoActivity substitute = (GiveBackFreeInfoActivity) target;
    substitute.contractNo = substitute.getIntent().getStringExtra("contractNo");
  }
}
