/*
 * OkHttp interceptor that unescapes each response body and parses it as a BaseRespose. It copies
 * the server-time header onto that object in milliseconds, reacts to a few response codes, and
 * returns a response whose body is the object written back out as JSON. handleResponseCode runs
 * after the server time is set and before that rewrite, so any message it changes is what the
 * caller receives.
 */
package com.alipay.deviceid.module.binding;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.qualador.httplib.AppContextHolder;
import com.qualador.httplib.basebean.BaseRespose;
import com.qualador.httplib.retrofit.exception.NoStockException;
import com.qualador.httplib.utils.LogUtils;
import com.qualador.httplib.utils.UnicodeUnescaper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Treats every response body as the common response wrapper and applies the server time and code
 * handling to it. Callers receive the wrapper re-serialized, not the original bytes, unless the
 * body cannot be read as the wrapper, in which case the original text is passed on.
 */
public class ResponseCodeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {

            // A failure while logging the path is caught, so it never blocks the call.
            LogUtils.info("CodeIntercepter url = "+chain.request().url().encodedPath());
        }catch (Exception e){
            e.printStackTrace();
        }
        Response response = chain.proceed(chain.request());
        if(response.body()!=null){
            final MediaType mediaType = response.body().contentType();
            BaseRespose responseBase = null;
            String bodyString = response.body().string();
            try {
                // Parse failures, such as a body that is not a JSON object, are caught so the
                // original text can be passed on below.
                responseBase = JSON.toJavaObject(JSONObject.parseObject(UnicodeUnescaper.unescape(bodyString)), BaseRespose.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (responseBase == null) {
                // string() already consumed the body, so even this fallback needs a new body built
                // from the buffered text.
                return response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build();
            }
            String serviceTime = response.headers().get("server-time");
            if(!TextUtils.isEmpty(serviceTime))
                responseBase.setServiceTime((long)(Double.parseDouble(serviceTime) * 1000));
            handleResponseCode(responseBase);
            final ResponseBody body = ResponseBody.create(mediaType, JSONObject.toJSONString(responseBase));
            Response build = response.newBuilder().body(body).build();
            return build;
        }
        return response;
    }


    /**
     * Acts on the response code: 60001, 501 and 5002 each send a different local broadcast through
     * the app context, and 3000 throws NoStockException with the response message. Any other code
     * is left alone.
     */
    private static void handleResponseCode(BaseRespose baseRespose) {
        try {
            if (null == baseRespose) {
                return;
            }
            final int code = baseRespose.getCode();
            if(code == 60001) {
                Intent intent = new Intent();
                intent.setAction("action_maintenance_mode");
                LocalBroadcastManager.getInstance(AppContextHolder.getAppContext())
                        .sendBroadcast(intent);
            } else if (code == 501) {
                Intent intent = new Intent();
                intent.setAction("action_unLogin_mode");
                LocalBroadcastManager.getInstance(AppContextHolder.getAppContext())
                        .sendBroadcast(intent);
            } else if (code == 5002) {
                Intent intent = new Intent();
                intent.putExtra("msg", baseRespose.getMsg());
                // The original message travels in the broadcast's "msg" extra, and the response's
                // own message becomes "no_toast" before the object is written back out for the
                // caller.
                baseRespose.setMsg("no_toast");
                intent.setAction("action_force_sign_out");
                LocalBroadcastManager.getInstance(AppContextHolder.getAppContext())
                        .sendBroadcast(intent);
            } else if (code == 3000) {
                // For code 3000 this is thrown before intercept rebuilds the body.
                throw new NoStockException(baseRespose.msg);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
