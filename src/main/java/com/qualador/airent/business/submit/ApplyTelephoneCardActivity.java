/*
 * Runs a form screen where the user supplies the front and back of an ID card and a bare-headed
 * photo. Each photo is shown in its image view and mirrored into ApplyTelephoneCardViewModel as
 * two visibility flags and a done flag, followed by refreshSubmitState. Front and back image paths
 * arrive as EventBus NotifyMsgEntity events with codes 301 and 302. The bare-headed photo comes
 * back through onActivityResult after a trip through CropperActivity under request code 204.
 * Storage and camera permissions go through RxPermissions, and a denial without rationale is
 * recorded in app preferences, so a later such denial opens a dialog that offers
 * NotificationSettingsHelper.applyActivity.
 */
package com.qualador.airent.business.submit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.common.CropperActivity;
import com.qualador.airent.business.submit.viewmodel.ApplyTelephoneCardViewModel;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.ServiceProtocol;
import com.qualador.airent.model.submit.TradeUserDetailInfo;
import com.qualador.airent.model.submit.TradeUserFieldInfo;
import com.qualador.airent.util.AgreementSpan;
import com.qualador.airent.util.ImagePickHelper;
import com.qualador.airent.util.UiThreadUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BaseFormBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Route(path = "/app/applyTelephoneCard")
public class ApplyTelephoneCardActivity extends BaseDataBindingActivity {

    /**
     * Filled from the intent extra of the same name. With no extra it keeps the int default of 0.
     */
    @Autowired
    int serviceProviders;

    @Autowired
    String tradeNo = "";

    @Autowired
    boolean isLookOver = false;


    /**
     * Delegates to initBinding, which reads the three routed fields as they stand when this runs.
     */
    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected ApplyTelephoneCardViewModel initBinding() {
        return new ApplyTelephoneCardViewModel(serviceProviders, tradeNo, isLookOver);
    }

    @Override
    protected void initViews() {
        // Registration lets onEvent receive NotifyMsgEntity posts. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        if (isLookOver) {
            statusBarHelper.title.set("");
        } else {
            statusBarHelper.title.set("");
        }

