/*
 * Static handlers that carry out requests from the in-app web page: opening the share screen,
 * saving an image, starting the Moxie SDK, uploading a liveness video, running the ZIM face check
 * and opening a WeChat mini program. None of them keeps state between calls; where a context is
 * needed and not passed in, it comes from ActivityStack or AppApplication. The asynchronous flows
 * report back by local broadcast, each with its own fixed action limited to this app's package, so
 * the page learns the outcome from whoever listens for that action rather than from a return
 * value. Image saving instead reports through BrowserActivity.saveImageCallback.
 */
package com.qualador.airent.global.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.onekeyshare.themeCustom.ShareActivity;

import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.LoadSirManager;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.FileUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.BitmapUtils;
import com.qualador.commonlib.utils.FilePathUtils;
import com.qualador.commonlib.utils.JsonUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.binding.WeChatClient;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.RestfulApi;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMFacade;
import com.alipay.mobile.security.zim.api.ZIMFacadeBuilder;
import com.alipay.mobile.security.zim.api.ZIMResponse;
import com.bumptech.glide.Glide;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class H5BridgeHelper {
    /**
     * 打开分享
     */
    public static void openShare(BrowserActivity activity, String json) {
        // Any exception from building or navigating the route is caught and only printed, so a
        // failed share does nothing visible.
        try {
            // A null or empty string does nothing; otherwise the raw text goes to the share route
            // unparsed, under the extra "shareJson".
            if (!TextUtils.isEmpty(json)) {
                LogUtils.log(json.toString());
                ShareActivity.getRouter()
                        .build(RoutePaths.SHARE)
                        .withString("shareJson", json)
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片到手机
     */
    public static void saveImage(final BrowserActivity activity, final String url) {
        // With a null activity nothing happens at all, and saveImageCallback is never called.
        if (activity != null) {
            // The permission request is started on the activity's UI thread; the download itself
            // moves to a background worker further down.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new com.tbruyelle.rxpermissions.RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(it -> {
                                // With two permissions requested, RxPermissions emits true only
                                // when both are granted; any denial reports false without
                                // downloading.
                                if (it) {
                                    // A new thread is used because Glide's get() below blocks
                                    // until the image has loaded.
                                    Scheduler.Worker worker = Schedulers.newThread().createWorker();
                                    worker.schedule(new Action0() {
                                        @Override
                                        public void call() {
                                            try {
                                                // Integer.MIN_VALUE for width and height is Glide's
                                                // value for the original size, so the picture is
                                                // saved unscaled.
                                                Bitmap bitmap = (Bitmap) Glide.with(activity).load(url).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                                if (bitmap != null) {
                                                    BitmapUtils.saveImageToGallery(activity, bitmap);
                                                    // The callback runs on this worker thread, not on
                                                    // the UI thread.
                                                    activity.saveImageCallback(true);
                                                } else {
                                                    activity.saveImageCallback(false);
                                                }
                                            } catch (Exception e) {
                                                activity.saveImageCallback(false);
                                                e.printStackTrace();
                                            }
                                            // Reached after success, null bitmap and exception
                                            // alike, so the worker is always released once the
                                            // download is done.
                                            worker.unsubscribe();
                                        }
                                    });
                                } else {
                                    activity.saveImageCallback(false);
                                }
                            });
                }
            });
        }
    }

    /**
     * 调用魔蝎authSDK
     */
    public static void startMoxieSdk(String taskType, String userId, String apiKey) {
        // The SDK is started from the main activity found in ActivityStack; if it is not in the
        // stack, nothing starts and no result is ever broadcast.
        Activity activity = ActivityStack.getInstance().findActivity(NewMainActivity.class.getCanonicalName());
        if (activity != null) {
            LoadSirManager.getInstance().release();
            MxParam mxParam = new MxParam();
            mxParam.setUserId(userId);
            mxParam.setApiKey(apiKey);
            // A null or empty taskType falls back to "chsi", the only task type whose result is
            // broadcast in callback below.
            taskType = StringUtils.isNotEmpty(taskType) ? taskType : "chsi";
            mxParam.setTaskType(taskType);
            MoxieSDK.getInstance().start(activity, mxParam, new MoxieCallBack() {
                @Override
                public void onStatusChange(MoxieContext loginContext, MoxieCallBackData moxieCallBackData) {
                    super.onStatusChange(loginContext, moxieCallBackData);
                    LogUtils.log(moxieCallBackData != null ? moxieCallBackData.toString() : "");
                }

                @Override
                public boolean callback(MoxieContext loginContext, MoxieCallBackData moxieCallBackData) {
                    // A null moxieCallBackData is only logged and skips the switch, so no
                    // broadcast is sent for it.
                    LogUtils.log(moxieCallBackData != null ? moxieCallBackData.toString() : "");
                    if (moxieCallBackData != null) {
                        int result = moxieCallBackData.getCode();
                        String taskType = moxieCallBackData.getTaskType();
                        // Codes 1 and 2 broadcast result true and close the SDK screen; -1 does
                        // nothing; every other code broadcasts false and leaves the screen open.
                        // Example: code 0 with task type "chsi" sends result false, while code 2
                        // with any other task type only logs and closes.
                        switch (result) {
                            case 1:
                            case 2:
                                if (TextUtils.equals("chsi", taskType)) {
                                    // Listeners register for "action_h5_moxie_sdk_result" and read
                                    // the boolean extra "result"; the package is set so the intent
                                    // stays inside this app.
                                    Intent intent = new Intent("action_h5_moxie_sdk_result");
                                    intent.setPackage(activity.getPackageName());
                                    intent.putExtra("result", true);
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                } else {
                                    LogUtils.log("魔蝎SDK taskType 有问题");
                                }
                                loginContext.finish();
                                break;
                            case -1:
                                break;
                            default:
                                if (TextUtils.equals("chsi", taskType)) {
                                    Intent intent = new Intent("action_h5_moxie_sdk_result");
                                    intent.setPackage(activity.getPackageName());
                                    intent.putExtra("result", false);
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                } else {
                                    LogUtils.log("魔蝎SDK taskType 有问题");
                                }
                                break;
                        }
                    }
                    // The return value is whatever the superclass callback returns.
                    return super.callback(loginContext, moxieCallBackData);
                }

                @Override
                public void onError(MoxieContext loginContext, MoxieException moxieException) {
                    super.onError(loginContext, moxieException);
                    // Errors are only logged; no broadcast follows, so a listener gets no result
                    // for this case.
                    LogUtils.log("MoxieSDK onError : " + (moxieException != null ? moxieException.toString() : ""));
                }
            });
        }
    }

    /**
     * 静默活体识别
     */
    public static void uploadSilentFace(String videoPath, String imageBase64, String paramsJson) {
        Activity activity = ActivityStack.getInstance().findActivity(NewMainActivity.class.getCanonicalName());

        // If the video file is missing, no request is made and an empty string is broadcast at
        // once.
        if (FilePathUtils.isFileExists(videoPath)) {
            File videoFile = new File(videoPath);
            // The incoming value goes through FileUtils.fileToBase64 and gets a JPEG data-URI
            // prefix, so the form field carries text of the form "data:image/jpg;base64,...".
            imageBase64 = "data:image/jpg;base64," + FileUtils.fileToBase64(imageBase64);
            // Every entry of paramsJson becomes one text form field, its value sent as toString()
            // text.
            Map<String, Object> params = JsonUtils.jsonToMap(paramsJson);
            LogUtils.log(params.toString());
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            //image_Base64
            builder.addFormDataPart("image_file", imageBase64);
            //video file
            RequestBody videoFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
            // The video is the only file part, named "liveness_file" with the file's own name; the
            // image travels as a plain text field.
            builder.addFormDataPart("liveness_file", videoFile.getName(), videoFileBody);
            //params
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue().toString());
            }
            MultipartBody body = builder.build();

            // On success the JSON reply is broadcast; on error the error is reported and an empty
            // string is broadcast, the same signal as a missing video, so an empty "jsonString"
            // marks failure on both paths.
            LeaseServiceHolder.getCertApi().uploadSenseFaceAuthFile(body)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(
                            it -> sendSilentFaceResult(activity, it),
                            e -> {
                                AppUtils.reportError(e);
                                broadcastSilentFaceResult("");
                            });
        } else {
            broadcastSilentFaceResult("");
        }
    }

    private static void sendSilentFaceResult(Activity activity, JSONObject json) {
        if (json != null) {
            broadcastSilentFaceResult(json.toJSONString());
        } else {
            // A null reply only logs and shows a toast; no broadcast is sent, so a listener
            // waiting for the liveness result receives nothing in this case.
            LogUtils.log("静默活体识别后台返回错误");
            ToastUtils.showMessage("认证失败，请稍后重试");
        }
    }

    private static void broadcastSilentFaceResult(String jsonString) {
        // The application context is used, so this works even when no activity is found; the
        // result is read from extra "jsonString" on action "action_h5_silent_face_service_result".
        Application application = AppApplication.get().getApplication();
        Intent intent = new Intent("action_h5_silent_face_service_result");
        intent.setPackage(application.getPackageName());
        intent.putExtra("jsonString", jsonString);
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    /**
     * 调用阿里 zim扫脸sdk
     */
    public static void startZimVerify(JSONObject jsonObject) {
        final Application application = AppApplication.get().getApplication();
        // A null jsonObject does nothing and sends no result broadcast.
        if (jsonObject != null) {
            // The SDK is installed before getMetaInfos is called; the meta info it returns goes to
            // the server as "meta_info".
            ZIMFacade.install(application);
            String metaInfo = ZIMFacade.getMetaInfos(application);

            String flowId = jsonObject.getString("flow_id");
            String stepCode = jsonObject.getString("step_code");

            // The request holds the fixed biz_code, the meta info, and the flow_id and step_code
            // taken from the page's JSON.
            Map<String, String> params = new HashMap<>();
            String bizCode = "CLOUD_FACE_SDK";
            params.put("biz_code", bizCode);
            params.put("meta_info", metaInfo);
            params.put("flow_id", flowId);
            params.put("step_code", stepCode);

            RestfulApi.getTertiaryClient().realPersonCertify(params)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(new RequestSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject responseJson) {
                            if (responseJson != null) {
                                String certId = responseJson.getString("outer_cert_id");
                                // A non-empty "outer_cert_id" starts the face check on the top
                                // activity; an empty one sends the server's business_code and
                                // business_msg back as code and msg.
                                if (StringUtils.isNotEmpty(certId)) {
                                    ZIMFacadeBuilder.create(ActivityStack.getInstance().top()).verify(certId,
                                            null,
                                            new ZIMCallback() {
                                                @Override
                                                public boolean response(ZIMResponse response) {
                                                    if (response != null) {
                                                        // Only code 1000 goes on to handleZimResponse to
                                                        // upload the captured image; any other code
                                                        // broadcasts the SDK's fields at once and shows its
                                                        // message if there is one.
                                                        if (1000 == response.code) {
                                                            handleZimResponse(response);
                                                        } else {
                                                            sendZimResult(fillZimResult(response, new JSONObject()));
                                                            if (response.msg != null) {
                                                                ToastUtils.showMessage(response.msg);
                                                            }
                                                        }
                                                    } else {
                                                        // A null SDK response becomes the generic "500"
                                                        // unknown error plus a toast.
                                                        sendZimResult(fillUnknownError(new JSONObject()));
                                                        ToastUtils.showMessage("芝麻扫脸出错");
                                                    }
                                                    return true;
                                                }
                                            },
                                            false);
                                } else {
                                    JSONObject result = new JSONObject();
                                    result.put("code", responseJson.getString("business_code"));
                                    result.put("msg", responseJson.getString("business_msg"));
                                    sendZimResult(result);
                                }
                            } else {
                                sendZimResult(fillUnknownError(new JSONObject()));
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            // On request failure the broadcast holds code "500" and the error's
                            // localized message; the code here is a string, while fillZimResult
                            // writes the SDK's code as a number, so listeners can receive either
                            // type.
                            JSONObject result = new JSONObject();
                            if (e != null) {
                                result.put("code", "500");
                                result.put("msg", e.getLocalizedMessage());
                            }

                            sendZimResult(result);

                            e.printStackTrace();
                        }
                    });
        }
    }

    private static void handleZimResponse(ZIMResponse response) {
        // result holds only the SDK fields and is the fallback broadcast whenever the image is
        // absent or its upload does not succeed.
        final JSONObject result = fillZimResult(response, new JSONObject());
        if (response != null) {
            byte[] bitmapBytes = response.bitmap;
            if (bitmapBytes != null) {
                // Base64.DEFAULT inserts line breaks into the encoded text; the JPEG data-URI
                // prefix is added before the upload.
                String bitmapPath = "data:image/jpg;base64," + Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                RestfulApi.getPrimaryClient().uploadFile(bitmapPath)
                        .compose(RequestTransformers.INSTANCE.responseTransformer())
                        .subscribe(new RequestSubscriber<JSONObject>() {

                            @Override
                            protected void onSuccess(JSONObject jsonObject) {
                                LogUtils.log("json= " + jsonObject);
                                if (jsonObject != null) {
                                    // The SDK fields are written into the server's reply, so the
                                    // broadcast holds the server's keys plus code, reason,
                                    // subCode, msg and bizData, with the SDK values replacing any
                                    // server keys of the same name.
                                    JSONObject resultInner = fillZimResult(response, jsonObject);
                                    sendZimResult(resultInner);
                                } else {
                                    sendZimResult(result);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                // An upload failure still reports the verification result, just
                                // without the server's reply.
                                sendZimResult(result);
                            }
                        });
            } else {
                sendZimResult(result);
            }
        } else {
            sendZimResult(result);
        }
    }

    /**
     * Copies the five SDK fields into json and returns that same object; with either argument
     * null, json comes back unchanged.
     */
    private static JSONObject fillZimResult(ZIMResponse response, JSONObject json) {
        if (response != null && json != null) {
            json.put("code", response.code);
            json.put("reason", response.reason);
            json.put("subCode", response.subCode);
            json.put("msg", response.msg);
            json.put("bizData", response.bizData);
        }
        return json;
    }

    /**
     * Writes code "500" and the unknown-error message into result and returns the same object, so
     * it can be passed straight to sendZimResult.
     */
    private static JSONObject fillUnknownError(JSONObject result) {
        result.put("code", "500");
        result.put("msg", "未知错误");
        return result;
    }

    /**
     * Every ZIM outcome ends here; a null result is dropped without a broadcast, otherwise the
     * JSON text is sent as extra "json" on action "action_do_zim_facade_verify_complete".
     */
    private static void sendZimResult(JSONObject result) {
        if (result != null) {
            Application application = AppApplication.get().getApplication();
            Intent intent = new Intent();
            intent.setAction("action_do_zim_facade_verify_complete");
            intent.setPackage(application.getPackageName());
            intent.putExtra("json", result.toJSONString());
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        }
    }

    /**
     * 微信拉起小程序
     */
    public static void launchMiniProgram(JSONObject jsonObject) {
        // A null jsonObject does nothing.
        if (jsonObject != null) {
            String userName = jsonObject.getString("userName");
            String path = jsonObject.getString("path");
            // getIntValue gives 0 when "miniprogramType" is missing, so that type is used by
            // default.
            int miniprogramType = jsonObject.getIntValue("miniprogramType");

            // Both userName and path must be non-empty, or no launch request is made.
            if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(path)) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; //拉起的小程序的username
                req.path = path;
                req.miniprogramType = miniprogramType;
                WeChatClient.INSTANCE.launchMiniProgram(req);
            }
        }
    }

}
