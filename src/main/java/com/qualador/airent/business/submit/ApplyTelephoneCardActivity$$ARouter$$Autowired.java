/*
 * Copies the launching intent's extras into the matching fields of the ApplyTelephoneCardActivity
 * passed to inject.
 */
package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyTelephoneCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyTelephoneCardActivity substitute = (ApplyTelephoneCardActivity)target;
    substitute.serviceProviders = substitute.getIntent().getIntExtra("serviceProviders", substitute.serviceProviders);
    // getStringExtra has no fallback here, so a missing extra sets tradeNo to null instead of
    // keeping the empty-string initializer.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.isLookOver = substitute.getIntent().getBooleanExtra("isLookOver", substitute.isLookOver);
  }
}