        // Starts these binding views hidden. Each cast assumes the layout's binding is a
        // BaseFormBinding.
        ViewUtils.hideView((View) ((BaseFormBinding) binding).firstMealView);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).frontPhotoHint);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).backPhotoHint);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).secondMealView);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).pickImageView);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).handPhotoHint);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).clearIdcardView);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).clearNameView);
        ViewUtils.hideView((View) ((BaseFormBinding) binding).clearPhoneView);


        UiThreadUtils.INSTANCE.configureScrollView(((BaseFormBinding) binding).scrollView);

        // 添加提示文案
        List<String> tipInfos = new ArrayList<>();
        // Each string becomes one TextView in tipsLayout, in list order. The empty third entry
        // still adds an empty TextView.
        tipInfos.add("\u2022 照片仅作为办卡材料，不会做其他用途");
        tipInfos.add("\u2022 请上传与享换机账户相同的身份证照片正反面");
        tipInfos.add("");
        // Observable.from emits the list items one by one, in order, to addTipText.
        Observable.from(tipInfos).subscribe(s -> addTipText(s));

        // Asks for storage and camera access once the views are set up. Any denial only updates
        // preferences, so the screen still opens.
        requestPermissions();
    }

    /**
     * Builds a 14sp text line with a 1.2 line-spacing multiplier and appends it below any tips
     * already added.
     */
    private void addTipText(String tip) {
        TextView tipView = new TextView(ApplyTelephoneCardActivity.this);
        tipView.setTextSize(14);
        tipView.setLineSpacing(0, 1.2F);
        tipView.setText(tip);
        ((BaseFormBinding) binding).tipsLayout.addView(tipView);
    }

    /**
     * A null field info is ignored, leaving the agreement text untouched.
     */
    public void onFieldInfoLoaded(TradeUserFieldInfo fieldInfo) {
        if (fieldInfo != null) {
            showServiceProtocol(fieldInfo);
        }
    }

    /**
     * Loads the three stored photos into their image views. With null details the current images
     * and placeholders stay as they are.
     */
    public void showIdcardImages(TradeUserDetailInfo userDetailInfo) {
        if (userDetailInfo != null) {
            ImageLoader.loadImageOrAsset(this, userDetailInfo.getIdcard_human_img(), ((BaseFormBinding) binding).humanImage);//身份证正面
            ImageLoader.loadImageOrAsset(this, userDetailInfo.getIdcard_emblem_img(), ((BaseFormBinding) binding).emblemImage);//身份证反面
            ImageLoader.loadImageOrAsset(this, userDetailInfo.getIdcard_bare_img(), ((BaseFormBinding) binding).bareImage);//脱帽照
        }
    }

    /**
     * Builds the agreement line as the hint followed by each non-null protocol's title plus two
     * spaces. It then attaches one AgreementSpan per protocol. Null protocols are skipped in both
     * loops, so the text and the span offsets count the same titles.
     */
    private void showServiceProtocol(TradeUserFieldInfo fieldInfo) {
        if (fieldInfo != null) {
            ArrayList<ServiceProtocol> protocols = fieldInfo.getService_protocol();
            if (ListUtils.isNotEmpty(protocols)) {
                int hilightColor = getResources().getColor(R.color.text_green);
                String tipTxt = "";
                for (ServiceProtocol protocol : protocols) {
                    if (protocol != null) {
                        tipTxt = tipTxt + protocol.getTitle() + "  ";
                    }
                }
                String hintString = "已阅读并同意 ";
                SpannableString spannableString = new SpannableString(hintString + tipTxt);
                int strLen = 0;
                for (ServiceProtocol protocol : protocols) {
                    if (protocol != null) {
                        String title = protocol.getTitle();
                        AgreementSpan spanText = new AgreementSpan(protocol.getUrl(), protocol.getTitle(), protocol.getPage_title(), hilightColor);
                        // Each span starts right after the hint and ends at the running total of
                        // title lengths plus two per title. For example, titles of 3 and 4
                        // characters with the 7-character hint give span ends of 7+5=12 and
                        // 7+11=18.
                        strLen = strLen + title.length() + 2;
                        spannableString.setSpan(spanText, hintString.length(), hintString.length() + strLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                ((BaseFormBinding) binding).agreementText.setText(spannableString);
                ((BaseFormBinding) binding).agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Every event triggers a READ_EXTERNAL_STORAGE request, and the event is handled only inside
     * the permission callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NotifyMsgEntity msgEntity) {
        new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(accredit -> {
            if (accredit.granted) {

                // This null check runs after the permission result, so a null event can still
                // prompt for permission.
                if (msgEntity == null) {
                    return;
                }

                // Code 301 fills the front image and code 302 fills the back image. Any other code
                // is ignored. The payload is cast to a String path and decoded with
                // BitmapFactory.decodeFile, which yields null for an unreadable file.
                if (msgEntity.getCode() == 301) {
                    String imagePath = (String) msgEntity.getData();
                    ((BaseFormBinding) binding).humanImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    ((ApplyTelephoneCardViewModel) viewModel).frontPhotoHintVisibility.set(View.VISIBLE);
                    ((ApplyTelephoneCardViewModel) viewModel).frontPhotoVisibility.set(View.GONE);
                    ((ApplyTelephoneCardViewModel) viewModel).frontDone.set(true);
                    ((ApplyTelephoneCardViewModel) viewModel).refreshSubmitState();
                } else if (msgEntity.getCode() == 302) {
                    String imagePath = (String) msgEntity.getData();
                    ((BaseFormBinding) binding).emblemImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    ((ApplyTelephoneCardViewModel) viewModel).backPhotoHintVisibility.set(View.VISIBLE);
                    ((ApplyTelephoneCardViewModel) viewModel).backPhotoVisibility.set(View.GONE);
                    ((ApplyTelephoneCardViewModel) viewModel).backDone.set(true);
                    ((ApplyTelephoneCardViewModel) viewModel).refreshSubmitState();
                }
            } else if (!accredit.shouldShowRequestPermissionRationale) { // 勾选了不再询问
                // The first denial without rationale only sets the flag, and later ones open the
                // dialog. markStoragePermissionProhibited writes the same key, so a storage denial
                // at startup makes the first denial here show the dialog at once.
                if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false)) {
                    //第一次拒绝
                    AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
                } else {
                    showPermissionDialog(this, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务", 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super.onDestroy, stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_telephone_card;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    /**
     * Shows a two-button dialog whose clicks go to onPermissionDialogClick, with the content text
     * centered.
     */
    public void showPermissionDialog(Activity activity, String title, final String hintText, int gravity) {
        DialogPlus dialog = DialogUtils.showTwoButtonDialog(activity, title, hintText, "", "", false,
                (dialog1, view) -> onPermissionDialogClick(activity, dialog1, view));

        TextView hintTxt = (TextView) dialog.findViewById(R.id.tv_content);
        hintTxt.setGravity(Gravity.CENTER);

        dialog.show();
    }

    /**
     * Any click other than the cancel view, including a null view, tries to open
     * NotificationSettingsHelper.applyActivity. If that throws, a toast asks the user to open it
     * by hand. The dialog is dismissed in every case.
     */
    private static void onPermissionDialogClick(Activity mActivity, DialogPlus dialog, View view) {
        if (view == null || view.getId() != R.id.tv_cancel) {
            try {
                NotificationSettingsHelper.applyActivity(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("打开页面失败，请手动打开");
            }
        }
        dialog.dismiss();
    }

    /**
     * Both requests run on the same RxPermissions instance, and each result is handled on its own.
     * Only a denial without rationale leaves a trace, as a preference flag.
     */
    private void requestPermissions() {
        // 请求读写sd卡权限
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(accredit -> {
                    markStoragePermissionProhibited(accredit);
                });

        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(accredit -> {
                    markCameraPermissionProhibited(accredit);
                });
    }

    /**
     * This is the storage flag, under the same key onEvent and openCropper read.
     */
    private static void markStoragePermissionProhibited(Permission accredit) {
        if (!accredit.granted && !accredit.shouldShowRequestPermissionRationale) {
            AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
        }
    }

    /**
     * Sets the camera flag under its own key.
     */
    private static void markCameraPermissionProhibited(Permission accredit) {
        if (!accredit.granted && !accredit.shouldShowRequestPermissionRationale) {
            AppApplication.getAppPreferences().put("is_prohibit_camera_permission", true);
        }
    }

    public void showFrontIdcardPlaceholder() {
        ((BaseFormBinding) binding).humanImage.setImageResource(R.mipmap.idcard_front);
    }

    public void showBackIdcardPlaceholder() {
        ((BaseFormBinding) binding).emblemImage.setImageResource(R.mipmap.idcard_back);
    }

    public void showBareIdcardPlaceholder() {
        ((BaseFormBinding) binding).bareImage.setImageResource(R.mipmap.idcard_bareheaded);
    }

    /**
     * Dispatches on request code. 202 leads to the permission check and then to cropping. 203 is a
     * gallery pick. 204 is the cropper's result. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                onPickImageResult(resultCode);
                break;
            case 203:
                handleGalleryPick(resultCode, data);
                break;
            case 204:
                handleCroppedImage(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * A null result URI returns without changes. Otherwise its path is decoded into bareImage, and
     * the hand-photo visibility flags and done flag are updated before refreshSubmitState.
     */
    private void handleCroppedImage(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri == null) {
                return;
            }
            String handImagePath = imageUri.getPath();
            ((BaseFormBinding) binding).bareImage.setImageBitmap(BitmapFactory.decodeFile(handImagePath));
            ((ApplyTelephoneCardViewModel) viewModel).handPhotoHintVisibility.set(View.VISIBLE);
            ((ApplyTelephoneCardViewModel) viewModel).handPhotoVisibility.set(View.GONE);
            ((ApplyTelephoneCardViewModel) viewModel).handDone.set(true);
            ((ApplyTelephoneCardViewModel) viewModel).refreshSubmitState();
        }
    }

    /**
     * Only RESULT_OK moves on. Storage read access is then requested before cropping starts.
     */
    private void onPickImageResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // 存储权限
            new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(accredit -> {
                        openCropper(accredit);
                    });
        }
    }

    /**
     * A granted permission crops the file at ImagePickHelper.getImagePath in place, since the
     * input and output paths are the same. A denial without rationale follows the same
     * first-flag-then-dialog rule as onEvent.
     */
    private void openCropper(Permission accredit) {
        if (accredit.granted) {
            // 跳转到裁剪
            String imagePath = ImagePickHelper.getImagePath();
            // Request code 204 sends the cropper's result back to handleCroppedImage.
            CropperActivity.getRouter().build(RoutePaths.CROPPER)
                    .withString("inImagePath", imagePath)
                    .withString("outImagePath", imagePath)
                    .navigation(this, 204);

        } else if (!accredit.shouldShowRequestPermissionRationale) { // 勾选了不再询问
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false)) {
                //第一次拒绝
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
            } else {
                showPermissionDialog(this, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务", 0);
            }
        }
    }

    /**
     * Resolves the picked URI to a file path through the MediaStore DATA column. The cropper then
     * writes its output to DeviceUtils.getIdCardBarePath.
     */
    private void handleGalleryPick(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Uri selectImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(selectImage,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                // An empty cursor or a missing column gives -1, which leads to a null path, so
                // nothing is launched.
                int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
                String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                if (StringUtils.isNotEmpty(picturePath)) {
                    CropperActivity.getRouter().build(RoutePaths.CROPPER)
                            .withString("inImagePath", picturePath)
                            .withString("outImagePath", DeviceUtils.getIdCardBarePath())
                            .navigation(this, 204);
                }
                // The cursor is closed after the cropper is launched, whether or not a path was
                // found.
                cursor.close();
            }
        }
    }


}
