// Stand-in for the SenseID silent-liveness SDK's JsonparseUtil: reads one field of a JSON text,
// giving "" or 0 when the text is not JSON or has no such field.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseUtil {

    private static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String optString(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? "" : object.optString(key, "");
    }

    public static double optDouble(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? 0d : object.optDouble(key, 0d);
    }
}
