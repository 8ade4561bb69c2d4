/*
 * Copies the "shareJson" intent extra into ShareActivity's shareJson field when inject is called
 * with that activity, after looking up SerializationService through ARouter.
 */
package cn.sharesdk.onekeyshare.themeCustom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    // getStringExtra gives null if the extra is absent, which replaces the field's "" default.
    substitute.shareJson = substitute.getIntent().getStringExtra("shareJson");
    
  }
}
