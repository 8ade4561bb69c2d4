package com.qualador.httplib.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * toString joins strings, then streams, then files, then objects with "&". Values are appended as
 * they are, without URL encoding.
 */
public class RequestParams {
    protected boolean initialized = false;
    protected ConcurrentHashMap<String, String> stringParams;
    protected ConcurrentHashMap<String, Object> streamParams;
    protected ConcurrentHashMap<String, Object> fileParams;
    protected ConcurrentHashMap<String, Object> objectParams;

    /**
     * Constructs a new empty {@code RequestParams} instance.
     */
    public RequestParams() {
        // The cast selects the Map constructor; a null map just leaves all four maps empty.
        this((Map<String, String>) null);
    }

    /**
     * Constructs a new RequestParams instance containing the key/value
     * string params from the specified map.
     *
     * @param source the source key/value string map to add.
     */
    public RequestParams(Map<String, String> source) {
        initMaps();
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                putString(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    public void putString(String key, String value) {
        // Pairs with a null key or value are dropped silently. Putting an existing key replaces
        // its value.
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    /**
     * Adds an object value (map, list, array, set, JSONArray or plain value) to the request.
     *
     * @param key  the key name for the object param.
     */
    public void putObject(String key, Object obj) {
        if (key != null && obj != null) {
            objectParams.put(key, obj);
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // ConcurrentHashMap iteration does not follow insertion order, so the order within each
        // group can vary.
        for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }

        for (ConcurrentHashMap.Entry<String, Object> entry : streamParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append("STREAM");
        }

        for (ConcurrentHashMap.Entry<String, Object> entry : fileParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }
        // objectParams is passed with a null prefix so top-level keys appear bare, and nested keys
        // appear as a[b].
        for (BasicNameValuePair pair : buildPairs(null, objectParams)) {
            if (result.length() > 0)
                result.append("&");
            result.append(pair.getName());
            result.append("=");
            result.append(pair.getValue());
        }
        return result.toString();
    }

    private void initMaps() {
        stringParams = new ConcurrentHashMap<String, String>();
        streamParams = new ConcurrentHashMap<String, Object>();
        fileParams = new ConcurrentHashMap<String, Object>();
        objectParams = new ConcurrentHashMap<String, Object>();
    }

    //遍历请求参数
    private List<BasicNameValuePair> buildPairs(String keys, Object value) {
        // Flattens a value into name/value pairs. For example, key "a" with {y:1, x:[2,3]} gives
        // a[x][]=2, a[x][]=3, a[y]=1.
        List<BasicNameValuePair> pairs = new LinkedList<>();
        Object obj = null;

        // If this value is a Hash (or Array), then take each key_value and build up the 'keys' recursively
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            List<String> list = new ArrayList<String>(map.keySet());
            // Map keys are emitted in natural order
            Collections.sort(list);
            for (String nestedKey : list) {
                obj = map.get(nestedKey);
                // Null map entries are skipped. List, array and Set elements must be non-null,
                // because a null reaches value.toString().
                if (obj != null) {
                    pairs.addAll(buildPairs((keys != null ? String.format("%s[%s]", keys, nestedKey) : nestedKey), obj));
                }
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (Object element : list) {
                pairs.addAll(buildPairs(String.format("%s[]", keys), element));
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            for (Object element : array) {
                pairs.addAll(buildPairs(String.format("%s[]", keys), element));
            }
        } else if (value instanceof Set) {
            Set<Object> set = (Set<Object>) value;
            for (Object element : set) {
                // Set elements reuse the same key with no "[]" suffix and follow the set's
                // iteration order.
                pairs.addAll(buildPairs(keys, element));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            int length = array.length();
            // A failed read skips that element
            for (int i = 0; i < length; i++) {
                try {
                    obj = array.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                pairs.addAll(buildPairs(String.format("%s[]", keys), obj));
            }
        } else if (value instanceof String) {
            pairs.add(new BasicNameValuePair(keys, (String) value));
        } else {
            pairs.add(new BasicNameValuePair(keys, value.toString()));
        }
        return pairs;
    }


}
