package com.qualador.airent.business.myprofit;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class JieDianCouponActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    JieDianCouponActivity substitute = (JieDianCouponActivity)target;
    substitute.userPrivId = substitute.getIntent().getStringExtra("userPrivId");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
