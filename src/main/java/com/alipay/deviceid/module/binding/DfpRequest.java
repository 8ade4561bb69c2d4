/*
 * Carries the hash, the algorithm id and the "key=value&..." payload of one fingerprint request,
 * and flattens them into the map that NetworkClient.buildRequest turns into JSON.
 */
package com.alipay.deviceid.module.binding;

import android.util.Log;

import com.moxie.client.dfp.android.utilities.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DfpRequest {
    private String hashCode;
    private String algId;
    private String payload;

    /**
     * Returns null for a null request. A payload pair is kept only if it splits into exactly two
     * parts with a non-empty value, so a value containing "=" is dropped. Each key is renamed
     * through the SdkConfig.FIELD_NAMES JSON table, and the raw key is used when the table lacks
     * that key or cannot be parsed.
     */
    public static Map toMap(DfpRequest dfpRequest) {
        if (dfpRequest != null) {
            Map<String, String> map = new HashMap<>();
            map.put("hashCode", dfpRequest.hashCode);
            map.put("algID", dfpRequest.algId);
            String[] pairs = dfpRequest.payload.split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                if (pair.length == 2 && pair[1] != null && !pair[1].isEmpty()) {
                    try {
                        map.put(new JSONObject(SdkConfig.FIELD_NAMES).getString(pair[0]), pair[1]);
                    } catch (Exception e) {
                        map.put(pair[0], pair[1]);
                    }
                }
            }
            Log.d("ddd", map.toString());
            return map;
        }
        return null;
    }

    public final void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public final void setAlgId(String algId) {
        this.algId = algId;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }
}
