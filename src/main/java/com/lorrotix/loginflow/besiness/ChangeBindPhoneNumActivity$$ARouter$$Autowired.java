package com.lorrotix.loginflow.besiness;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of ChangeBindPhoneNumActivity: "phone"
 * (each keeps its default when absent).
 */
public class ChangeBindPhoneNumActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ChangeBindPhoneNumActivity substitute = (ChangeBindPhoneNumActivity) target;
    String phone = substitute.getIntent().getStringExtra("phone");
    substitute.phone = phone == null ? substitute.phone : phone;
  }
}
