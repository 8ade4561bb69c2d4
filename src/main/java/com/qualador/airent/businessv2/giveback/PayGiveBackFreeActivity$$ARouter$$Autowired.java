/*
 * Fills PayGiveBackFreeActivity.payPriceInfo by parsing the "data" intent extra string through
 * ARouter's SerializationService. If no serialization service is registered, the field is left
 * unchanged and an error is logged instead.
 */
package com.qualador.airent.businessv2.giveback;

import android.util.Log;

import com.qualador.airent.model.givebackv2.PayPriceInfo;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayGiveBackFreeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayGiveBackFreeActivity substitute = (PayGiveBackFreeActivity)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass captures PayPriceInfo as the target type for
      // parseObject.
      substitute.payPriceInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<PayPriceInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'PayGiveBackFreeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
