package com.qualador.airent.business.giveback;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class GivebackResultActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    GivebackResultActivity substitute = (GivebackResultActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
