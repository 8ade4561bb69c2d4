package com.qualador.airent.businessv2.shortrent;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extra of ShortrentAuthorizeConfirmActivity: "tradeNo" (null when absent).
 */
public class ShortrentAuthorizeConfirmActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ShortrentAuthorizeConfirmActivity substitute = (ShortrentAuthorizeConfirmActivity) target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
  }
}
