/*
 * Copies the "url", "title" and "orderNo" string extras of a BrowserActivity's launching intent
 * into that activity's fields of the same names whenever ARouter injection runs for it.
 */
package com.qualador.airent.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects a BrowserActivity. Any other target throws ClassCastException before a
    // field is set.
    BrowserActivity substitute = (BrowserActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
