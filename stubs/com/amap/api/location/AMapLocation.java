// Stand-in for the AMap location SDK's AMapLocation: an Android Location plus the result code and
// the quality report. No reverse geocoding is done here, so the address parts are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider has a fix. */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    public void setLocationQualityReport(AMapLocationQualityReport qualityReport) {
        this.qualityReport = qualityReport;
    }

    /** Satellites used, as a GPS fix reports them in its extras. */
    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites", 0) : 0;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getFloor() {
        return "";
    }
}
