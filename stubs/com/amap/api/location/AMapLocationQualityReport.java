// Stand-in for the AMap location SDK's AMapLocationQualityReport: conditions of a location result.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private boolean wifiAble;
    private int gpsSatellites;

    public boolean isWifiAble() {
        return wifiAble;
    }

    public void setWifiAble(boolean wifiAble) {
        this.wifiAble = wifiAble;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public void setGpsSatellites(int gpsSatellites) {
        this.gpsSatellites = gpsSatellites;
    }
}
