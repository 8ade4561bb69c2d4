package com.lorrotix.loginflow.besiness;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of LoginActivity: "from" and "afterRouteUrl"
 * (each keeps its default when absent).
 */
public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LoginActivity substitute = (LoginActivity) target;
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    String afterRouteUrl = substitute.getIntent().getStringExtra("afterRouteUrl");
    substitute.afterRouteUrl = afterRouteUrl == null ? substitute.afterRouteUrl : afterRouteUrl;
  }
}
