package com.lorrotix.loginflow.besiness;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the route extras of WeChatBindPhoneActivity: "from", "wechatUnionid", "afterRouteUrl" and "page"
 * (each keeps its default when absent).
 */
public class WeChatBindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    WeChatBindPhoneActivity substitute = (WeChatBindPhoneActivity) target;
    substitute.fromPage = substitute.getIntent().getIntExtra("from", substitute.fromPage);
    String wechatUnionid = substitute.getIntent().getStringExtra("wechatUnionid");
    substitute.wechatUnionid = wechatUnionid == null ? substitute.wechatUnionid : wechatUnionid;
    String afterRouteUrl = substitute.getIntent().getStringExtra("afterRouteUrl");
    substitute.afterRouteUrl = afterRouteUrl == null ? substitute.afterRouteUrl : afterRouteUrl;
    String page = substitute.getIntent().getStringExtra("page");
    substitute.page = page == null ? substitute.page : page;
  }
}
