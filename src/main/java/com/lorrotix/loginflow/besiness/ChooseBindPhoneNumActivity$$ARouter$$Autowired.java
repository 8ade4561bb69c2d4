package com.lorrotix.loginflow.besiness;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of ChooseBindPhoneNumActivity: "phone", "fromFlag" and "page"
 * (each keeps its default when absent).
 */
public class ChooseBindPhoneNumActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ChooseBindPhoneNumActivity substitute = (ChooseBindPhoneNumActivity) target;
    String phone = substitute.getIntent().getStringExtra("phone");
    substitute.phone = phone == null ? substitute.phone : phone;
    substitute.fromFlag = substitute.getIntent().getIntExtra("fromFlag", substitute.fromFlag);
    String page = substitute.getIntent().getStringExtra("page");
    substitute.page = page == null ? substitute.page : page;
  }
}
