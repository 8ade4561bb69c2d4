package com.qualador.airent.business.giveback;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class GiveBackFreeInfoActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    GiveBackFreeInfoActivity substitute = (GiveBackFreeInfoActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
