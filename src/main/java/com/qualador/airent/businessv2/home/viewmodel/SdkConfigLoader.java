/*
 * Reads encrypted live-streaming SDK settings from version info, decrypts them with key material
 * from a bundled asset, and stores them in TCGlobalConfig's static fields. Decryption runs only
 * while at least one of app id, license URL or license key is still unset, so once all three are
 * filled, later calls do nothing. Any exception from reading the asset or from decrypting is
 * caught and printed. Fields assigned before the failure keep their new values.
 */
package com.qualador.airent.businessv2.home.viewmodel;

import android.content.Context;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.commonlib.utils.RsaUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.lorrotix.sellflow.xiaozhibo.TCGlobalConfig;

import java.io.InputStream;

public class SdkConfigLoader extends ActivityViewModel {

    public void loadSdkConfig(Context context, VersionInfoV3 version) {
        if (version != null) {
            try {
                String appId = version.getSkd_app_id();
                String licenseUrl = version.getSkd_license_url();
                String licenseSecret = version.getSkd_license_secret();
                // -1 and an empty string mark a value as not yet configured. If any one is
                // missing, every provided value is decrypted again.
                if (TCGlobalConfig.SDKAPPID == -1 || StringUtils.isEmpty(TCGlobalConfig.LICENCE_URL)
                        || StringUtils.isEmpty(TCGlobalConfig.LICENCE_KEY)) {
                    InputStream inputStream = context.getAssets().open("live.pkcs8");
                    // The asset is read into one buffer sized by available(), and that buffer is
                    // passed as key material to each decryption.
                    int size = inputStream.available();
                    // 读取数据
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    // 关闭流
                    inputStream.close();
                    if (StringUtils.isNotEmpty(appId)) {
                        String decryptAppId = RsaUtils.decryptRsa(appId, buffer);
                        // A value is stored only when decryption gives a non-empty result.
                        // Integer.parseInt throws on non-numeric text; the catch absorbs it, and
                        // the remaining values are then skipped.
                        if (StringUtils.isNotEmpty(decryptAppId)) {
                            TCGlobalConfig.SDKAPPID = Integer.parseInt(decryptAppId);
                        }
                        LogUtils.d("appId= " + decryptAppId);
                    }
                    if (StringUtils.isNotEmpty(licenseUrl)) {
                        String decryptLicenseUrl = RsaUtils.decryptRsa(licenseUrl, buffer);
                        if (StringUtils.isNotEmpty(decryptLicenseUrl)) {
                            TCGlobalConfig.LICENCE_URL = decryptLicenseUrl;
                        }
                        LogUtils.d("licenseUrl= " + decryptLicenseUrl);
                    }
                    if (StringUtils.isNotEmpty(licenseSecret)) {
                        String decryptLicenseSecret = RsaUtils.decryptRsa(licenseSecret, buffer);
                        if (StringUtils.isNotEmpty(decryptLicenseSecret)) {
                            TCGlobalConfig.LICENCE_KEY = decryptLicenseSecret;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

}
