/*
 * Parsed server reply holding the fingerprint string, its exp number and an optional UDID. Both
 * constructors are private, so instances come only from fromJson.
 */
package com.alipay.deviceid.module.binding;

import com.moxie.client.dfp.android.utilities.DfpLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class DfpResult {
    private String dfp;
    private long exp;
    private String udid;

    private DfpResult(String dfp, long exp, String udid) {
        this.dfp = dfp;
        this.exp = exp;
        this.udid = udid;
    }

    private DfpResult(String dfp, long exp) {
        this.dfp = dfp;
        this.exp = exp;
    }

    /**
     * Requires "dfp" and "exp"; when either is missing the JSONException is logged and null is
     * returned. exp is read as a string and parsed as a long, so both a JSON number and a quoted
     * number work. A non-numeric exp throws NumberFormatException, which is not caught here. An
     * empty UDID is treated as absent and leaves udid null.
     */
    public static DfpResult fromJson(JSONObject jsonObject) {
        DfpResult dfpResult = null;
        try {
            String dfp = jsonObject.getString("dfp");
            String exp = jsonObject.getString("exp");
            if (jsonObject.has("UDID")) {
                String udid = jsonObject.getString("UDID");
                if (udid == null || udid.isEmpty()) {
                    dfpResult = new DfpResult(dfp, Long.parseLong(exp));
                } else {
                    dfpResult = new DfpResult(dfp, Long.parseLong(exp), udid);
                }
            } else {
                dfpResult = new DfpResult(dfp, Long.parseLong(exp));
            }
        } catch (JSONException e) {
            DfpLog.debug("JSON_TO_UD Catch JSONException");
        }
        return dfpResult;
    }

    public final String getDfp() {
        return this.dfp;
    }

    public final long getExp() {
        return this.exp;
    }

    public final String getUdid() {
        return this.udid;
    }
}
