/*
 * Sets an OverdueBuyoutActivity's package-private mainNo from the mainNo string extra of its
 * Intent, leaving it null when the extra is missing. The fetched SerializationService is stored
 * but not used for this field.
 */
package com.qualador.airent.business.buyout;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OverdueBuyoutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OverdueBuyoutActivity substitute = (OverdueBuyoutActivity)target;
    substitute.mainNo = substitute.getIntent().getStringExtra("mainNo");
  }
}
