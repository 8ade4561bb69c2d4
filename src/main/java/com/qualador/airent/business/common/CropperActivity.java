package com.qualador.airent.business.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.commonlib.utils.BitmapSaver;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ex;
import com.alipay.deviceid.module.binding.if_;

@Route(path = "/app/cropper")
public class CropperActivity extends BaseDataBindingActivity {
  @Autowired
  String inImagePath;
  @Autowired
  String outImagePath;

  @Override
  protected ActivityViewModel createViewModel() {
    return initBinding();
  }

  protected ex initBinding() {
    return new ex();
  }

  @Override
  protected void initViews() {
    if (StringUtils.isNotEmpty(inImagePath)) {
      ((if_)binding).c.setImageSrc(Uri.parse(inImagePath));
    }

    //空字符串占个位
    statusBarHelper.a.set("");

    ((if_)binding).f.post(this::initStatusBar);
    ((if_)binding).e.setOnClickListener(this::onCancelClick);
    ((if_)binding).g.setOnClickListener(this::onConfirmClick);
  }

  private void initStatusBar() {
    RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) ((if_)binding).f.getLayoutParams();
    layoutParams.setMargins(0, ((if_)binding).c.getClipView().getClipRect().bottom
            + getResources().getDimensionPixelOffset(R.dimen.qb_px_10), 0, 0);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_cropper;
  }

  @Override
  protected int getVariableId() {
    return 2;
  }


  private void onCancelClick(View v) {
    finish();
  }

  private void onConfirmClick(View v) {
    Bitmap zoomedCropBitmap = ((if_)binding).c.a();
    if (zoomedCropBitmap == null) {
      LogUtils.log("zoomedCropBitmap == null");
      return;
    }

    boolean bitmap = BitmapSaver.saveBitmap(zoomedCropBitmap, outImagePath, Bitmap.CompressFormat.JPEG);
    if (bitmap) {
      Intent intent = new Intent();
      intent.setData(Uri.parse(outImagePath));
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
