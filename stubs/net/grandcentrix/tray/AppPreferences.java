// Stand-in for Tray 0.12 (net.grandcentrix.tray), which Maven Central does not serve:
// the app's key-value preferences. As in Tray every value is kept as a string and the typed
// getters parse it; here they live in one private SharedPreferences file instead of a provider.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences store;

    public AppPreferences(Context context) {
        store = context.getApplicationContext().getSharedPreferences("tray_app_preferences", Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        store.edit().putString(key, value).apply();
        return true;
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return store.contains(key) ? store.getString(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public boolean remove(String key) {
        store.edit().remove(key).apply();
        return true;
    }

    public boolean clear() {
        store.edit().clear().apply();
        return true;
    }
}
