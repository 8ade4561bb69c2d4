/*
 * Stand-in for the Alipay SDK's authorisation (com.alipay.sdk:alipaysdk-android), a sign-in service
 * that cannot be reached here: every request is answered as one the user cancels (resultStatus
 * 6001, no auth code). Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.unpaid();
    }
}
