/*
 * Fills GestureImageActivity's routed fields from its intent. The image list arrives as a
 * serialized string under "imageList" and is parsed back into an ArrayList through ARouter's
 * SerializationService; if no such service is registered, the list stays unset and only an error
 * is logged. selectPosition keeps its current value of 0 when the int extra is absent, while the
 * three text fields become null if their extras are missing.
 */
package com.qualador.airent.business.common;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class GestureImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GestureImageActivity substitute = (GestureImageActivity)target;
    if (serializationService != null) {
      substitute.imageList = (ArrayList)serializationService.parseObject(substitute.getIntent().getStringExtra("imageList"), new TypeWrapper<ArrayList>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'imageList' in class 'GestureImageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.selectPosition = substitute.getIntent().getIntExtra("selectPosition", substitute.selectPosition);
    substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
    substitute.date = substitute.getIntent().getStringExtra("date");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
