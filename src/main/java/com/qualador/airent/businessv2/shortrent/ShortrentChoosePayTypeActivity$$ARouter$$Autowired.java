package com.qualador.airent.businessv2.shortrent;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of ShortrentChoosePayTypeActivity: "tradeNo", "contract_no" and "flag"
 * (the flag keeps its value when absent).
 */
public class ShortrentChoosePayTypeActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ShortrentChoosePayTypeActivity substitute = (ShortrentChoosePayTypeActivity) target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.contractNo = substitute.getIntent().getStringExtra("contract_no");
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
