// Stand-in for the SenseID sample UI's SilentLivenessActivity (camera page of the silent-liveness
// SDK). There is no camera and no face engine here, so no video or image is taken: it closes at once
// as cancelled and, as the page does when it ends, broadcasts action_silent_face_sdk_result with the
// request data and no file, which the app reports to the web page as a closed, unverified check.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent("action_silent_face_sdk_result");
        result.setPackage(getPackageName());
        result.putExtra("SilentlivenessData", getIntent().getStringExtra("SilentlivenessData"));
        sendBroadcast(result);
        setResult(RESULT_CANCELED);
        finish();
    }
}
