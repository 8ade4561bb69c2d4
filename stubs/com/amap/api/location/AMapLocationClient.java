// Stand-in for the AMap location SDK's AMapLocationClient (the served 11.x client needs privacy
// calls, throws from its constructor and asks AMap's servers). This one reads the device's own
// location: on the main thread it gives the listener the freshest last-known fix of the Android
// location providers the mode allows (error 12 without location permission, 13 without any fix),
// once or every interval until stopLocation or onDestroy.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            boolean again = !option.isOnceLocation() && !option.isOnceLocationLatest();
            if (!again) {
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (again && started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation locate() {
        AMapLocationQualityReport report = new AMapLocationQualityReport();
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            report.setWifiAble(wifi != null && wifi.isWifiEnabled());
        } catch (RuntimeException e) {
            report.setWifiAble(false);
        }
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission", report);
        }
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            boolean gps = fine && option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving;
            boolean network = option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (LocationManager.GPS_PROVIDER.equals(provider) ? !gps : !network) {
                    continue;
                }
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    boolean keepGps = best != null && option.isGpsFirst() && LocationManager.GPS_PROVIDER.equals(best.getProvider());
                    if (fix != null && (best == null || (!keepGps && fix.getTime() > best.getTime()))) {
                        best = fix;
                    }
                } catch (RuntimeException e) {
                    // provider absent or not allowed: try the next one
                }
            }
        }
        if (best == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location fix is available", report);
        }
        AMapLocation location = new AMapLocation(best);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        report.setGpsSatellites(location.getSatellites());
        location.setLocationQualityReport(report);
        return location;
    }

    private static AMapLocation failure(int code, String info, AMapLocationQualityReport report) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setLocationDetail(info);
        location.setLocationQualityReport(report);
        return location;
    }
}
