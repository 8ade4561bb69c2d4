/*
 * Drives a phone-card application form. In auto mode it loads an existing trade's user details by
 * tradeNo and locks the text fields. In manual mode it loads field and package info for a service
 * provider and lets the user fill in the form. Bound name, ID-number, phone and photo-state fields
 * decide whether submission is enabled. Submitting validates the three text fields and asks for
 * confirmation, then zips three ID-card images from fixed device paths, uploads the zip, and saves
 * the trade user with the image references the upload returns. Photo capture runs a
 * storage-then-camera permission chain whose type code (1, 2 or 3) picks the ID-card camera with
 * mType 1 or 2, or a camera photo saved to the bare ID-card path.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.Manifest;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.ApplyTelephoneCardActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.Pkg;
import com.qualador.airent.model.submit.TradeUserDetailInfo;
import com.qualador.airent.model.submit.TradeUserFieldInfo;
import com.qualador.airent.model.submit.Type;
import com.qualador.airent.model.submit.UploadByAppInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.ImagePickHelper;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ZipUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.InputValidator;
import com.orhanobut.dialogplus.DialogPlus;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ApplyTelephoneCardViewModel extends ActivityViewModel<ApplyTelephoneCardActivity> {

    /**
     * Service provider code: used to fetch field info in manual mode and sent as service_providers
     * when saving.
     */
    private final int serviceProvider;
    public ObservableInt frontPhotoHintVisibility = new ObservableInt(View.GONE);
    public ObservableInt backPhotoHintVisibility = new ObservableInt(View.GONE);
    public ObservableInt handPhotoHintVisibility = new ObservableInt(View.GONE);
    public ObservableInt frontPhotoVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt backPhotoVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt handPhotoVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt hintVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt photoGroupVisibility = new ObservableInt(View.GONE);
    public ObservableInt packageVisibility = new ObservableInt(View.GONE);
    public ObservableInt nameErrorVisibility = new ObservableInt(View.GONE);
    public ObservableInt idcardErrorVisibility = new ObservableInt(View.GONE);
    public ObservableInt phoneErrorVisibility = new ObservableInt(View.GONE);

    /**
     * The meal_type sent on save. It starts at 1, becomes the first package type when packages
     * load, and is then switched between firstMealType and secondMealType by autoModeClick and
     * manualModeClick.
     */
    public ObservableInt mealType = new ObservableInt(1);
    public ObservableInt firstMealType = new ObservableInt(1);
    public ObservableInt secondMealType = new ObservableInt(2);
    public ObservableField<String> firstPkgTitle = new ObservableField<>("");
    public ObservableField<String> secondPkgTitle = new ObservableField<>("");

    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> userPhone = new ObservableField<>("");
    public ObservableField<String> userIdcard = new ObservableField<>("");

    /**
     * Checked states of the two package choices. The two click handlers always set them as a pair,
     * so exactly one of them is true.
     */
    public ObservableBoolean autoModeChecked = new ObservableBoolean(true);
    public ObservableBoolean manualModeChecked = new ObservableBoolean(false);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);


    /**
     * Only frontUploaded is observed by fieldObserver. Changes to the three Done flags reach
     * submitEnabled only when refreshSubmitState is called explicitly, as the DoneClick handlers
     * do.
     */
    public ObservableBoolean frontUploaded = new ObservableBoolean(false);
    public ObservableBoolean frontDone = new ObservableBoolean(false);
    public ObservableBoolean backDone = new ObservableBoolean(false);
    public ObservableBoolean handDone = new ObservableBoolean(false);

    /**
     * All three are cleared in auto mode, so details loaded from the trade cannot be edited;
     * manual mode keeps these defaults.
     */
    public ObservableBoolean nameEditable = new ObservableBoolean(true);
    public ObservableBoolean idcardEditable = new ObservableBoolean(true);
    public ObservableBoolean phoneEditable = new ObservableBoolean(true);


    private TradeUserFieldInfo tradeUserInfo = null;
    private String tradeNo = "";

    /**
     * Fixed at construction. It picks the fetch path, the visibility and editability setup, and
     * whether refreshSubmitState updates the error hints.
     */
    private final boolean isAutoMode;


    public ApplyTelephoneCardViewModel(int serviceProvider, String tradeNo, boolean isAutoMode) {
        this.serviceProvider = serviceProvider;
        this.tradeNo = tradeNo;
        this.isAutoMode = isAutoMode;
    }

    /**
     * Visibility is set first, so the layout is right before any data arrives. Observers are
     * registered before fetchData, so the values fillUserDetail sets later trigger
     * refreshSubmitState.
     */
    @Override
    public void initViews() {
        applyVisibility();
        registerObservers();
        fetchData();
    }

    /**
     * Auto mode hides the package area, the hint and the single-photo slots, shows the photo group
     * and locks the text fields. Manual mode does the reverse for the visibility fields.
     */
    private void applyVisibility() {
        if (isAutoMode) {
            packageVisibility.set(View.GONE);
            hintVisibility.set(View.GONE);
            frontPhotoVisibility.set(View.GONE);
            backPhotoVisibility.set(View.GONE);
            handPhotoVisibility.set(View.GONE);
            photoGroupVisibility.set(View.VISIBLE);
            nameEditable.set(false);
            idcardEditable.set(false);
            phoneEditable.set(false);
        } else {
            photoGroupVisibility.set(View.GONE);
            frontPhotoVisibility.set(View.VISIBLE);
            backPhotoVisibility.set(View.VISIBLE);
            handPhotoVisibility.set(View.VISIBLE);
            hintVisibility.set(View.VISIBLE);
        }
    }

    private void registerObservers() {
        userName.addOnPropertyChangedCallback(fieldObserver);
        userIdcard.addOnPropertyChangedCallback(fieldObserver);
        userPhone.addOnPropertyChangedCallback(fieldObserver);
        frontUploaded.addOnPropertyChangedCallback(fieldObserver);
    }

    @Override
    public void initData() {

    }

    /**
     * The progress dialog is skipped only in auto mode with an empty tradeNo, the one case in
     * which fetchByTradeNo sends no request.
     */
    private void fetchData() {
        if (!isAutoMode || StringUtils.isNotEmpty(tradeNo)) {
            activity.showProgressDialog();
        }
        if (isAutoMode) {
            fetchByTradeNo();
        } else {
            fetchByServiceProvider();
        }
        // Delay later passed to gallery picking and to the type-3 permission dialog: the dialog
        // animation resource plus 200, so a resource value of 300 gives 500.
        dialogDuration = activity.getResources().getInteger(R.integer.dialogplus_animation_default_duration) + 200;
    }

    /**
     * With an empty tradeNo nothing is requested and the form stays empty; request errors go to
     * AppUtils.reportError.
     */
    private void fetchByTradeNo() {
        if (StringUtils.isNotEmpty(tradeNo)) {
            getApi().getTradeUserDetail(tradeNo)
                    .compose(RequestTransformers.INSTANCE.<TradeUserDetailInfo>commonActivityTransformer(activity))
                    .subscribe(this::fillUserDetail, AppUtils::reportError);
        }
    }

    /**
     * A null response is ignored. Each of the three sets fires fieldObserver, so submitEnabled is
     * recomputed once per field.
     */
    private void fillUserDetail(TradeUserDetailInfo userDetailInfo) {
        if (userDetailInfo != null) {
            userName.set(userDetailInfo.getUser_name());
            userPhone.set(userDetailInfo.getUser_phone());
            userIdcard.set(userDetailInfo.getUser_idcard());
            activity.showIdcardImages(userDetailInfo);
        }


    }

    private void fetchByServiceProvider() {
        getApi().getTradeUserField(serviceProvider)
                .compose(RequestTransformers.INSTANCE.<TradeUserFieldInfo>commonActivityTransformer(activity))
                .subscribe(this::onFieldInfo, AppUtils::reportError);
    }

    /**
     * The info is kept and handed to the activity before the package options are applied from it.
     */
    private void onFieldInfo(TradeUserFieldInfo tradeUserFieldInfo) {
        if (tradeUserFieldInfo != null) {
            this.tradeUserInfo = tradeUserFieldInfo;
            activity.onFieldInfoLoaded(tradeUserFieldInfo);
            applyPkg(tradeUserFieldInfo);
        }
    }

    /**
     * Checks run in the order name, ID number, phone; the first failure shows an error toast and
     * stops. InputValidator checks format here, while refreshSubmitState only checks that the
     * fields are non-empty.
     */
    private void submit(View view) {
        if (StringUtils.isEmpty(userName.get())) {
            ToastUtils.showErrorToast("请填写真实姓名");
            return;
        }
        if (!InputValidator.isIdCardNumber(userIdcard.get())) {
            ToastUtils.showErrorToast("请输入正确的身份证号");
            return;
        }
        if (!InputValidator.isPhoneNumber(userPhone.get())) {
            ToastUtils.showErrorToast("请输入正确的手机号");
            return;
        }
        DialogUtils.showTwoButtonDialog(activity, "提交", "提交后不可修改，确认提交吗？",
                "确认提交", "取消", new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // A null view leaves the dialog open. Any other view dismisses it, and
                        // only the tv_ok button starts the upload.
                        if (view != null) {
                            if (view.getId() == R.id.tv_ok) {
                                uploadPhotos();
                            }
                            // closes the dialog
                            dialog.dismiss();
                        }
                    }
                }).show();

    }

    /**
     * The three images are zipped in the order human, emblem, bare into imageZip.zip in the image
     * cache dir. If zipping fails, a compression error toast is shown and no request is made.
     */
    private void uploadPhotos() {
        String zipFilePath = DeviceUtils.getImageCacheDir() + File.separator + "imageZip.zip";
        File[] files = {
                new File(DeviceUtils.getIdCardHumanPath()),
                new File(DeviceUtils.getIdCardEmblemPath()),
                new File(DeviceUtils.getIdCardBarePath())
        };

        if (ZipUtils.zipFiles(files, zipFilePath)) {
            // Shown only after zipping succeeds, so a failed zip never leaves a progress dialog
            // up.
            activity.showProgressDialog();
            File file = new File(zipFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as the multipart part "file", under the zip's own file name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            getApi().uploadFile(body)
                    .compose(RequestTransformers.INSTANCE.<UploadByAppInfo>activityNoProgressTransformer(activity))
                    .subscribe(this::onUploadResult, AppUtils::reportError);
        } else {
            ToastUtils.showErrorToast("压缩出错");
        }
    }

    /**
     * A null upload result stops the flow here, without saving.
     */
    private void onUploadResult(UploadByAppInfo uploadByAppInfo) {
        if (uploadByAppInfo != null) {
            submitTradeUser(uploadByAppInfo);
        }
    }

    /**
     * The image fields come from the upload response and the text fields from the bound form
     * values. meal_type stays 1 unless packages loaded or a package choice was clicked.
     */
    private void submitTradeUser(UploadByAppInfo uploadByAppInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        params.put("user_name", userName.get());
        params.put("user_idcard", userIdcard.get());
        params.put("user_phone", userPhone.get());
        params.put("idcard_human_img", uploadByAppInfo.getIdcard_human_img());
        params.put("idcard_emblem_img", uploadByAppInfo.getIdcard_emblem_img());
        params.put("idcard_bare_img", uploadByAppInfo.getIdcard_bare_img());
        params.put("meal_type", mealType.get());
        params.put("service_providers", serviceProvider);
        getApi().saveTradeUser(params)
                .compose(RequestTransformers.INSTANCE.<JSONObject>commonActivityTransformer(activity))
                .subscribe(this::onSubmitResult, AppUtils::reportError);
    }

    /**
     * Only a "save" value exactly equal to "success" counts as success. Success posts the string
     * event "eb_phonecard_apply_success" on the default EventBus and finishes the activity. A null
     * response shows nothing.
     */
    private void onSubmitResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            String save = jsonObject.getString("save");
            if (StringUtils.isNotEmpty(save) && TextUtils.equals("success", save)) {
                ToastUtils.showErrorToast("提交成功");
                EventBus.getDefault().post("eb_phonecard_apply_success");
                if (activity != null) {
                    activity.finish();
                }
            } else {
                ToastUtils.showErrorToast("提交失败");
            }
        }
    }

    /**
     * When is_show is 1 the package area is shown and the first two types fill the two choices,
     * with the first as the default. For example, types [{A, 3}, {B, 5}] give firstMealType 3,
     * secondMealType 5 and mealType 3. With fewer than two types the area is still shown, but the
     * titles stay empty and the meal types keep their current values.
     */
    private void applyPkg(TradeUserFieldInfo tradeUserFieldInfo) {
        if (tradeUserFieldInfo != null) {
            Pkg pkg = tradeUserFieldInfo.getPkg();
            if (pkg.is_show() == 1) {
                packageVisibility.set(View.VISIBLE);
                ArrayList<Type> types = pkg.getType();
                if (ListUtils.isNotEmpty(types) && types.size() >= 2) {
                    Type type1 = types.get(0);
                    Type type2 = types.get(1);
                    firstPkgTitle.set(type1.getTitle());
                    firstMealType.set(type1.getMeal_type());
                    secondPkgTitle.set(type2.getTitle());
                    secondMealType.set(type2.getMeal_type());
                    mealType.set(type1.getMeal_type());
                }
            } else {
                packageVisibility.set(View.GONE);
            }
        }
    }

    /**
     * One callback shared by name, ID number, phone and frontUploaded, so any change to them
     * recomputes the submit state.
     */
    android.databinding.Observable.OnPropertyChangedCallback fieldObserver = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            LogUtils.log("onPropertyChanged");
            refreshSubmitState();
        }
    };

    /**
     * Submit is enabled only when all four photo flags are true and all three text fields are
     * non-empty. For example, name "A", ID number "" and phone "1" with every flag true gives
     * false. Each error hint follows its own field's emptiness, in manual mode only.
     */
    public void refreshSubmitState() {
        boolean nameNotEmpty = StringUtils.isNotEmpty(userName.get());
        boolean idcardNotEmpty = StringUtils.isNotEmpty(userIdcard.get());
        boolean phoneNotEmpty = StringUtils.isNotEmpty(userPhone.get());
        if (!isAutoMode) {
            nameErrorVisibility.set(nameNotEmpty ? View.VISIBLE : View.GONE);
            idcardErrorVisibility.set(idcardNotEmpty ? View.VISIBLE : View.GONE);
            phoneErrorVisibility.set(phoneNotEmpty ? View.VISIBLE : View.GONE);
        }
        boolean enabled = frontUploaded.get()
                && frontDone.get()
                && backDone.get()
                && handDone.get()
                && nameNotEmpty
                && idcardNotEmpty
                && phoneNotEmpty;
        submitEnabled.set(enabled);
    }

    /**
     * Bound click that runs submit, which validates the form and opens the confirmation dialog.
     */
    public ConditionalActionImpl<View> frontPhotoClick = new ConditionalActionImpl<>(view -> submit(view));
    public ConditionalActionImpl<View> autoModeClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            autoModeChecked.set(true);
            manualModeChecked.set(false);
            mealType.set(firstMealType.get());
        }
    });
    public ConditionalActionImpl<View> manualModeClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            autoModeChecked.set(false);
            manualModeChecked.set(true);
            mealType.set(secondMealType.get());
        }
    });

    /**
     * Clearing a field fires fieldObserver, which turns submitEnabled off.
     */
    public ConditionalActionImpl<View> clearNameClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            userName.set("");
        }
    });

    public ConditionalActionImpl<View> clearIdcardClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            userIdcard.set("");
        }
    });

    public ConditionalActionImpl<View> clearPhoneClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            userPhone.set("");
        }
    });


    /**
     * Starts the permission chain with type 1, which ends by opening the ID-card camera with mType
     * 1.
     */
    public ConditionalActionImpl<View> firstMealClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            requestStoragePermission(1);
        }
    });

    /**
     * Starts the permission chain with type 2, which ends by opening the ID-card camera with mType
     * 2.
     */
    public ConditionalActionImpl<View> secondMealClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            requestStoragePermission(2);
        }
    });



    private int dialogDuration;


    /**
     * Bottom dialog with two options. Take photo runs the type-3 permission chain and choose
     * picture opens the gallery; any click dismisses the dialog.
     */
    public ConditionalActionImpl<View> pickImageClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            View pickImg = View.inflate(activity, R.layout.dialog_layout_selectimg, null);
            DialogUtils.createBottomDialog(activity, pickImg, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View v) {
                    if (v.getId() == R.id.tv_tack_photo) {
                        requestStoragePermission(3);
                    } else if (v.getId() == R.id.tv_choose_picture) {
                        openGallery();
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    });

    /**
     * Resets the front slot: hides its hint, shows the slot and clears frontDone.
     * refreshSubmitState is called directly because frontDone is not observed.
     */
    public ConditionalActionImpl<View> frontDoneClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            frontPhotoHintVisibility.set(View.GONE);
            frontPhotoVisibility.set(View.VISIBLE);
            frontDone.set(false);
            refreshSubmitState();
            activity.showFrontIdcardPlaceholder();
        }
    });
    /**
     * Same reset as the front slot, applied to the back slot and backDone.
     */
    public ConditionalActionImpl<View> backDoneClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            backPhotoHintVisibility.set(View.GONE);
            backPhotoVisibility.set(View.VISIBLE);
            backDone.set(false);
            refreshSubmitState();
            activity.showBackIdcardPlaceholder();
        }
    });
    /**
     * Same reset as the front slot, applied to the hand slot and handDone, restoring the bare
     * ID-card placeholder.
     */
    public ConditionalActionImpl<View> handDoneClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            handPhotoHintVisibility.set(View.GONE);
            handPhotoVisibility.set(View.VISIBLE);
            handDone.set(false);
            refreshSubmitState();
            activity.showBareIdcardPlaceholder();
        }
    });

    private void openGallery() {
        ImagePickHelper.pickImage(activity, dialogDuration);
    }

    /**
     * One RxPermissions instance serves both steps: storage is requested first, and the camera is
     * requested only after storage is granted.
     */
    private void requestStoragePermission(int type) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> onStoragePermission(rxPermissions, type, permission));
    }

    /**
     * On permanent denial, the first occurrence only stores a preference flag and later ones show
     * the settings dialog. That dialog gets the dialogDuration delay for type 3, which comes from
     * the bottom dialog, and 0 for the other types.
     */
    private void onStoragePermission(RxPermissions rxPermissions, int type, Permission permission) {
        // b: granted; c: denied but may still be asked again
        if (permission.granted) {
            LogUtils.log("-->接受了存储权限");
            requestCamera(rxPermissions, type);
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.log("-->拒绝了存储权限");
        } else {
            LogUtils.log("-->永久拒绝了存储权限");
            boolean isProhibited = AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false);
            if (!isProhibited) {
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
            } else {
                if (activity != null) {
                    if (type == 3) {
                        activity.showPermissionDialog(activity, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务", dialogDuration);
                    } else {
                        activity.showPermissionDialog(activity, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务", 0);
                    }
                }
            }
        }
    }

    private void requestCamera(RxPermissions rxPermissions, int type) {
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> onCameraPermission(type, permission));
    }

    /**
     * Same three outcomes as storage, but tracked under a separate preference key for the camera.
     */
    private void onCameraPermission(int type, Permission permission) {
        if (permission.granted) {
            LogUtils.log("-->接受了拍照权限");
            if (type == 1) {
                com.qualador.airent.business.common.IDCardCameraActivity.getRouter().build(RoutePaths.ID_CARD_CAMERA).withInt("mType", 1).navigation();
            } else if (type == 2) {
                com.qualador.airent.business.common.IDCardCameraActivity.getRouter().build(RoutePaths.ID_CARD_CAMERA).withInt("mType", 2).navigation();
            } else if (type == 3) {
                // Writes to the same bare ID-card path that uploadPhotos zips as the third file.
                String idCardBarePath = DeviceUtils.getIdCardBarePath();
                ImagePickHelper.takePhoto(activity, false, idCardBarePath);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.log("-->拒绝了拍照权限");
        } else {
            LogUtils.log("-->永久拒绝了拍照权限");
            boolean isProhibited = AppApplication.getAppPreferences().getBoolean("is_prohibit_camera_permission", false);
            if (!isProhibited) {
                AppApplication.getAppPreferences().put("is_prohibit_camera_permission", true);
            } else {
                if (activity != null) {
                    if (type == 3) {
                        activity.showPermissionDialog(activity, "拍照权限未开启", "请允许我们开启拍照权限，为您提供更好的服务", dialogDuration);
                    } else {
                        activity.showPermissionDialog(activity, "拍照权限未开启", "请允许我们开启拍照权限，为您提供更好的服务", 0);
                    }
                }
            }
        }
    }
}
