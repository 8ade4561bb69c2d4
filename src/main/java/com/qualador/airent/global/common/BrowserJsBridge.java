/*
 * Gives the page loaded in a BrowserActivity's WebView access to native features through
 * @JavascriptInterface methods: sharing, contact and image picking, photos, location, face checks,
 * device identifiers, analytics events, native routing and closing the screen. These methods run
 * on a WebView background thread, so most of them post to the activity's UI thread, request
 * runtime permissions with RxPermissions, and act only after the result arrives. Results return
 * through BrowserActivity callbacks such as onLocationResult, sendBlackbox and sendSessionId,
 * through global action-string broadcasts, or, for the Tx face check, through
 * LocalBroadcastManager. Shared state is limited to the one AMap location client, which is
 * replaced on each request and stopped after its first callback, and a flag that collects refusals
 * across the three Tx permission requests. Permanent refusals are remembered in app preferences,
 * so that a settings or permission dialog appears only on a later permanent refusal.
 */
package com.qualador.airent.global.common;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.common.PiwikInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.ImagePickHelper;
import com.qualador.commonlib.utils.DeviceInfoUploader;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.priderex.caesar.sdk.PriderexDidCallback;
import com.priderex.caesar.sdk.PriderexDidMessage;
import com.priderex.caesar.sdk.PriderexDidSdk;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.io.File;
import java.util.UUID;

public class BrowserJsBridge {

    /**
     * Host screen, used for UI-thread posting, permission requests, broadcasts and result
     * callbacks.
     */
    private BrowserActivity activity;
    /**
     * Used only by the getXHJDeviceInfo branch of JSCallNative, which hands the page's WebView to
     * DeviceInfoUploader.
     */
    private final WebView webView;

    public BrowserJsBridge(BrowserActivity activity,WebView mWebview){
        this.activity = activity;
        webView = mWebview;
    }


    @JavascriptInterface
    public void startShare(String json){
        // Passes the page's share JSON unchanged to H5BridgeHelper.openShare; parsing happens
        // there.
        H5BridgeHelper.openShare(activity,json);
    }

    @JavascriptInterface
    public void getContacts() {
    }

    @JavascriptInterface
    public void chooseContact() {
        if (null != activity) {
            // Bridge calls arrive on a WebView background thread, so the permission request is
            // posted to the UI thread; with no activity the call is dropped.
            activity.runOnUiThread(this::requestContactsPermission);
        }
    }

