/*
 * Copies the launching Intent's extras into a WithholdTypeActivity's fields when ARouter injection
 * runs on it, and the target must be that activity type or the cast fails.
 */
package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithholdTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithholdTypeActivity substitute = (WithholdTypeActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    // When the isShortRent extra is missing, the field keeps its current value, which is false
    // unless set earlier. The missing string extras become null instead.
    substitute.shortRent = substitute.getIntent().getBooleanExtra("isShortRent", substitute.shortRent);
    substitute.signNo = substitute.getIntent().getStringExtra("signNo");
    substitute.activityName = substitute.getIntent().getStringExtra("activityName");
  }
}
