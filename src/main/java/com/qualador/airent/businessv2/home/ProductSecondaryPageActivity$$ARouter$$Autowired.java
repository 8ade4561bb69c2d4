/*
 * Copies the Intent extras page_id, brand_convergence_id, position and isMothRent into the
 * matching fields of the ProductSecondaryPageActivity it is given. It first looks up a
 * SerializationService through ARouter.
 */
package com.qualador.airent.businessv2.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductSecondaryPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductSecondaryPageActivity substitute = (ProductSecondaryPageActivity)target;
    substitute.pageId = substitute.getIntent().getStringExtra("page_id");
    substitute.brandConvergenceId = substitute.getIntent().getStringExtra("brand_convergence_id");
    // For the int and boolean, the field's current value is the default, so a missing extra leaves
    // the field unchanged.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.isMonthRent = substitute.getIntent().getBooleanExtra("isMothRent", substitute.isMonthRent);
  }
}