    /**
     * 请求读取通讯录权限
     */
    private void requestContactsPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        // requestEach emits one Permission per requested name, here exactly one for READ_CONTACTS.
        rxPermissions.requestEach(Manifest.permission.READ_CONTACTS)
                .subscribe(this::handleContactsPermission);
    }

    /**
     * 处理通讯录权限请求结果
     */
    private void handleContactsPermission(Permission permission) {
        // There are three outcomes: a grant opens the system picker, a refusal that can be asked
        // again only logs, and a permanent refusal escalates across calls.
        if (permission.granted) {
            LogUtils.info("-->接受了联系人权限");
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/phone_v2"); //这2句是启动联系人界面
                // The picked contact comes back to the activity's onActivityResult under request
                // code 201.
                activity.startActivityForResult(intent, 201);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.info("-->拒绝了联系人权限");
        } else {
            LogUtils.info("-->永久拒绝了联系人权限");
            // The first permanent refusal only stores the flag; any later permanent refusal finds
            // it set and shows the settings dialog, so the dialog never appears on the first
            // refusal.
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_contacts_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_contacts_permission", true);
            } else {
                if (null != activity) {
                    activity.showOpenSettingsDialog(activity, "通讯录权限未开启", "请允许我们开启通讯录权限，为您提供更好的服务");
                }
            }
        }
    }

    @JavascriptInterface
    public void chooseLocation() {
        if (null != activity) {
            activity.runOnUiThread(this::requestLocationPermission);
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        // Unlike the contact and storage requests, this stream has an error consumer, so a failure
        // in the permission request is logged.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::handleLocationPermission,BrowserJsBridge::logThrowable);
    }

    /**
     * 处理定位权限请求结果
     */
    private void handleLocationPermission(Permission permission) {
        // Only a grant starts the AMap client; both refusal branches answer the page at once with
        // empty coordinates and permission "0", so a refused request is still answered.
        if (permission.granted) {
            LogUtils.info("-->接受了定位权限");
            //定位
            startLocation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.info("-->拒绝了定位权限");
            sendLocationResult("","",false);
        } else {
            LogUtils.info("-->永久拒绝了定位权限");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_location_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_location_permission", true);
            } else {
                if (null != activity) {
                    activity.showOpenSettingsDialog(activity, "定位服务未开启", "请允许我们开启定位，为您提供更好的服务");
                }
            }
            // This is sent on every permanent refusal, after the flag or dialog step.
            sendLocationResult("","",false);
        }
    }

    private static void logThrowable(Throwable throwable) {
        LogUtils.info(throwable.getLocalizedMessage());
    }

    /**
     * js回调
     */
    private void sendLocationResult(String latitude,String longitude,boolean isPermission){
        // Builds the JSON string passed to onLocationResult. Coordinates travel as strings and the
        // boolean becomes "1" or "0"; for example, ("30.5","114.3",true) gives latitude "30.5",
        // longitude "114.3" and permission "1".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        jsonObject.put("permission", isPermission?"1":"0");
        if(null != activity){
            activity.onLocationResult(jsonObject.toJSONString());
        }
    }

    @JavascriptInterface
    public void takePhoto() {
        if (null != activity) {
            // Posted to the UI thread for the same reason as the other permission requests.
            activity.runOnUiThread(this::requestWriteStoragePermission);
        }
    }

    /**
     * 申请sd卡拍照权限
     */
    private void requestWriteStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        // Write access to storage is the only permission requested before the camera is opened.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::handleStoragePermission);
    }

    /**
     * 获取sd卡拍照权限回调
     */
    private void handleStoragePermission(Permission permission) {
        if (permission.granted) {
            //获取拍照文件地址
            String cameraFilePath = DeviceUtils.getH5Dir();
            File cameraFile = new File(cameraFilePath);
            // Creates the H5 directory and any missing parents on first use.
            if (!cameraFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                cameraFile.mkdirs();
            }
            // Each photo gets a fresh random UUID name, so earlier shots are not overwritten; a
            // directory D yields D/<uuid>.jpg.
            cameraFilePath = cameraFilePath + File.separator + UUID.randomUUID() + ".jpg";
            ImagePickHelper.takePhoto(this.activity, true, cameraFilePath);
        } else if (permission.shouldShowRequestPermissionRationale) {

        } else {

        }
    }

    @JavascriptInterface
    public void choosePicture() {
        if (null != activity) {
          // Unlike the other pickers, no permission is requested here; the activity and 0 go
          // straight to ImagePickHelper.pickImage.
          ImagePickHelper.pickImage(activity, 0);
        }
    }

    /**
     * 定位监听器
     */
    AMapLocationListener locationListener = this::onLocationReceived;

    /**
     * Holds the one client that may be running; startLocation destroys any previous one, and
     * onLocationReceived stops it after the first callback.
     */
    private AMapLocationClient locationClient = null;

    /**
     * 开始定位
     */
    private void startLocation() {
        // Destroying the old client before replacing it keeps repeated chooseLocation calls from
        // leaving several clients posting results to the page.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        // Uses the application's context, not the activity.
        locationClient = new AMapLocationClient(AppApplication.get().getApplication());
        //设置定位参数
        AMapLocationClientOption mLocationOption = createLocationOption();
        locationClient.setLocationOption(mLocationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * 创建定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // Requests continuous high-accuracy updates every 2000 ms with a 30000 ms network timeout
        // and address lookup; the interval only spaces updates until onLocationReceived stops the
        // client after the first one.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        mLocationOption.setGpsFirst(false);
        //设置网络请求超时时间，单位毫秒
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // The protocol call that follows is static, so it applies to every AMap client in the
        // process, not just to this option object.
        mLocationOption.setOnceLocationLatest(false);
        //设置定位协议类型为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用设备传感器
        mLocationOption.setSensorEnable(false);
        //设置是否允许扫描WIFI
        mLocationOption.setWifiScan(true);
        //开启缓存机制
        mLocationOption.setLocationCacheEnable(true);
        return mLocationOption;
    }

    /**
     * 定位结果回调
     */
    private void onLocationReceived(AMapLocation aMapLocation) {
        LogUtils.debug("onLocationChanged");
        // Logged before the null check; logLocationDetails checks for null itself.
        logLocationDetails(aMapLocation);
        if(null != aMapLocation){
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            // Error code 0 means a fix. For example, code 0 with latitude 30.5 sends "30.5", the
            // longitude likewise and permission "1"; any other code sends empty strings and "0",
            // even though permission was granted.
            boolean located = aMapLocation.getErrorCode() == 0;
            sendLocationResult(located ? ""+latitude : "", located ? ""+longitude : "", located);
            //获取定位结果后停止定位服务
            if(null != locationClient){
                // Stopped but not destroyed, so the client stays in locationClient until the next
                // startLocation destroys it.
                locationClient.stopLocation();
            }
        }
    }

    /**
     * 跳转到原生页面
     */
    @JavascriptInterface
    public void toNativePage(String url){
        LogUtils.info("url= " + url);
        // Null or empty URLs are ignored; otherwise the string is parsed as a Uri, and routing is
        // left to AppUtils.openDeepLink.
        if(StringUtils.isNotEmpty(url)){
            if(null != activity){
                Uri uri = Uri.parse(url);
                AppUtils.openDeepLink(activity, uri);
            }
        }
    }


    /**
     * 发票申请结果 如果申请成功结束当前Activity
     */
    @JavascriptInterface
    public void InvoiceApplyResult(String result){
        // Only the exact, case-sensitive string "success" closes the screen; any other non-empty
        // value shows a failure toast, and a null or empty one does nothing.
        if(StringUtils.isNotEmpty(result)){
            if(TextUtils.equals("success",result)){
                if(null != activity){
                    activity.finish();
                }
            }else {
                if(null != activity){
                    // The toast is posted to the UI thread because bridge calls come in on a
                    // background thread.
                    activity.runOnUiThread(BrowserJsBridge::showApplyFailedToast);
                }
            }
        }
    }

    private static void showApplyFailedToast() {
        ToastUtils.showMessage("申请失败了");
    }

    /**
     * 关闭webView 页面
     */
    @JavascriptInterface
    public void finishWebViewPage() {
        if (null != activity) {
            activity.finish();
        }
    }


    /**
     * H5广播给原生进行Piwik埋点处理
     */
    @JavascriptInterface
    public void sendWebPiwikEvent(String data){

        // Gson parses the data into PiwikInfo. Malformed JSON makes fromJson throw, and nothing
        // here catches it; a JSON null yields null, which is ignored.
        if(!TextUtils.isEmpty(data)){
            LogUtils.debug(data.toString());
            Gson gson = new Gson();
            PiwikInfo piwikInfo = gson.fromJson(data,PiwikInfo.class);
            if(null != piwikInfo){
                if(null != activity){
                    // This is a global broadcast carrying category, action, name and value from
                    // the parsed event.
                    Intent intent = new Intent("action_h5_piwik_event");
                    intent.putExtra("category", piwikInfo.getCategory());
                    intent.putExtra("action", piwikInfo.getAction());
                    intent.putExtra("name", piwikInfo.getName());
                    intent.putExtra("value", piwikInfo.getValue());
                    activity.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * 获取同盾设备指纹信息
     */
    @JavascriptInterface
    public void getBlackbox() {
        // The try covers only the posting to the UI thread; if that throws and an activity exists,
        // the page gets an empty blackbox at once.
        try {
            if (activity != null) {
                activity.runOnUiThread(this::requestBlackboxPermissions);
            }
        } catch (Exception ex) {
            if (activity != null) {
                activity.sendBlackbox("");
            }
            ex.printStackTrace();
        }

    }

    private void requestBlackboxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        // Unlike requestEach, request emits a single Boolean that is true only when all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::handleBlackboxPermission);
    }

    private void handleBlackboxPermission(Boolean granted) {
        // When all are granted, a broadcast asks for the value, and this method does not call
        // sendBlackbox on that path; any refusal sends an empty blackbox through the activity at
        // once.
        if (granted) {
            activity.sendBroadcast(new Intent("action_get_tongdun_blackbox"));
            LogUtils.debug("接受了同盾必要权限");
        } else {
            activity.sendBlackbox("");
            LogUtils.debug("至少拒绝了一个同盾必要权限");
        }
    }

    /**
     * 获取通付盾设备唯一标识sessionId
     */
    @JavascriptInterface
    public void getSessionId() {

        // Follows the same pattern as getBlackbox, but with five permissions, and it produces a
        // session ID through the Priderex device-ID SDK.
        LogUtils.info("getSessionId");
        try {
            if (activity != null) {
                activity.runOnUiThread(this::requestDeviceIdPermissions);
            }
        } catch (Exception ex) {
            activity.sendSessionId("");
            ex.printStackTrace();
        }
    }


    private void requestDeviceIdPermissions() {
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        // This also emits one Boolean, which is true only if all five permissions are granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(this::handleDeviceIdPermission);
    }

    private void handleDeviceIdPermission(Boolean granted) {
        if (granted) {
            // The session ID is the current time in milliseconds, then "_android_", then the
            // tracked user ID; a time of 123 and user ID 42 give "123_android_42". It is built
            // before the SDK call, so both callbacks report the same value.
            String sessionId = System.currentTimeMillis() + "_android_" + UserPrefs.getTrackUserId();
            // Success and failure both send the same sessionId to the page and differ only in what
            // they log, so the page cannot tell the outcomes apart from this value.
            PriderexDidSdk.getInstance().generateDeviceId(sessionId, new PriderexDidCallback() {
                @Override
                public void actionSucceed(PriderexDidMessage message) {
                    activity.sendSessionId(sessionId);
                    LogUtils.info("通付盾获取设备信息成功 mSessionId= " + sessionId);
                }

                @Override
                public void actionFailed(PriderexDidMessage message) {
                    activity.sendSessionId(sessionId);
                    LogUtils.info("通付盾获取设备信息失败 Status= " + message.getStatus() + " message= " + message.getMessage());
                }
            });
            LogUtils.debug("接受了通付盾权限");
        } else {
            // Any refusal sends an empty session ID at once.
            activity.sendSessionId("");
            LogUtils.debug("至少拒绝了一个通付盾必要权限");
        }
    }

    /**
     * 保存图片
     * @param imageUrl 图片
     */
    @JavascriptInterface
    public void saveImage(String imageUrl) {

        LogUtils.info("imageUrl= " + imageUrl);
        // Passes the activity and the URL as given to H5BridgeHelper.saveImage, which handles the
        // save.
        H5BridgeHelper.saveImage(activity,imageUrl);
    }

    /**
     * 设置webView标题
     */
    @JavascriptInterface
    public void sendTitle(String title){
        LogUtils.info("sendTitle" + title);
        if(null != activity){
            // Empty or null titles are ignored, so the current title stays.
            if(StringUtils.isNotEmpty(title)){
                activity.setPageTitle(title);
            }
        }
    }


    /**
     * 执行魔蝎SDK
     */

    @JavascriptInterface
    public void executeMoxieSDK(String json){
        LogUtils.info("MoxieSDK " + "task");
        if(null != activity){
            if(StringUtils.isNotEmpty(json)){
                // Copies task, token and appkey from the page's JSON into an
                // "action_execute_moxie" broadcast; a missing key gives a null extra.
                JSONObject jsonObject = JSONObject.parseObject(json);
                Intent intent = new Intent("action_execute_moxie");
                intent.putExtra("task", jsonObject.getString("task"));
                intent.putExtra("token", jsonObject.getString("token"));
                intent.putExtra("appkey", jsonObject.getString("appkey"));
                activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * 调用商汤sdk静默人脸识别
     */
    @JavascriptInterface
    public void getSilentliveness(final String SilentlivenessData  ){
        if(activity==null){return;}
        // The raw data string is carried unchanged through to SilentLivenessActivity.
        activity.runOnUiThread(() -> requestSilentLiveness(SilentlivenessData));
    }

    /**
     * 申请商汤拍照权限
     */
    private void requestSilentLiveness(final String SilentlivenessData) {
        // Makes two independent requests: storage results only log or close the screen, while the
        // camera result alone decides whether the liveness screen starts, without waiting for the
        // storage outcome.
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::handleSilentLivenessStorage);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> handleSilentLivenessCamera(SilentlivenessData,permission));
    }
    private void handleSilentLivenessStorage(Permission permission) {
        // A refusal that can be asked again closes the host screen. A permanent refusal closes it
        // the first time and sets the is_prohibit_camera_permission flag; later permanent refusals
        // show the permission dialog instead.
        if (permission.granted) {
            LogUtils.info("商汤静默人脸识别获取读写权限成功");
        } else if (permission.shouldShowRequestPermissionRationale) {
            activity.finish();
            LogUtils.info("商汤静默人脸识别获取读写权限被拒绝");
        } else {
            LogUtils.info("商汤静默人脸识别获取读写权限被永久拒绝");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_camera_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_camera_permission", true);
                activity.finish();
            } else if (null != activity) {
                activity.showPermissionDialog(activity, "读写文件权限未开启", "请允许我们读写文件，以便完成人脸识别功能。", true);
            }
        }
    }
    private void handleSilentLivenessCamera(final String SilentlivenessData,
                                                Permission permission) {
        // A grant starts SilentLivenessActivity with the page's data under the
        // "SilentlivenessData" extra. Refusals follow the same close-or-dialog pattern as storage,
        // but use the is_prohibit_read_external_storage_permission flag.
        if (permission.granted) {
            LogUtils.info("商汤静默人脸识别获取拍照权限成功");
            LogUtils.info(SilentlivenessData);
            Intent intent =new Intent(activity, SilentLivenessActivity.class);
            intent.putExtra("SilentlivenessData",SilentlivenessData);
            activity.startActivity(intent);

        } else if (permission.shouldShowRequestPermissionRationale) {
            activity.finish();
            LogUtils.info("商汤静默人脸识别获取拍照权限被拒绝");
        } else {
            LogUtils.info("商汤静默人脸识别获取拍照权限被永久拒绝");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
                activity.finish();
            } else if (null != activity) {
                activity.showPermissionDialog(activity, "拍照权限未开启", "请允许我们拍照 ，以便完成人脸识别功能。", true);
            }
        }
    }

    /**
     * 申请腾讯人脸识别
     */
    @JavascriptInterface
    public void getTxLiveness(){
        if(activity == null){ return; }
        // Posts the permission requests to the UI thread; with no activity the call returns at
        // once.
        activity.runOnUiThread(this::requestTxLivenessPermissions);
    }

    /**
     * 申请腾讯人脸识别权限
     */
    private void requestTxLivenessPermissions() {
        // Reset before the three requests, so a refusal from an earlier attempt does not block
        // success now.
        txPermissionDenied = false;
        RxPermissions rxPermissions = new RxPermissions(activity) ;
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::handleTxStoragePermission);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(this::handleTxCameraPermission);
        // The success broadcast is sent from the audio handler, so it depends on the storage and
        // camera results having already updated txPermissionDenied when the audio result arrives.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(this::handleTxRecordAudioPermission);
    }

    /**
     * True once any storage or camera result in the current attempt was not granted, and read by
     * the audio handler. Audio refusals are not recorded here, since they send false directly.
     */
    private boolean txPermissionDenied;

    private void handleTxStoragePermission(Permission permission) {
        // The OR-assignment keeps a single refusal sticky. For example, storage granted and camera
        // refused make it true; the camera handler sends false, and a later granted audio result
        // sends nothing further.
        txPermissionDenied |= !permission.granted;
        if (permission.granted) {
            LogUtils.info("腾讯人脸识别获取读写权限成功");
        } else if (permission.shouldShowRequestPermissionRationale) {
            sendTxFaceResult(false);
            LogUtils.info("腾讯人脸识别获取读写权限被拒绝");
        } else {
            LogUtils.info("腾讯人脸识别获取读写权限被永久拒绝");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_camera_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_camera_permission", true);
                // The first permanent refusal sends false; later permanent refusals show the
                // dialog and send no result.
                sendTxFaceResult(false);
            } else if (null != activity) {
                activity.showPermissionDialog(activity, "读写文件权限未开启", "请允许我们读写文件，以便完成人脸识别功能。",  true);
            }
        }
    }

    private void handleTxCameraPermission(Permission permission) {
        txPermissionDenied |= !permission.granted;
        if (permission.granted) {
            LogUtils.info("腾讯人脸识别获取拍照权限成功");
        } else if (permission.shouldShowRequestPermissionRationale) {
            sendTxFaceResult(false);
            LogUtils.info("腾讯人脸识别获取拍照权限被拒绝");
        } else {
            LogUtils.info("腾讯人脸识别获取拍照权限被永久拒绝");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
                sendTxFaceResult(false);
            } else if (null != activity) {
                activity.showPermissionDialog(activity, "拍照权限未开启", "请允许我们拍照 ，以便完成人脸识别功能。", true);
            }
        }
    }

    private void handleTxRecordAudioPermission(Permission permission) {
        if (permission.granted) {
            // True is sent only from here, when audio is granted and no storage or camera refusal
            // was seen. Each refusal branch sends false itself, so one attempt can send false more
            // than once.
            if (!txPermissionDenied) {
                sendTxFaceResult(true);
            }
            LogUtils.info("腾讯人脸识别获取录音权限成功");
        } else if (permission.shouldShowRequestPermissionRationale) {
            sendTxFaceResult(false);
            LogUtils.info("腾讯人脸识别获取录音权限被拒绝");
        } else {
            LogUtils.info("腾讯人脸识别获取录音权限被永久拒绝");
            if (!AppApplication.getAppPreferences().getBoolean("is_prohibit_record_audio_permission", false)) {
                AppApplication.getAppPreferences().put("is_prohibit_record_audio_permission", true);
                sendTxFaceResult(false);
            } else if (null != activity) {
                activity.showPermissionDialog(activity, "录音权限未开启", "请允许我们获取录音权限 ，以便完成人脸识别功能。", true);
            }
        }
    }

    /**
     * Unlike the other results, this one goes through LocalBroadcastManager, so only receivers
     * registered with it in this process get the boolean under "result".
     */
    private void sendTxFaceResult(boolean provideServiceResult) {
        Intent intent = new Intent("action_h5_tx_face_service_result");
        intent.putExtra("result", provideServiceResult);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /** H5通用调用入口，按methodType分发 */
    @JavascriptInterface
    public void JSCallNative(String json){
        LogUtils.debug(json);
        // A single entry point that dispatches on the methodType field. A missing or empty
        // methodType and any unknown value do nothing; input that is not JSON makes parseObject
        // throw, and nothing here catches it.
        if (StringUtils.isNotEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject != null ) {
                String methodType = jsonObject.getString("methodType");

                if (StringUtils.isNotEmpty(methodType)) {

                    switch (methodType){
                        case "antRealPersonCertify":

                            // The whole original JSON string is forwarded, not the parsed object.
                            sendFaceVerifyBroadcast(json);
                            break;
                        case "getDeviceInfo":
                            String tradeNo =jsonObject.getString("trade_no");
                            // Only trade_no is read; the upload is left to DeviceInfoUploader's
                            // shared instance.
                            DeviceInfoUploader.instance.uploadDeviceInfo(tradeNo);
                            break;

                        case "getXHJDeviceInfo":
                            String xhjTradeNo =jsonObject.getString("trade_no");
                            // Reads the same key, but also hands the page's WebView to the
                            // uploader.
                            DeviceInfoUploader.instance.uploadDeviceInfoToWebView(xhjTradeNo,webView);
                            break;
                        case "wXLaunchMiniProgram":
                            launchMiniProgram(json);
                            break;
                        case "getCashierView":

                            openCashier(jsonObject);
                            break;

                        case "goOnLineService":

                            // A global broadcast with no extras.
                            Intent intent= new Intent();
                            intent.setAction("action_h5_open_only_service");
                            activity.sendBroadcast(intent);
                            break;

                        case "goBack":
                            // onBackPressed is posted to the UI thread because this method runs on
                            // the bridge thread.
                            activity.runOnUiThread(this::goBack);
                        default:
                            break;
                    }
                }
            }
        }

    }

    private void goBack() {
        activity.onBackPressed();
    }


    /**
     * 打开收银台
     */
    private void openCashier(JSONObject jsonObject) {
        // Navigates through ARouter to "/PAY/aPayPageActivity" with the fixed extras paySource and
        // finish="true" plus cashNo; an empty or missing cash_no does nothing.
        String cashNo = jsonObject.getString("cash_no");
        if (StringUtils.isNotEmpty(cashNo)){
            ArouterUtils.INSTANCE.getRouter()
                    .build("/PAY/aPayPageActivity")
                    .withString("paySource", "eb_pay_source_h5")
                    .withString("finish", "true")
                    .withString("cashNo", cashNo)
                    .navigation();
        }
    }

    private void sendFaceVerifyBroadcast(String senData) {
        // Sends a global broadcast with the raw JSON under "json"; empty input is skipped.
        if (StringUtils.isNotEmpty(senData)){
            Intent intent = new Intent();
            intent.setAction("action_do_zim_facade_verify");
            intent.putExtra("json",senData);
            activity.sendBroadcast(intent);
        }
    }


    /**
     * 广播通知拉起微信小程序
     */

    private void launchMiniProgram(String json) {
        // Forwards the page's raw JSON in a global broadcast for launching the mini program; empty
        // input is skipped.
        if (StringUtils.isNotEmpty(json)){

            Intent intent=new Intent();
            intent.setAction("action_h5_wx_launch_mini_program");
            intent.putExtra("json",json);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * 记录定位详情
     */
    private void logLocationDetails(AMapLocation location) {
        // Builds one multi-line report for the log. A fix (error code 0) lists location and
        // address fields, while a failure lists the code, info and detail; the quality report
        // section is added in both cases, and null input logs nothing.
        if (null != location) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                sb.append("定位成功").append("\n");
                sb.append("定位类型: " + location.getLocationType()).append("\n");//获取当前定位结果来源
                sb.append("经    度    : " + location.getLongitude()).append("\n");//获取经度
                sb.append("纬    度    : " + location.getLatitude()).append("\n");//获取纬度
                sb.append("精    度    : " + location.getAccuracy() + "米").append("\n");//获取精度信息
                sb.append("提供者    : " + location.getProvider()).append("\n");
                sb.append("速    度    : " + location.getSpeed() + "米/秒").append("\n");
                sb.append("角    度    : " + location.getBearing()).append("\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + location.getSatellites()).append("\n");
                sb.append("国    家    : " + location.getCountry()).append("\n");//国家信息
                sb.append("省            : " + location.getProvince()).append("\n");//省信息
                sb.append("市            : " + location.getCity()).append("\n");//城市信息
                sb.append("城市编码 : " + location.getCityCode()).append("\n");//城市编码
                sb.append("区            : " + location.getDistrict()).append("\n");//城区信息
                sb.append("区域 码   : " + location.getAdCode()).append("\n");//地区编码

                sb.append("地    址    : " + location.getAddress()).append("\n");//地址信息

                //获取当前的POI名称。
                sb.append("兴趣点    : " + location.getPoiName()).append("\n");

                // 获取门牌号
                sb.append("门牌号    : " + location.getStreetNum()).append("\n");

                //获取当前所处街道名称。
                sb.append("获取街道名称    : " + location.getStreet()).append("\n");

                //获取当前所处的AOI名字。
                sb.append("AoiName    : " + location.getAoiName()).append("\n");

                //获取当前室内定位的楼层信息。
                sb.append("楼层信息    : " + location.getFloor()).append("\n");

            } else {
                //定位失败
                sb.append("定位失败").append("\n");
                sb.append("错误码:" + location.getErrorCode()).append("\n");
                sb.append("错误信息:" + location.getErrorInfo()).append("\n");
                sb.append("错误描述:" + location.getLocationDetail()).append("\n");
            }
            sb.append("***定位质量报告***").append("\n");
            sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
            sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");

            sb.append("****************").append("\n");

            LogUtils.info(sb.toString());
        }
    }

}
