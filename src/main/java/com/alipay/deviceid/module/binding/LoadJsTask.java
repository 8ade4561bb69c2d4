/*
 * Loads a JavaScript resource in the background and hands it to a weakly held callback.
 * doInBackground passes its arguments to loadJs, which stores name, URL and site key in fields and
 * fetches the script through JsRepository. onPostExecute later reads those same fields to choose
 * the label and the callback method, so the fields link the two phases.
 */
package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

import com.moxie.client.core.BackgroundTask;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class LoadJsTask extends BackgroundTask {
    private String name = "";
    private Map extras;

    private String jsUrl = "";
    private String siteKey = "";
    /**
     * Held weakly, so the task does not keep the callback alive; if the callback has been
     * collected, the result is dropped.
     */
    private WeakReference<LoadJsCallback> listenerRef;


    public LoadJsTask(LoadJsCallback listener) {
        listenerRef = new WeakReference <>(listener);
        extras = null;
    }

    /**
     * Expects at least three strings (name, URL, site key); with fewer, the method throws before
     * it reaches the try block.
     */
    private String loadJs(String... params) {
        name = params[0];
        jsUrl = params[1];
        siteKey = params[2];

        String result = "";
        try {

            if (TextUtils.isEmpty(jsUrl)) {
                return "";
            }

            JsRepository repo = JsRepository.getInstance();
            result = repo.load(jsUrl, null);
            new StringBuilder("JSUrl=").append(jsUrl);
        } catch (Exception e) {
            // Any failure is logged and the empty string is returned, so callers get "" both when
            // there is no URL and when loading fails.
            DfpLogger.error("LoadJsTask error", e);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams) {
        // The array must really be a String[] at runtime, otherwise this cast throws
        // ClassCastException.
        return loadJs((String[]) paramArrayOfParams);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object paramResult) {
        String result = (String) paramResult;
        super.onPostExecute(result);
        if (listenerRef != null &&
                listenerRef.get() != null) {
            // The label is the name, else the site key, else the URL. With an empty name, site key
            // "k" and a URL set, the label is "k".
            String paramName = "";
            if (!TextUtils.isEmpty(name)) {
                paramName = name;
            } else {
                if (!TextUtils.isEmpty(siteKey)) {
                    paramName = siteKey;
                } else {
                    if (!TextUtils.isEmpty(jsUrl)) {
                        paramName = jsUrl;
                    }
                }
            }
            // A non-empty site key selects the extras variant, which this code always calls with a
            // null extras map.
            if (TextUtils.isEmpty(siteKey)) {
                listenerRef.get().onResult(paramName, result);
            } else {
                listenerRef.get().onResultWithExtras(paramName, result, siteKey, null);
            }
        }
    }

    public static interface LoadJsCallback {
        public void onResult(String name, String js);
        public void onResultWithExtras(String name, String js, String siteKey, Map extras);
    }

}
