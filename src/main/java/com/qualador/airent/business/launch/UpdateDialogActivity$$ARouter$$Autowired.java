/*
 * ARouter injector for UpdateDialogActivity. inject looks up a SerializationService and uses it to
 * parse the "versionInfo" string extra into a VersionInfoV2. It then assigns the result directly
 * to the activity's package-private versionInfo field. If no such service is available, it only
 * logs an error and leaves the field unchanged.
 */
package com.qualador.airent.business.launch;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorrotix.commonservice.model.VersionInfoV2;

public class UpdateDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateDialogActivity substitute = (UpdateDialogActivity)target;
    if (serializationService != null) {
      // Reads from the activity's current getIntent(). A missing extra is passed to parseObject as
      // null.
      substitute.versionInfo = (VersionInfoV2) serializationService.parseObject(substitute.getIntent().getStringExtra("versionInfo"), new TypeWrapper<VersionInfoV2>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'versionInfo' in class 'UpdateDialogActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
