package com.qualador.airent.business.creditfootprint;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class GiveBackBreakContractRecordActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    GiveBackBreakContractRecordActivity substitute = (GiveBackBreakContractRecordActivity)target;
    substitute.itemType = substitute.getIntent().getIntExtra("itemType", substitute.itemType);
  }
}
