/*
 * Holds collection rules parsed from a JSON array (selector id, regex and an optional activity
 * name) and offers three static readers that turn cell-tower and location data into
 * comma-separated strings. Each reader catches every exception, including a missing permission,
 * logs it and returns an empty string instead, so callers never see a failure. The readers share
 * no state, and each call queries the system services again.
 */
package com.alipay.deviceid.module.binding;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.moxie.client.dfp.android.utilities.DfpLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectRule {
    private String selectorId;
    private String regex;
    private String activityName;

    /**
     * selector_id and regex are required: getString throws JSONException when either is missing,
     * and the rule is then dropped as null. activity_name is optional and stays null when it is
     * absent.
     */
    private static CollectRule fromJson(JSONObject jsonObject) {
        try {
            CollectRule collectRule = new CollectRule();
            collectRule.setSelectorId(jsonObject.getString("selector_id"));
            collectRule.setRegex(jsonObject.getString("regex"));
            if (jsonObject.has("activity_name")) {
                collectRule.setActivityName(jsonObject.getString("activity_name"));
            }
            return collectRule;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSelectorId() {
        return this.selectorId;
    }

    public void setSelectorId(String selectorId) {
        this.selectorId = selectorId;
    }

    public String getRegex() {
        return this.regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Returns "mcc,systemId,baseStationId,networkId" on CDMA-family networks and "mcc,mnc,cid,lac"
     * on others. It returns "" for a null context, an operator code shorter than four characters,
     * a missing cell location or any exception.
     */
    static String getBaseStationInfo(Context context) {

        if (context == null) {
            return "";

        }

        String regex;
        try {
            TelephonyManager tel = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String networkOperator = tel.getNetworkOperator();

            int networkType = tel.getNetworkType();

            // These four types report a CdmaCellLocation. Every other type is read as a
            // GsmCellLocation, and a failed cast ends in the catch below.
            if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                // The operator code is the three-digit MCC followed by the MNC, so at least four
                // characters are needed before splitting.
                if (networkOperator.length() >= 4) {
                    int mcc = Integer.parseInt(networkOperator.substring(0, 3));

                    CdmaCellLocation location1 = (CdmaCellLocation) tel
                            .getCellLocation();
                    if (location1 != null) {
                        regex = mcc + "," + location1.getSystemId() + ","
                                + location1.getBaseStationId() + ","
                                + location1.getNetworkId();
                    } else {
                        regex = "";
                    }
                } else {
                    regex = "";
                }
            } else if (networkOperator.length() >= 4) {
                int mcc = Integer.parseInt(networkOperator.substring(0, 3));
                // parseInt drops leading zeros: operator "31026" gives mcc 310 and mnc 26, and
                // "31001" gives mnc 1.
                int mnc = Integer.parseInt(networkOperator.substring(3));
                GsmCellLocation location2 = (GsmCellLocation) tel
                        .getCellLocation();


                if (location2 != null) {
                    regex = mcc + "," + mnc + "," + location2.getCid() + ","
                            + location2.getLac();
                } else {
                    regex = "";
                }
            } else {
                regex = "";
            }

        } catch (Exception e) {
            DfpLog.debug("Need Location Permission (Basestation)");
            regex = "";

        }

        return regex;

    }

    /**
     * Entries missing a required key are skipped. An element that is not a JSON object makes the
     * whole call return null, so callers must handle both a shorter list and null.
     */
    public static List<CollectRule> parseList(JSONArray jsonArray) {
        List<CollectRule> collectRuleList = new ArrayList<>();
        int jsonLength = jsonArray.length();
        for (int index = 0; index < jsonLength; ++index) {
            try {
                CollectRule collectRule = CollectRule.fromJson(jsonArray.getJSONObject(index));
                if (collectRule != null) {
                    collectRuleList.add(collectRule);
                }
            } catch (JSONException e) {
                return null;
            }
        }
        return collectRuleList;
    }

    /**
     * Joins "lac,cid,rssi" for every neighboring cell, so two cells give "1,2,-60,3,4,-70". A null
     * or empty list returns "".
     */
    static String getNeighboringCellInfo2(Context context) {

        String regex;

        if (context == null) {
            return "";
        }

        try {

            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            List<NeighboringCellInfo> infoList = tel.getNeighboringCellInfo();

            regex = "";
            if (infoList == null || infoList.size() <= 0) {
                return "";
            }

            for (NeighboringCellInfo info : infoList) {
                regex += info.getLac() + ","
                        + info.getCid() + "," + info.getRssi() + ",";
            }

            // Each cell appends a trailing comma, and the list is non-empty here, so there is
            // always a last character to drop.
            regex = regex.substring(0, regex.length() - 1);

        } catch (Exception e) {
            DfpLog.debug("Need Location Permission (NBasestation)");
            regex = "";

        }

        return regex;

    }

    /**
     * Returns "[latitude,longitude]" from the network provider's last known fix. It returns ""
     * without coarse location permission or on any exception.
     */
    static String getCoordinates(Context context) {

        String regex;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                double longitude = 0;
                double latitude = 0;

                LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // With permission but no last known fix the zeros stay, giving "[0.0,0.0]" rather
                // than "".
                if (location != null) {
                    latitude = location.getLatitude(); // 纬度
                    longitude = location.getLongitude(); // 经度
                }

                regex = "[" + latitude + "," + longitude + "]";
            } else {
                regex = "";
            }
        } catch (Exception e) {

            DfpLog.debug("Coordinate Collect Error");
            regex = "";

        }

        return regex;

    }

}
