package com.qualador.airent.business.common;

import android.hardware.Camera;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.CameraPreviewBinding;
import com.alipay.deviceid.module.binding.IdCardCameraViewModel;

import java.io.FileOutputStream;

/**
 * Takes a photo of one side of an ID card: the back camera's preview with the card frame and its
 * hint; the shutter writes the picture to the side's ID card file and posts it (NotifyMsgEntity
 * 301 the portrait side, 302 the emblem side, with the path) to the phone card form that opened it.
 * Extra: mType (1 the portrait side, 2 the emblem side).
 */
@Route(path = "/app/idCardCamera")
public class IDCardCameraActivity extends BaseDataBindingActivity<CameraPreviewBinding, IdCardCameraViewModel> {

    int mType = 1;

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
        mType = getIntent().getIntExtra("mType", 1);
        setTitle("拍摄身份证");
        binding.titleText.setText(mType == 2 ? "身份证国徽面" : "身份证人像面");
        binding.hintText.setText("请将身份证放入框内，并对齐四周边缘");
        binding.resultText.setText("拍照");
        binding.resultText.setOnClickListener(v -> takePicture());
    }

    private void takePicture() {
        Camera camera = null;
        try {
            camera = binding.cameraPreview.takeCamera(); // the preview holds the camera and has its preview started
            if (camera == null) {
                camera = Camera.open();
            }
            camera.takePicture(null, null, (data, c) -> onPictureTaken(data, c));
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            ToastUtils.showErrorToast("相机不可用");
        }
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        camera.release();
        String imagePath = mType == 2 ? com.qualador.commonlib.utils.DeviceUtils.getIdCardEmblemPath() : com.qualador.commonlib.utils.DeviceUtils.getIdCardHumanPath();
        new java.io.File(imagePath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            out.write(data);
        } catch (Exception e) {
            ToastUtils.showErrorToast("保存照片失败");
            return;
        }
        com.alipay.deviceid.module.binding.NotifyMsgEntity taken = new com.alipay.deviceid.module.binding.NotifyMsgEntity();
        taken.setCode(300 + mType);
        taken.setData(imagePath);
        org.greenrobot.eventbus.EventBus.getDefault().post(taken);
        finish();
    }
}
