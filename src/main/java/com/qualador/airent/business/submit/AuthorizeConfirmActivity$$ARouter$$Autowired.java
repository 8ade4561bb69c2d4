package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizeConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorizeConfirmActivity substitute = (AuthorizeConfirmActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
