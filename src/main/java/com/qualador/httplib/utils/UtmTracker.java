/*
 * Keeps the UTM medium and campaign values in a Tray AppPreferences store, shared through a
 * holder-class singleton whose constructor fills the static store from the app context. Values
 * come from a URL's query parameters or from direct setters, and empty values are ignored. The
 * getters fall back to the default source when no value is stored or the store is absent.
 */
package com.qualador.httplib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.qualador.httplib.AppContextHolder;

public class UtmTracker {

    /**
     * The field is static but is assigned only in the private constructor, which runs when
     * getInstance first loads SingletonHolder.
     */
    private static net.grandcentrix.tray.AppPreferences store;

    private static String defaultSource = "xhj_andriod_app";

    private UtmTracker() {
        store = new net.grandcentrix.tray.AppPreferences(AppContextHolder.getAppContext());
    }

    public static UtmTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void parseUtm(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            if (uri != null) {
                String utm_medium = uri.getQueryParameter("utm_medium");
                this.setUtmMedium(utm_medium);

                String utm_campaign = uri.getQueryParameter("utm_campaign");
                this.setUtmCampaign(utm_campaign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUtm(String utmMedium, String utmCampaign) {
        setUtmMedium(utmMedium);
        setUtmCampaign(utmCampaign);
    }

    public void setUtmMedium(String utmMedium) {
        if (!TextUtils.isEmpty(utmMedium) && store != null) {
            store.put("utm_medium", utmMedium);
        }
    }

    public String getUtmMedium() {
        if (store != null) {
            return store.getString("utm_medium", defaultSource);
        } else {
            return defaultSource;
        }
    }

    public void setUtmCampaign(String utmCampaign) {
        if ((!TextUtils.isEmpty(utmCampaign)) && (store != null)) {
            store.put("utm_campaign", utmCampaign);
        }
    }

    public String getUtmCampaign() {
        if (store != null) {
            return store.getString("utm_campaign", defaultSource);
        } else {
            return defaultSource;
        }
    }

    /**
     * Stores the default source explicitly rather than removing the keys, so the getters return it
     * either way.
     */
    public void resetUtm() {
        setUtmMedium(defaultSource);
        setUtmCampaign(defaultSource);
    }

    public String getDefaultSource() {
        return defaultSource;
    }

    private static class SingletonHolder {
        private static final UtmTracker INSTANCE = new UtmTracker();
    }
}
