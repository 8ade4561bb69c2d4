package com.qualador.airent.business.common;

import android.content.Intent;
import android.hardware.Camera;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.CameraPreviewBinding;
import com.alipay.deviceid.module.binding.IdCardCameraViewModel;

import java.io.FileOutputStream;

/**
 * Takes a photo of one side of an ID card: the back camera's preview with the card frame and its
 * hint; the shutter writes the picture to imagePath and returns RESULT_OK with that path as
 * "imagePath". Extras: imagePath, type (1 the portrait side, 2 the emblem side).
 */
@Route(path = "/app/idCardCamera")
public class IDCardCameraActivity extends BaseDataBindingActivity<CameraPreviewBinding, IdCardCameraViewModel> {

    @Autowired
    String imagePath;
    @Autowired
    int type = 1;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_idcard_camera;
    }

    @Override
    protected IdCardCameraViewModel createViewModel() {
        return new IdCardCameraViewModel();
    }

    @Override
    protected void initViews() {
        setTitle("拍摄身份证");
        binding.titleText.setText(type == 2 ? "身份证国徽面" : "身份证人像面");
        binding.hintText.setText("请将身份证放入框内，并对齐四周边缘");
        binding.resultText.setText("拍照");
        binding.resultText.setOnClickListener(v -> takePicture());
    }

    private void takePicture() {
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.showErrorToast("图片路径为空");
            return;
        }
        try {
            Camera camera = Camera.open();
            camera.takePicture(null, null, (data, c) -> onPictureTaken(data, c));
        } catch (RuntimeException e) {
            ToastUtils.showErrorToast("相机不可用");
        }
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        camera.release();
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            out.write(data);
        } catch (Exception e) {
            ToastUtils.showErrorToast("保存照片失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("imagePath", imagePath));
        finish();
    }
}
