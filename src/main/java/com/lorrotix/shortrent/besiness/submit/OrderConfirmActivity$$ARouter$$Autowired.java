/*
 * Copies ten string extras from the launching intent into the matching OrderConfirmActivity fields
 * when inject is called. Most keys are snake_case, but rentId and scheduleId are read under those
 * exact camelCase names, so callers must use the same keys. An extra that was not passed leaves
 * its field null.
 */
package com.lorrotix.shortrent.besiness.submit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.rentId = substitute.getIntent().getStringExtra("rentId");
    substitute.returnCityId = substitute.getIntent().getStringExtra("return_city_id");
    substitute.rentStartDate = substitute.getIntent().getStringExtra("rent_start_date");
    substitute.rentEndDate = substitute.getIntent().getStringExtra("rent_end_date");
    substitute.serviceId = substitute.getIntent().getStringExtra("service_id");
    substitute.provinceName = substitute.getIntent().getStringExtra("province_name");
    substitute.cityName = substitute.getIntent().getStringExtra("city_name");
    substitute.deliveryCityId = substitute.getIntent().getStringExtra("delivery_city_id");
    substitute.provinceId = substitute.getIntent().getStringExtra("province_id");
    substitute.scheduleId = substitute.getIntent().getStringExtra("scheduleId");
  }
}
