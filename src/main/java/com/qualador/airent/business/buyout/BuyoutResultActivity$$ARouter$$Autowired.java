/*
 * Copies the extras of the incoming Intent into the public fields of the BuyoutResultActivity
 * passed to inject. The int and the three strings are read straight from extras. overdueBuyout
 * arrives as a string extra and is parsed into OverdueBuyoutData only when ARouter returns a
 * SerializationService; without one, the field keeps its current value and an error is logged.
 */
package com.qualador.airent.business.buyout;

import android.util.Log;

import com.qualador.airent.model.buyout.OverdueBuyoutData;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BuyoutResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyoutResultActivity substitute = (BuyoutResultActivity)target;
    // The field's current value is the fallback, so a missing buyout_type extra leaves the default
    // 0 in place.
    substitute.buyoutType = substitute.getIntent().getIntExtra("buyout_type", substitute.buyoutType);
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.contractNo = substitute.getIntent().getStringExtra("contractNo");
    substitute.outTradeNo = substitute.getIntent().getStringExtra("outTradeNo");
    if (null != serializationService) {
      substitute.overdueBuyout = serializationService.parseObject(substitute.getIntent().getStringExtra("overdueBuyout"), new TypeWrapper<OverdueBuyoutData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'overdueBuyout' in class 'BuyoutResultActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
