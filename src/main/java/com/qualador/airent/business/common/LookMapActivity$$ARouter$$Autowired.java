package com.qualador.airent.business.common;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class LookMapActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LookMapActivity substitute = (LookMapActivity)target;
    substitute.latitude = substitute.getIntent().getStringExtra("latitude");
    substitute.longitude = substitute.getIntent().getStringExtra("longitude");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
  }
}
