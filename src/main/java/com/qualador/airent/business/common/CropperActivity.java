/*
 * Lets the user crop an image. The source path is loaded into the clip view, and tapping OK clips
 * it, saves the result as JPEG to the output path and returns that path as the result data URI.
 * Cancel finishes without setting a result.
 */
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
import com.alipay.deviceid.module.binding.CropDialogBinding;
import com.alipay.deviceid.module.binding.CropperViewModel;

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

  protected CropperViewModel initBinding() {
    return new CropperViewModel();
  }

  @Override
  protected void initViews() {
    // An empty or missing source path leaves the clip view with no image.
    if (StringUtils.isNotEmpty(inImagePath)) {
      ((CropDialogBinding)binding).clipViewLayout.setImageSrc(Uri.parse(inImagePath));
    }

    //空字符串占个位
    statusBarHelper.a.set("");

    ((CropDialogBinding)binding).tvMsg.post(this::initStatusBar);
    ((CropDialogBinding)binding).tvCancel.setOnClickListener(this::onCancelClick);
    ((CropDialogBinding)binding).tvOk.setOnClickListener(this::onConfirmClick);
  }

  private void initStatusBar() {
    // Moves tvMsg below the crop frame by setting its top margin to the clip rectangle's bottom
    // plus the qb_px_10 dimension; the params object is changed in place.
    RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) ((CropDialogBinding)binding).tvMsg.getLayoutParams();
    layoutParams.setMargins(0, ((CropDialogBinding)binding).clipViewLayout.getClipView().getClipRect().bottom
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
    Bitmap zoomedCropBitmap = ((CropDialogBinding)binding).clipViewLayout.clip();
    // A null clip is only logged, and the screen stays open.
    if (zoomedCropBitmap == null) {
      LogUtils.log("zoomedCropBitmap == null");
      return;
    }

    boolean bitmap = BitmapSaver.saveBitmap(zoomedCropBitmap, outImagePath, Bitmap.CompressFormat.JPEG);
    // If saving fails, the activity neither sets a result nor finishes, so the user stays on the
    // crop screen.
    if (bitmap) {
      Intent intent = new Intent();
      intent.setData(Uri.parse(outImagePath));
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
