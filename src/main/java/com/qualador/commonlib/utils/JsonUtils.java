/*
 * Gson and org.json helpers that turn JSON text, Retrofit responses and objects into typed
 * objects, maps or arrays. Empty or null input gives a null, empty-string or empty-map result
 * instead of an error.
 */
package com.qualador.commonlib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class JsonUtils {

    /**
     * 取响应体中的 data 字段并转换为对象
     */
    public static <T> T fromResponse(Response<JsonObject> response, Class<T> clazz) {
        // A null response, or one with no body (an HTTP error status), yields null. A missing
        // "data" key also gives null, because Gson returns null for a null element.
        return response != null && response.body() != null ? new Gson().fromJson(response.body().get("data"), clazz) : null;
    }

    /**
     * 校验Json 不为空返回，对象
     */
    public static <T> T fromJson2(String json, Class<T> clazz) {
        // Null or empty json gives null; malformed text still reaches Gson and throws its parse
        // exception.
        return StringUtils.isNotEmpty(json) ? new Gson().fromJson(json, clazz) : null;
    }

    public static String toJson2(Object ele) {
        // A null object serialises to an empty string, not to the JSON literal null.
        return ele == null ? "" : new Gson().toJson(ele);
    }

    /**
     * Copies only the top-level entries: nested objects and arrays stay as org.json JSONObject and
     * JSONArray values, and JSON null becomes JSONObject.NULL. Malformed text is logged and an
     * empty map is returned.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            // 最外层解析
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    map.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    public static JsonArray parseJsonArray(String array) {
        if (array == null) {
            return null;
        } else {
            JsonParser parser = new JsonParser();
            // Throws if the text is malformed or if its top level is not an array.
            return parser.parse(array).getAsJsonArray();
        }
    }

    public static Map<String, Object> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        // getDeclaredFields covers only fields declared on the runtime class itself, static ones
        // included, and not inherited fields; setAccessible lets private fields be read.
        Field fields[] = obj.getClass().getDeclaredFields();
        for (Field field :
                fields) {
            field.setAccessible(true);
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }
}
