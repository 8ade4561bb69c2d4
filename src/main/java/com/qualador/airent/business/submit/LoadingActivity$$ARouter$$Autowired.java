/*
 * inject casts the target to LoadingActivity and copies five string extras into its fields.
 * "tradeNo", "type", "pay_no" and "zhima_unique_no" go into tradeNo, type, payNo and
 * zhimaUniqueNo, and one more goes into extraData. Each missing extra leaves its field null.
 */
package com.qualador.airent.business.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadingActivity substitute = (LoadingActivity)target;
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.payNo = substitute.getIntent().getStringExtra("pay_no");
    substitute.zhimaUniqueNo = substitute.getIntent().getStringExtra("zhima_unique_no");
    substitute.extraData = substitute.getIntent().getStringExtra("");

  }
}
