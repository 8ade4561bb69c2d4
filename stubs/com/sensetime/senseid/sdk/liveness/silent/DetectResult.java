// Stand-in for the SenseID silent-liveness SDK's DetectResult: what local detection produced (the
// packed data, the selected frames and face boxes, whether it passed) and the JSON bodies of the two
// liveness requests built from it.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetectResult extends AbstractContentType {
    public byte[] protobuf;
    public List<byte[]> images = new ArrayList<>();
    public List<Rect> faceRects = new ArrayList<>();
    public boolean passed;

    /** passType: 1 passed, 2 timed out, 3 failed. */
    public JSONObject generateContentJson(Context context, long duration, int passType, String sdkVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration);
            json.put("pass_type", passType);
            json.put("sdk_version", sdkVersion);
            json.put("image_count", images.size());
            json.put("device", Build.MODEL);
            json.put("os", "Android " + Build.VERSION.RELEASE);
            json.put("package", context != null ? context.getPackageName() : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public JSONObject generateAntihackJson(String livenessId, boolean returnImage) {
        JSONObject json = new JSONObject();
        try {
            json.put("liveness_id", livenessId);
            json.put("return_image", returnImage);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
